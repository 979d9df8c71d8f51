/*
 * Puts text on the system clipboard and attaches its span styles as encoded annotations when there
 * are any. write() gets the ClipboardManager through getClipboardManager(), which looks it up from
 * the held Context on first use and keeps it in cachedManager for later calls. For styled text,
 * SpanEncoder writes each style range into a fresh Parcel as tag bytes followed by values. The
 * Parcel bytes are Base64-encoded and attached as an Annotation span over that range of a
 * SpannableString, and the spannable becomes the clip. Unstyled text goes on the clipboard as a
 * plain string.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Parcel;
import android.text.Annotation;
import android.text.SpannableString;
import android.util.Base64;

import java.util.List;

import kotlin.collections.EmptyList;

/**
 * Holds a Context in order to write annotated text to the clipboard.
 */
public final class ClipboardWriter implements ClipboardAccess {
    /**
     * We cache an instance of the [ClipboardManager] so we don't need to repeatedly fetch it.
     */
    public ClipboardManager cachedManager;

    public final Context context;

    /**
     * Holds a Context to be used later for setting the clipboard text.
     */
    public ClipboardWriter(Context context) {
        this.context = context;
    }

    /**
     * Returns the cached manager if one is set. Otherwise it asks the Context for the clipboard
     * service and stores the result, so later calls skip the lookup.
     */
    public final ClipboardManager getClipboardManager() {
        ClipboardManager manager = this.cachedManager;
        if (manager == null) {
            Object service = this.context.getSystemService(Context.CLIPBOARD_SERVICE);
            // getClass() throws NullPointerException when the service lookup returns null, so a
            // missing service fails here before anything is cached.
            service.getClass();
            manager = (ClipboardManager)service;
            this.cachedManager = (manager);
        }

        return manager;
    }

    /**
     * Replaces the primary clip. Both branches use the label "plain text"; only the CharSequence
     * inside the clip differs.
     */
    public final void write(AnnotatedText text) {
        ClipboardManager clipboardManager = this.getClipboardManager();
        ClipData clipData;
        List spanStyles = text.spanStyles;
        // A null style list is handled like an empty one, so the text goes out without any
        // annotation.
        if ( spanStyles == null )  spanStyles = EmptyList.INSTANCE;
        if (spanStyles.isEmpty()) {
            clipData = ClipData.newPlainText((CharSequence)"plain text", (CharSequence)text.text);
        }
        else {
            SpannableString spannable = new SpannableString(text.text);
            SpanEncoder annotatedString = new SpanEncoder(0);
            annotatedString.parcel = Parcel.obtain();
            int size = spanStyles.size();

            // Every style attribute that is set is written as a tag byte followed by its value
            for(int i = 0; i < size; ++i) {
                SpanRange spanStyleRange = (SpanRange)spanStyles.get(i);
                SpanStyleSpec style = (SpanStyleSpec)spanStyleRange.item;
                int start = spanStyleRange.start;
                int end = spanStyleRange.end;
                // Each range starts from a new Parcel, so bytes from one range never carry over
                // into the next range's annotation.
                annotatedString.parcel.recycle();
                annotatedString.parcel = Parcel.obtain();

                long backgroundColor = style.backgroundColor;
                long letterSpacing = style.letterSpacing;
                long fontSize = style.fontSize;
                // Attributes are written in a fixed tag order from 1 to 12. An unset attribute (an
                // unspecified color or text unit, or a null field) writes nothing. For example, a
                // range that sets only a font weight encodes as tag 3 followed by one int.
                if (!ColorOps.isSame(style.textColor.getValue(), ColorOps.UNSPECIFIED )) {
                    annotatedString.encodeByte((byte)1);
                    long packedColor = ColorPacking.pack(style.textColor.getValue());
                    annotatedString.parcel.writeLong(packedColor);
                }

                if (!TextUnitOps.isSame(fontSize, TextUnitOps.UNSPECIFIED)) {
                    annotatedString.encodeByte((byte)2);
                    annotatedString.encodeTextUnit(fontSize);
                }

                FontWeightValue fontWeight = style.fontWeight;
                if (fontWeight != null) {
                    annotatedString.encodeByte((byte)3);
                    annotatedString.parcel.writeInt(fontWeight.weight);
                }

                FontStyleValue fontStyle = style.fontStyle;
                if (fontStyle != null) {
                    int value = fontStyle.value;
                    annotatedString.encodeByte((byte)4);
                    // Font style value 0 gives byte 0 and value 1 gives byte 1. Any other value
                    // also falls back to 0.
                    annotatedString.encodeByte((byte)(value == 0 ? 0 : (value == 1 ? 1 : 0)));
                }

                FontSynthesisValue fontSynthesis = style.fontSynthesis;
                if (fontSynthesis != null) {
                    int value = fontSynthesis.value;
                    annotatedString.encodeByte((byte)5);
                    // Font synthesis values 0, 65535, 1 and 2 map to bytes 0, 1, 2 and 3. Every
                    // other value is written as 0.
                    byte b;
                    if (value == 0) {
                        b = 0;
                    } else if (value == 65535) {
                        b = 1;
                    } else if (value == 1) {
                        b = 2;
                    } else if (value == 2) {
                        b = 3;
                    } else {
                        b = 0;
                    }

                    annotatedString.encodeByte(b);
                }

                String fontFeatureSettings = style.fontFeatureSettings;
                if (fontFeatureSettings != null) {
                    annotatedString.encodeByte((byte)6);
                    annotatedString.parcel.writeString(fontFeatureSettings);
                }

                if (!TextUnitOps.isSame(letterSpacing, TextUnitOps.UNSPECIFIED)) {
                    annotatedString.encodeByte((byte)7);
                    annotatedString.encodeTextUnit(letterSpacing);
                }

                ShiftValue localeList = style.baselineShift;
                if (localeList != null) {
                    annotatedString.encodeByte((byte)8);
                    annotatedString.encodeFloat(localeList.value);
                }

                TransformValue background = style.geometricTransform;
                if (background != null) {
                    annotatedString.encodeByte((byte)9);
                    annotatedString.encodeFloat(background.first);
                    annotatedString.encodeFloat(background.second);
                }

                if (!ColorOps.isSame(backgroundColor, ColorOps.UNSPECIFIED)) {
                    annotatedString.encodeByte((byte)10);
                    long packedBackground = ColorPacking.pack(backgroundColor);
                    annotatedString.parcel.writeLong(packedBackground);
                }

                DecorationValue platformSpanStyle = style.textDecoration;
                if (platformSpanStyle != null) {
                    annotatedString.encodeByte((byte)11);
                    annotatedString.parcel.writeInt(platformSpanStyle.value);
                }

                ShadowValue shadow = style.shadow;
                if (shadow != null) {
                    annotatedString.encodeByte((byte)12);
                    long packedShadowColor = ColorPacking.pack(shadow.color);
                    annotatedString.parcel.writeLong(packedShadowColor);
                    long shadowOffset = shadow.offset;
                    // The offset long packs two float bit patterns. The upper 32 bits are written
                    // first, then the lower 32 bits, then the blur radius.
                    annotatedString.encodeFloat(Float.intBitsToFloat((int)(shadowOffset >> 32)));
                    annotatedString.encodeFloat(Float.intBitsToFloat((int)(shadowOffset & 4294967295L)));
                    annotatedString.encodeFloat(shadow.blurRadius);
                }

                // All tags and values written for this range, and only those, become the
                // annotation payload.
                byte[] encodedBytes = annotatedString.parcel.marshall();
                // Base64 flag 0 is Base64.DEFAULT. Every style annotation uses the same fixed key,
                // and each span covers start to end of the original text.
                spannable.setSpan(new Annotation("androidx.compose.text.SpanStyle", Base64.encodeToString(encodedBytes, 0)), start, end, 33);
            }

            // The spannable is passed as the clip text, so its Annotation spans travel with the
            // copied string.
            clipData = ClipData.newPlainText((CharSequence)"plain text", (CharSequence)spannable);
        }

        clipboardManager.setPrimaryClip(clipData);
    }
}
