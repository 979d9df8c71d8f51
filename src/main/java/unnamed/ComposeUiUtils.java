/*
 * Gathers static helpers for a Compose UI: conversions of animation, bitmap, clipboard and key
 * values, slot-table bookkeeping for the composer, composable settings rows that can be swiped
 * away, and progress mapping between two FloatList tables. Each composable opens a restart group,
 * folds per-parameter change bits into one flag word, runs or skips its body, and registers a
 * lambda that calls the same function again on recomposition. The arrow icon and the Canvas
 * barrier methods are kept in static fields, filled on first use and reused afterwards.
 * validateFloatMapping checks the kind of table that interpolateMappedProgress reads.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Parcel;
import android.text.Annotation;
import android.text.SpannableString;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.elsalix.nexus.agentic.R;
import com.elsalix.nexus.agentic.app.MainActivity;
import com.elsalix.nexus.agentic.app.ui.infra.component.ComponentsKt;
import com.elsalix.nexus.agentic.app.ui.infra.component.SwipeDismissHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimationState;
import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import kotlin.ranges.RangesKt;
import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.AnimationVector3D;
import androidx.compose.animation.core.AnimationVector4D;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.animation.core.Easing;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.util.MathHelpersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.MutableState;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.foundation.Indication;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.GraphicsLayerScopeKt;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.ScaleFactorKt;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.unit.Dp;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.collection.FloatList;
import kotlin.jvm.internal.FloatCompanionObject;
import kotlin.jvm.internal.IntCompanionObject;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.unit.Density;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.composer.gapbuffer.KeyInfo;
import androidx.compose.runtime.composer.gapbuffer.SlotReader;
import androidx.compose.runtime.composer.gapbuffer.SlotWriter;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.AndroidImageBitmap;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.graphics.Shadow;
import androidx.core.provider.FontRequest;
import androidx.core.util.Preconditions;
import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.IntIterator;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.internal.Symbol;

public abstract class ComposeUiUtils {
    /**
     * Holds the vector built by getArrowForwardIcon; null until the first call, then returned as
     * is by every later call.
     */
    public static ImageVector cachedArrowIcon;
    /**
     * Canvas method found by reflection in setCanvasZEnabled on API levels below 29; it stays null
     * when the lookup fails, and calls through it are then skipped.
     */
    public static Method reorderBarrierMethod;
    public static Method inorderBarrierMethod;
    /**
     * Becomes true after the first lookup attempt, whether or not it succeeded, so later calls
     * reuse the two Method fields instead of searching again.
     */
    public static boolean barrierMethodsResolved;
    public static ImageVector cachedIcon;
    /**
     * Vectors with every component at positive infinity, one for each dimension from 1 to 4; the
     * matching negative-infinity vectors follow.
     */
    public static final AnimationVector1D positiveInfinityPoint1D = new AnimationVector1D(Float.POSITIVE_INFINITY);
    public static final AnimationVector2D positiveInfinityPoint2D = new AnimationVector2D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
    public static final AnimationVector3D positiveInfinityPoint3D = new AnimationVector3D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
    public static final AnimationVector4D positiveInfinityPoint4D = new AnimationVector4D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
    public static final AnimationVector1D negativeInfinityPoint1D = new AnimationVector1D(Float.NEGATIVE_INFINITY);
    public static final AnimationVector2D negativeInfinityPoint2D = new AnimationVector2D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
    public static final AnimationVector3D negativeInfinityPoint3D = new AnimationVector3D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
    public static final AnimationVector4D negativeInfinityPoint4D = new AnimationVector4D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
    public static final Object lockObject = new Object();
    /**
     * Packed ScaleFactor with both axes at 1, meaning no scaling.
     */
    public static final long unitScaleSize = ScaleFactorKt.ScaleFactor(1.0f, 1.0f);
    public static final int defaultCountState = 2;
    public static final int defaultIndexState = 3;
    /**
     * The tokens below chain through each other, so disabledContentColor, disabledIconColor and
     * focusedColor all resolve to OnSurface, and placeholderTextColor resolves to
     * OnSurfaceVariant.
     */
    public static final ColorSchemeKeyTokens defaultContentColor = ColorSchemeKeyTokens.OnSurface;
    public static final float disabledContentAlpha = 0.38f;
    public static final ColorSchemeKeyTokens disabledContentColor = defaultContentColor;
    public static final float disabledIconAlpha = 0.38f;
    public static final ColorSchemeKeyTokens disabledIconColor = disabledContentColor;
    public static final float focusedAlpha = 0.38f;
    public static final ColorSchemeKeyTokens focusedColor = disabledIconColor;
    public static final ColorSchemeKeyTokens placeholderColor = ColorSchemeKeyTokens.OnSurfaceVariant;
    public static final ColorSchemeKeyTokens placeholderTextColor = placeholderColor;
    /**
     * Distinct marker objects that are compared by identity; their strings only affect toString.
     */
    public static final Symbol nullState = new Symbol("NULL");
    public static final Symbol uninitializedState = new Symbol("UNINITIALIZED");
    public static final Symbol doneState = new Symbol("DONE");
    /**
     * A zero-length array can be shared because it has no elements to change.
     */
    public static final StackTraceElement[] emptyStackTrace = new StackTraceElement[0];
    /**
     * These five fields hold vector converters for Float, Int, Dp, Size and Offset, in that order,
     * each turning its type into an AnimationVector and back.
     */
    public static final TwoWayConverter defaultSpringSpec = VectorConvertersKt.getVectorConverter(FloatCompanionObject.INSTANCE);
    public static final TwoWayConverter fastSpringSpec = VectorConvertersKt.getVectorConverter(IntCompanionObject.INSTANCE);
    public static final TwoWayConverter mediumSpringSpec = VectorConvertersKt.getVectorConverter(Dp.Companion);
    public static final TwoWayConverter slowSpringSpec = VectorConvertersKt.getVectorConverter(Size.Companion);
    public static final TwoWayConverter slowestSpringSpec = VectorConvertersKt.getVectorConverter(Offset.Companion);
    /**
     * A fresh GraphicsLayerScope that holds the library's default layer properties.
     */
    public static final GraphicsLayerScope emptyGraphicsState = GraphicsLayerScopeKt.GraphicsLayerScope();

    /**
     * A CompletedExceptionally becomes a Result failure that wraps its cause; any other value,
     * null included, is returned as it is and so stands for success.
     */
    public static final Object unwrapValue(Object value) {
        if (!(value instanceof CompletedExceptionally)) {
            return value;
        }
        return ResultKt.createFailure(((CompletedExceptionally) value).cause);
    }

    /**
     * Compares the value returned by table.clear to expectedSlot by reference, so an equal but
     * distinct object still counts as a mismatch and reaches Assertions.fail.
     */
    public static final void verifySlotTable(SlotWriter table, int groupIndex, Object expectedSlot) {
        Object value = table.clear(groupIndex);
        if (expectedSlot == value) {
            return;
        }
        Assertions.fail("Slot table is out of sync (expected " + expectedSlot + ", got " + value + ")");
    }

    /**
     * Codes 1 to 4 select ALPHA_8, RGB_565, RGBA_F16 and HARDWARE; 0 and any other code, for
     * example 7 or -1, fall back to ARGB_8888.
     */
    public static final Bitmap.Config bitmapConfigFor(int colorType) {
        if (colorType != 0) {
            if (colorType == 1) {
                return Bitmap.Config.ALPHA_8;
            }
            if (colorType == 2) {
                return Bitmap.Config.RGB_565;
            }
            if (colorType == 3) {
                return Bitmap.Config.RGBA_F16;
            }
            if (colorType == 4) {
                return Bitmap.Config.HARDWARE;
            }
        }
        return Bitmap.Config.ARGB_8888;
    }

    /**
     * A null input gives null. Without span styles the text goes straight into a plain-text
     * ClipData. Otherwise each SpanStyle range is written into a Parcel, Base64-encoded and
     * attached as an Annotation over the same start and end of a SpannableString, so the styling
     * travels with the copied text.
     */
    public static final ClipDataWrapper toClipData(AnnotatedString annotatedString) {
        ClipData newPlainText;
        if (annotatedString == null) {
            return null;
        }
        List list = annotatedString.getSpanStyles();
        // A missing span list counts as empty, so the text is copied without annotations.
        List list2 = EmptyList.INSTANCE;
        if (list == null) {
            list = list2;
        }
        CharSequence text = annotatedString.getText();
        if (!list.isEmpty()) {
            SpannableString spannableString = new SpannableString(text);
            // The first Parcel exists only so that the loop can recycle the writer's current
            // parcel before each range.
            ParcelWriter parcelWriter = new ParcelWriter(1);
            Parcel parcelObtain = Parcel.obtain();
            parcelWriter.parcel = parcelObtain;
            if (list == null) {
                list = list2;
            }
            int size = list.size();
            for (int i = 0; i < size; i++) {
                AnnotatedString.Range spanRange = (AnnotatedString.Range) list.get(i);
                SpanStyle spanStyleInfo = (SpanStyle) spanRange.getItem();
                int i2 = spanRange.getStart();
                int i3 = spanRange.getEnd();
                // Every range starts with a new Parcel after the previous one is recycled, so
                // bytes from one range never reach the next annotation.
                parcelWriter.parcel.recycle();
                Parcel parcelObtain2 = Parcel.obtain();
                parcelWriter.parcel = parcelObtain2;
                long j = SpanStyles.color(spanStyleInfo);
                long j2 = SpanStyles.letterSpacing(spanStyleInfo);
                long j3 = SpanStyles.fontSize(spanStyleInfo);
                long jA = j;
                // Each attribute is written only when it is set, as a tag byte from 1 to 12
                // followed by its payload; anything that reads these annotations must expect the
                // same tags and payload layouts.
                if (!ColorOps.equal(jA, ColorOps.UNSPECIFIED)) {
                    parcelWriter.writeByte((byte) 1);
                    long jA2 = j;
                    parcelWriter.parcel.writeLong(jA2);
                }
                if (!TextUnitOps.equal(j3, TextUnitOps.UNSPECIFIED)) {
                    parcelWriter.writeByte((byte) 2);
                    parcelWriter.writeUnit(j3);
                }
                FontWeight fontWeightValue = spanStyleInfo.getFontWeight();
                if (fontWeightValue != null) {
                    parcelWriter.writeByte((byte) 3);
                    int i4 = fontWeightValue.getWeight();
                    parcelWriter.parcel.writeInt(i4);
                }
                Integer fontStyleValue = SpanStyles.fontStyle(spanStyleInfo);
                if (fontStyleValue != null) {
                    int i5 = fontStyleValue;
                    parcelWriter.writeByte((byte) 4);
                    // Font style 0 is written as 0, 1 as 1, and any other value as 0.
                    parcelWriter.writeByte(i5 == 0 ? (byte) 0 : i5 == 1 ? (byte) 1 : (byte) 0);
                }
                Integer fontSynthesisValue = SpanStyles.fontSynthesis(spanStyleInfo);
                if (fontSynthesisValue != null) {
                    int i6 = fontSynthesisValue;
                    short s = (short) 5;
                    parcelWriter.writeByte((byte) s);
                    // Font synthesis is written after tag 5 as 0 to 3: the value 0 becomes 0,
                    // 65535 becomes 1, 1 becomes 2, 2 becomes 3, and anything else becomes 0; for
                    // example the value 2 is written as byte 3.
                    if (i6 == 0) {
                        s = 0;
                    } else if (i6 == 65535) {
                        s = 1;
                    } else if (i6 == 1) {
                        s = 2;
                    } else {
                        s = i6 == 2 ? (short) 3 : (short) 0;
                    }
                    parcelWriter.writeByte((byte) s);
                }
                String str = spanStyleInfo.getFontFeatureSettings();
                if (str != null) {
                    parcelWriter.writeByte((byte) 6);
                    parcelWriter.parcel.writeString(str);
                }
                if (!TextUnitOps.equal(j2, TextUnitOps.UNSPECIFIED)) {
                    parcelWriter.writeByte((byte) 7);
                    parcelWriter.writeUnit(j2);
                }
                Float floatBox = SpanStyles.baselineShift(spanStyleInfo);
                if (floatBox != null) {
                    float f = floatBox;
                    parcelWriter.writeByte((byte) 8);
                    parcelWriter.writeFloat(f);
                }
                TextGeometricTransform geometricTransform = spanStyleInfo.getTextGeometricTransform();
                if (geometricTransform != null) {
                    parcelWriter.writeByte((byte) 9);
                    parcelWriter.writeFloat(geometricTransform.getScaleX());
                    parcelWriter.writeFloat(geometricTransform.getSkewX());
                }
                long background = SpanStyles.background(spanStyleInfo);
                if (!ColorOps.equal(background, ColorOps.UNSPECIFIED)) {
                    parcelWriter.writeByte((byte) 10);
                    parcelWriter.parcel.writeLong(background);
                }
                TextDecoration textDecorationBox = spanStyleInfo.getTextDecoration();
                if (textDecorationBox != null) {
                    parcelWriter.writeByte((byte) 11);
                    int i7 = textDecorationBox.getMask();
                    parcelWriter.parcel.writeInt(i7);
                }
                Shadow shadowData = spanStyleInfo.getShadow();
                if (shadowData != null) {
                    parcelWriter.writeByte((byte) 12);
                    long j4 = SpanStyles.shadowColor(shadowData);
                    parcelWriter.parcel.writeLong(j4);
                    long j5 = SpanStyles.shadowOffset(shadowData);
                    // The shadow offset is one long: the high 32 bits hold the float bits of x and
                    // the low 32 bits those of y; both are unpacked and written as floats,
                    // followed by the blur radius.
                    parcelWriter.writeFloat(Float.intBitsToFloat((int) (j5 >> 32)));
                    parcelWriter.writeFloat(Float.intBitsToFloat((int) (j5 & 4294967295L)));
                    parcelWriter.writeFloat(shadowData.getBlurRadius());
                }
                // Flag 0 is Base64.DEFAULT, so the encoded string can contain line breaks.
                String strEncodeToString = Base64.encodeToString(parcelWriter.parcel.marshall(), 0);
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge of the
                // range does not take on the style.
                spannableString.setSpan(new Annotation("androidx.compose.text.SpanStyle", strEncodeToString), i2, i3, 33);
            }
            text = spannableString;
        }
        newPlainText = ClipData.newPlainText("plain text", text);
        return new ClipDataWrapper(newPlainText);
    }

    /**
     * Checks a progress table and only logs warnings. First every value must lie in [0, 1]; a NaN
     * also fails this test. If any value fails, a warning is logged and the wrap check is skipped.
     * Then it counts descents, places where a value is lower than the one before it. For example
     * [0.2, 0.6, 0.9, 0.1] has one descent and passes, while [0.5, 0.1, 0.8, 0.3] has two and logs
     * a warning.
     */
    public static final void validateFloatMapping(FloatList floatMapping) {
        Boolean bool2 = Boolean.TRUE;
        float[] fArr = floatMapping.content;
        int i = floatMapping._size;
        for (int i2 = 0; i2 < i; i2++) {
            float f = fArr[i2];
            bool2 = Boolean.valueOf(bool2.booleanValue() && 0.0f <= f && f <= 1.0f);
        }
        if (!bool2.booleanValue()) {
            Log.w("FloatMapping", "FloatMapping - Progress outside of range: ".concat(floatMapping.toString()));
            return;
        }
        // The range runs from index 1, so it is empty for tables of size 0 or 1 and the count
        // stays 0.
        Iterable range = RangesKt.until(1, floatMapping._size);
        int iA = 0;
        if (!(range instanceof Collection) || !((Collection) range).isEmpty()) {
            Iterator it = range.iterator();
            iA = 0;
            while (true) {
                IntIterator intIterator = (IntIterator) it;
                if (intIterator.hasNext()) {
                    int iNextInt = intIterator.nextInt();
                    if (floatMapping.get(iNextInt) < floatMapping.get(iNextInt - 1)) {
                        iA++;
                        // The count can only turn negative after passing Integer.MAX_VALUE, and
                        // that case is reported as overflow.
                        if (iA < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                } else {
                    break;
                }
            }
        }
        if (!(iA <= 1)) {
            Log.w("FloatMapping", "FloatMapping - Progress wraps more than once: ".concat(floatMapping.toString()));
        }
    }

    /**
     * Clamps f into [0, 1]. If clamping moved the value by more than about 1e-6, NaN is stored and
     * 0 is returned; otherwise the clamped value is stored and 1 is returned. For example
     * 1.0000005 stores 1.0 and returns 1, 1.2 stores NaN and returns 0, and a NaN input stays NaN
     * and returns 0.
     */
    public static final int clampProgress(float f, float[] sample, int index) {
        float clamped = f;
        if (clamped < 0.0f) {
            clamped = 0.0f;
        }
        if (clamped > 1.0f) {
            clamped = 1.0f;
        }
        if (Math.abs(clamped - f) > 1.05E-6f) {
            clamped = Float.NaN;
        }
        sample[index] = clamped;
        return !Float.isNaN(clamped) ? 1 : 0;
    }

    public static Animatable createSpringSpec(float initialValue) {
        // Float Animatable that starts at initialValue with a visibility threshold of 0.01.
        return new Animatable(Float.valueOf(initialValue), CoroutineBuildersKt.FLOAT_CONVERTER, Float.valueOf(0.01f), "Animatable");
    }

    public static AnimationState createSpecWithDefaults(float initialValue, float initialVelocity, int i) {
        // Bit 2 of i means no velocity was passed, and the velocity defaults to 0.
        if ((i & 2) != 0) {
            initialVelocity = 0.0f;
        }
        // Long.MIN_VALUE for the last-frame and finished times is the library's unset time, and
        // the state starts as not running.
        return new AnimationState(CoroutineBuildersKt.FLOAT_CONVERTER, Float.valueOf(initialValue), new AnimationVector1D(initialVelocity), Long.MIN_VALUE, Long.MIN_VALUE, false);
    }

    /**
     * Runs the body only when composer.shouldExecute allows it; the body wraps
     * ConditionalComposable in a remembered composable lambda and draws it through
     * SurfaceDrawer.drawSurface with a default Modifier.
     */
    public static final void SwipeDismissContent(String str, String str2, boolean z, Function1 composeFunction1, Modifier modifier2, boolean z2, Function0 composeModifier, Composer composer, int i) {
        composer.startRestartGroup(-1136176582);
        // The changed and changedInstance calls also record each argument in the slot table, so
        // they must run in the same order on every composition.
        int i3 = i | (composer.changed(str) ? 4 : 2) | (composer.changed(str2) ? 32 : 16) | (composer.changed(z) ? 256 : 128) | (composer.changedInstance(composeFunction1) ? 2048 : 1024) | 24576 | (composer.changed(z2) ? 131072 : 65536) | (composer.changedInstance(composeModifier) ? 1048576 : 524288);
        Modifier modifier;
        if (composer.shouldExecute((i3 & 599187) != 599186, i3 & 1)) {
            Function3 content = ComposableLambdaKt.rememberComposableLambda(1446838283, true, new ConditionalComposable(str, str2, z, composeFunction1, z2, composeModifier), composer, 54);
            Modifier defaultModifier = Modifier.Companion;
            SurfaceDrawer.drawSurface(null, defaultModifier, content, composer, 438, 0);
            modifier = defaultModifier;
        } else {
            composer.skipToGroupEnd();
            // The restart lambda receives Modifier.Companion when the body ran and the caller's
            // modifier2 when it was skipped.
            modifier = modifier2;
        }
        // endRestartGroup returns null when nothing in the group needs a restart. Otherwise the
        // lambda calls this function again with the same arguments; the flags are built from i |
        // 1, and the low bit of i is what shouldExecute takes as its second argument.
        ScopeUpdateScope composeScope2EndRestartGroup = composer.endRestartGroup();
        if (composeScope2EndRestartGroup != null) {
            composeScope2EndRestartGroup.updateScope((c, changed) -> {
                SwipeDismissContent(str, str2, z, composeFunction1, modifier, z2, composeModifier, (Composer) c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Lays out a full-width row with 12-unit spacing, centred vertically: a weighted
     * SettingsItemSurface that shows str and str2 through TextFieldLabelContent and reacts to
     * composeModifier, then a LiquidToggle for z with padding of 16 on one side.
     */
    public static final void SwipeDismissCard(String str, String str2, boolean z, Function1 composeFunction1, boolean z2, Function0 composeModifier, Composer composer, int i) {
        composer.startRestartGroup(-1829776679);
        int i3 = i | (composer.changed(str) ? 4 : 2) | (composer.changed(str2) ? 32 : 16) | (composer.changed(z) ? 256 : 128) | (composer.changedInstance(composeFunction1) ? 2048 : 1024) | (composer.changed(z2) ? 16384 : 8192) | (composer.changedInstance(composeModifier) ? 131072 : 65536);
        if (composer.shouldExecute((i3 & 74899) != 74898, i3 & 1)) {
            int toggleFlags = i3 >> 6 & 14;
            // checkedState is built from z here and handed to the toggle action below.
            State checkedState = androidx.compose.runtime.f.j(Boolean.valueOf(z), composer);
            Modifier fillElement = PaddingUtils.FILL_ELEMENT;
            Alignment.Vertical verticalAlignment = BoxAlignment.centerVertically;
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new SpacedArrangement(12.0f, null), verticalAlignment, composer, 54);
            // The compound key hash, the current composition locals and the modifier are written
            // into the row's layout node in a fixed order after startNode; a node is created only
            // while inserting, and otherwise the existing one is reused.
            int i5 = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap compositionRefCurrentComposition = composer.getCurrentCompositionLocalMap();
            Modifier modifierC = androidx.compose.ui.b.c(composer, fillElement);
            Function0 composeModifier2 = androidx.compose.ui.node.c.b;
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(composeModifier2);
            } else {
                composer.useNode();
            }
            kotlin.collections.a.R(androidx.compose.ui.node.c.f, composer, rowPolicy);
            kotlin.collections.a.R(androidx.compose.ui.node.c.e, composer, compositionRefCurrentComposition);
            kotlin.collections.a.R(androidx.compose.ui.node.c.g, composer, i5);
            kotlin.collections.a.Q(composer, androidx.compose.ui.node.c.h);
            kotlin.collections.a.R(androidx.compose.ui.node.c.d, composer, modifierC);
            ComponentsKt.SettingsItemSurface(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true), z2, 0.0f, new ContentPadding(16.0f, 14.0f, 0.0f, 14.0f), null, null, 0, composeModifier, ComposableLambdaKt.rememberComposableLambda(2076917593, true, new TextFieldLabelContent(1, str, str2), composer, 54), composer, i3 << 6 & 0x1c00000 | (i3 >> 9 & 0x70 | 0x6000c00), 116);
            Modifier modifier2T0 = HexUtils.padding(Modifier.Companion, 0.0f, 0.0f, 16.0f, 0.0f, 11);
            // The toggle action is rebuilt only when checkedState changes or the flags report z2
            // or composeFunction1 as changed; otherwise the remembered instance is reused, so
            // LiquidToggle does not get a new callback on every pass.
            boolean enabledChanged = (0xe000 & i3) == 16384;
            boolean invalid = composer.changed(checkedState) | enabledChanged | (i3 & 0x1c00) == 2048;
            Object objRememberedValue = composer.rememberedValue();
            // ComposerEmpty.EMPTY means nothing has been remembered at this position yet.
            if (invalid || objRememberedValue == ComposerEmpty.EMPTY) {
                objRememberedValue = new CapturedToggleAction(z2, composeFunction1, checkedState, 3);
                composer.updateRememberedValue(objRememberedValue);
            }
            ComponentsKt.LiquidToggle(z, (Function1) objRememberedValue, modifier2T0, z2, composer, toggleFlags | 0x180 | i3 >> 3 & 0x1c00, 0);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope composeScope2EndRestartGroup = composer.endRestartGroup();
        if (composeScope2EndRestartGroup != null) {
            composeScope2EndRestartGroup.updateScope((c, changed) -> {
                SwipeDismissCard(str, str2, z, composeFunction1, z2, composeModifier, (Composer) c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * A settings card that can be dragged sideways. The raw offset lives in a remembered
     * MutableFloatState and the dragging flag in a MutableState. Progress is the absolute offset
     * divided by the threshold, clamped to [0, 1] and animated. It blends the background, title
     * and subtitle colours toward the dismiss colours and scales the icon that the card uncovers.
     */
    public static final void SwipeDismissItem(String str, Function0 composeModifier, Function0 composeModifier2, Modifier modifier2, String str2, boolean z, Object obj, int i, boolean z2, float f, float f2, float f3, ImageVector iconVector, Composer composer, int i2, int i3) {
        composer.startRestartGroup(705303244);
        int i5 = (composer.changed(str) ? 4 : 2) | i2 | (composer.changedInstance(composeModifier) ? 32 : 16) | (composer.changedInstance(composeModifier2) ? 256 : 128);
        // Bits of i3 mark parameters that were not passed: 8 for modifier, 16 for subtitle, 32 for
        // enabled, 64 for the extra object, 128 for duration and 256 for swipe.
        int modifierDefault = i3 & 8;
        Modifier modifier = modifier2;
        if (modifierDefault != 0) {
            i5 |= 3072;
        } else if ((i2 & 3072) == 0) {
            i5 |= composer.changed(modifier2) ? 2048 : 1024;
        }
        int subtitleDefault = i3 & 16;
        String subtitle = str2;
        if (subtitleDefault != 0) {
            i5 |= 24576;
        } else {
            i5 |= composer.changed(str2) ? 16384 : 8192;
        }
        int enabledDefault = i3 & 32;
        if (enabledDefault != 0) {
            i5 |= 196608;
        } else if ((i2 & 196608) == 0) {
            i5 |= composer.changed(z) ? 131072 : 65536;
        }
        int extraDefault = i3 & 64;
        Object obj2 = obj;
        if (extraDefault != 0) {
            i5 |= 1572864;
        } else {
            i5 |= composer.changedInstance(obj) ? 1048576 : 524288;
        }
        int durationDefault = i3 & 128;
        if (durationDefault != 0) {
            i5 |= 12582912;
        } else if ((i2 & 12582912) == 0) {
            i5 |= composer.changed(i) ? 8388608 : 4194304;
        }
        int swipeDefault = i3 & 256;
        if (swipeDefault != 0) {
            i5 |= 100663296;
        } else {
            i5 |= composer.changed(z2) ? 67108864 : 33554432;
        }
        int i6 = i5 | 0x30000000;
        ImageVector icon;
        if (composer.shouldExecute((i6 & 306783379) != 306783378, i6 & 1)) {
            composer.startDefaults();
            Modifier defaultModifier = Modifier.Companion;
            // On a forced restart while the composer is not skipping, the defaults group is
            // skipped and the values passed in stand.
            if ((i2 & 1) != 0 && !composer.getSkipping()) {
                composer.skipToGroupEnd();
                icon = iconVector;
            } else {
                if (modifierDefault != 0) {
                    modifier = defaultModifier;
                }
                if (subtitleDefault != 0) {
                    subtitle = null;
                }
                if (enabledDefault != 0) {
                    z = false;
                }
                if (extraDefault != 0) {
                    obj2 = null;
                }
                // The defaults are a duration of 500 and swipe on, with enabled false and subtitle
                // and extra set to null. In this branch the icon and the three sizes always take
                // fixed values: f = 40 as the threshold, f2 = 20 as the icon inset and f3 = 72 as
                // the overshoot range.
                i = durationDefault != 0 ? 500 : i;
                z2 = swipeDefault != 0 ? true : z2;
                icon = NexusIcons.defaultIcon();
                f2 = 20.0f;
                f = 40.0f;
                f3 = 72.0f;
            }
            composer.endDefaults();
            Density density = (Density) composer.consume(androidx.compose.ui.platform.p.h);
            // f and f3 are multiplied by the density; for example a density of 2.75 gives a
            // threshold of 110 px and a range of 198 px.
            float fX = f * density.getDensity();
            float fX2 = f3 * density.getDensity();
            State onDismissState = androidx.compose.runtime.f.j(composeModifier2, composer);
            Object objRememberedValue = composer.rememberedValue();
            Object composerEmpty = Composer.Companion.getEmpty();
            // The offset and dragging states are created once at this position, starting at 0 and
            // false, and kept across recompositions.
            if (objRememberedValue == composerEmpty) {
                objRememberedValue = androidx.compose.runtime.f.d(0.0f);
                composer.updateRememberedValue(objRememberedValue);
            }
            MutableFloatState mutableFloatState = (MutableFloatState) objRememberedValue;
            Object objRememberedValue2 = composer.rememberedValue();
            if (objRememberedValue2 == composerEmpty) {
                objRememberedValue2 = androidx.compose.runtime.f.h(Boolean.FALSE);
                composer.updateRememberedValue(objRememberedValue2);
            }
            MutableState draggingState = (MutableState) objRememberedValue2;
            // With an offset of -55 px and a 110 px threshold the target is 0.5. The tween lasts 0
            // ms while dragging, so the value follows the finger, and 120 ms with fast-out-slow-in
            // easing after release.
            State animationStateHolderA = androidx.compose.animation.core.b.a(RangesKt.coerceIn(Math.abs(mutableFloatState.getFloatValue()) / fX, 0.0f, 1.0f), AnimationSpecKt.tween(((Boolean) draggingState.getValue()).booleanValue() ? 0 : 120, 0, EasingKt.getFastOutSlowInEasing()), "swipeDismissProgress", composer);
            // Within the threshold the raw offset is shown. Beyond it the excess e becomes fX +
            // fX2·(1 − exp(−e/fX2)), which approaches fX + fX2 without reaching it. With fX = 110,
            // fX2 = 198 and a raw 220, e = 110, exp(−0.556) ≈ 0.574, and the result is about 194
            // px, with the sign restored afterwards.
            float fG = mutableFloatState.getFloatValue();
            float sign = fG >= 0.0f ? 1.0f : -1.0f;
            float abs = Math.abs(fG);
            // Past the threshold the drag distance grows with exponentially decreasing resistance
            State animationStateHolderA2 = androidx.compose.animation.core.b.a(sign * (!(abs <= fX) ? (1.0f - (float) Math.exp(-(abs - fX) / fX2)) * fX2 + fX : abs), AnimationSpecKt.tween(((Boolean) draggingState.getValue()).booleanValue() ? 0 : 120, 0, EasingKt.getFastOutSlowInEasing()), "swipeDismissDistance", composer);
            CornerShape shape = new CornerShape(28.0f);
            long cardColor = ComposeXposedHelpers.colorScheme(composer).cardColor;
            long dismissCardColor = ComposeXposedHelpers.colorScheme(composer).dismissCardColor;
            // At progress 0 the normal card, title and subtitle colours are used, at 1 the dismiss
            // colours, and in between a linear blend.
            long backgroundColor = ColorUtils.lerp(((Number) animationStateHolderA.getValue()).floatValue(), cardColor, dismissCardColor);
            long titleColor = ComposeXposedHelpers.colorScheme(composer).titleColor;
            long dismissContentColor = ComposeXposedHelpers.colorScheme(composer).dismissContentColor;
            long titleTextColor = ColorUtils.lerp(((Number) animationStateHolderA.getValue()).floatValue(), titleColor, dismissContentColor);
            long subtitleColor = ComposeXposedHelpers.colorScheme(composer).subtitleColor;
            long dismissContentColor2 = ComposeXposedHelpers.colorScheme(composer).dismissContentColor;
            long subtitleTextColor = ColorUtils.lerp(((Number) animationStateHolderA.getValue()).floatValue(), subtitleColor, dismissContentColor2);
            // The caller's modifier is made to fill, clipped to the 28-radius shape and painted
            // with the blended colour in the same shape; the pointer modifier is added after this.
            Modifier modifier2Z = HexUtils.background(ClipKt.clip(modifier.then(PaddingUtils.FILL_ELEMENT), shape), backgroundColor, shape);
            Modifier pointerModifier;
            // The two replaceable groups have different keys, so the slot table stays consistent
            // when swiping is switched on or off between compositions.
            if (z2) {
                composer.startReplaceableGroup(711351818);
                Float thresholdKey = fX;
                boolean zChanged = composer.changed(fX) | composer.changed(onDismissState);
                Object objRememberedValue3 = composer.rememberedValue();
                if (zChanged || objRememberedValue3 == composerEmpty) {
                    // The handler is rebuilt when the pixel threshold or onDismissState changes,
                    // and the threshold is also the key passed to pointerInput.
                    objRememberedValue3 = new SwipeDismissHandler(draggingState, mutableFloatState, fX, onDismissState);
                    composer.updateRememberedValue(objRememberedValue3);
                }
                pointerModifier = PointerInputModifiers.pointerInput(defaultModifier, thresholdKey, (PointerInputEventHandler) objRememberedValue3);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(714138470);
                composer.endReplaceableGroup();
                pointerModifier = defaultModifier;
            }
            Modifier modifier2T0 = modifier2Z.then(pointerModifier);
            MeasurePolicy boxPolicyHolderD = BoxKt.maybeCachedBoxMeasurePolicy(BoxAlignment.topStart, false);
            int i9 = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap compositionRefCurrentComposition = composer.getCurrentCompositionLocalMap();
            Modifier modifier2C = androidx.compose.ui.b.c(composer, modifier2T0);
            Function0 composeModifier3 = androidx.compose.ui.node.c.b;
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(composeModifier3);
            } else {
                composer.useNode();
            }
            kotlin.collections.a.R(androidx.compose.ui.node.c.f, composer, boxPolicyHolderD);
            kotlin.collections.a.R(androidx.compose.ui.node.c.e, composer, compositionRefCurrentComposition);
            kotlin.collections.a.R(androidx.compose.ui.node.c.g, composer, i9);
            kotlin.collections.a.Q(composer, androidx.compose.ui.node.c.h);
            kotlin.collections.a.R(androidx.compose.ui.node.c.d, composer, modifier2C);
            BoxAlignment boxAlignment2 = BoxAlignment.INSTANCE;
            long j = ComposeXposedHelpers.colorScheme(composer).dismissContentColor;
            // The icon sits on the side the card uncovers: at the start edge for negative offsets
            // and at the end edge otherwise, inset by f2 on that side, sized 22 and scaled by the
            // progress.
            Modifier modifier2E = boxAlignment2.align(defaultModifier, mutableFloatState.getFloatValue() < 0.0f ? BoxAlignment.centerStart : BoxAlignment.centerEnd);
            Modifier iconPadding;
            if (mutableFloatState.getFloatValue() < 0.0f) {
                iconPadding = HexUtils.padding(defaultModifier, f2, 0.0f, 0.0f, 0.0f, 14);
            } else {
                iconPadding = HexUtils.padding(defaultModifier, 0.0f, 0.0f, f2, 0.0f, 11);
            }
            IconKt.Icon(icon, null, PaddingUtils.size(NexusIcons.withScale(modifier2E.then(iconPadding), ((Number) animationStateHolderA.getValue()).floatValue()), 22.0f), j, composer, 48, 0);
            boolean zChanged2 = composer.changed(animationStateHolderA2);
            Object objRememberedValue4 = composer.rememberedValue();
            if (zChanged2 || objRememberedValue4 == composerEmpty) {
                // The layer-update function is remembered and rebuilt only when the animated
                // distance state object changes.
                objRememberedValue4 = new PropertyUpdater(animationStateHolderA2, 4);
                composer.updateRememberedValue(objRememberedValue4);
            }
            Modifier modifier2ElementDrawBehind = GraphicsLayerModifierKt.graphicsLayer(defaultModifier, (Function1) objRememberedValue4);
            Function3 content = ComposableLambdaKt.rememberComposableLambda(1300294510, true, new ContentCapture(str, subtitle, z, titleTextColor, subtitleTextColor), composer, 54);
            int i15 = i6 >> 3;
            // The surface is emitted after the icon in the same Box, so it is drawn above the icon
            // and hides it until the card moves.
            ComponentsKt.SettingsItemSurface(modifier2ElementDrawBehind, z2, 0.0f, null, null, obj2, i, composeModifier, content, composer, i6 >> 21 & 0x70 | 0x6000000 | 0x70000 & i15 | i15 & 0x380000 | i6 << 18 & 0x1c00000, 28);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
            icon = iconVector;
        }
        ScopeUpdateScope composeScope2EndRestartGroup = composer.endRestartGroup();
        if (composeScope2EndRestartGroup != null) {
            // These final copies hold the values settled in this pass, defaults included, so the
            // restart lambda passes them on unchanged.
            Modifier rModifier = modifier;
            String rSubtitle = subtitle;
            boolean rZ = z, rZ2 = z2;
            Object rObj = obj2;
            int rI = i;
            float rF = f, rF2 = f2, rF3 = f3;
            ImageVector rIcon = icon;
            composeScope2EndRestartGroup.updateScope((c, changed) -> {
                SwipeDismissItem(str, composeModifier, composeModifier2, rModifier, rSubtitle, rZ, rObj, rI, rZ2, rF, rF2, rF3, rIcon, (Composer) c, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), i3);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Hands z, the colours j and j2, str and str2 to ContentCapture inside a remembered composable
     * lambda, which ImageVectorDrawer.draw renders with the fill element.
     */
    public static final void TitledTextBlock(String str, String str2, boolean z, long j, long j2, Composer composer, int i) {
        composer.startRestartGroup(-1055016063);
        int i3 = i | (composer.changed(str) ? 4 : 2) | (composer.changed(str2) ? 32 : 16) | (composer.changed(z) ? 256 : 128) | (composer.changed(j) ? 2048 : 1024) | (composer.changed(j2) ? 16384 : 8192);
        if (composer.shouldExecute((i3 & 9363) != 9362, i3 & 1)) {
            ImageVectorDrawer.draw(PaddingUtils.FILL_ELEMENT, null, ComposableLambdaKt.rememberComposableLambda(-2108863893, true, new ContentCapture(z, j2, str, j, str2), composer, 54), composer, 3078, 6);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope composeScope2EndRestartGroup = composer.endRestartGroup();
        if (composeScope2EndRestartGroup != null) {
            composeScope2EndRestartGroup.updateScope((c, changed) -> {
                TitledTextBlock(str, str2, z, j, j2, (Composer) c, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * An empty list selects the builtin_tool_empty string, and any other list selects the page
     * description.
     */
    public static final int emptyToolDescriptionRes(List tools) {
        return tools.isEmpty() ? R.string.builtin_tool_empty : R.string.builtin_tool_page_description;
    }

    /**
     * Expects the list sorted by KeyInfo location and removes entries whose location lies in [i,
     * i2). For example, with locations [2, 5, 7, 9], i = 4 and i2 = 8, the search returns -2, so
     * removal starts at index 1 and takes out 5 and 7.
     */
    public static final void removeFromIndexUntil(List list, int i, int i2) {
        int iBinarySearchByPosition = binarySearchByPosition(i, list);
        if (iBinarySearchByPosition < 0) {
            iBinarySearchByPosition = -(iBinarySearchByPosition + 1);
        }
        while (iBinarySearchByPosition < list.size() && ((KeyInfo) list.get(iBinarySearchByPosition)).getLocation() < i2) {
            list.remove(iBinarySearchByPosition);
        }
    }

    /**
     * Returns the index of an entry whose location equals i, or -(insertion point + 1) when there
     * is none; searching for 4 in [2, 5, 7, 9] ends with low at 1 and returns -2. The unsigned
     * shift keeps the midpoint correct even if low + high overflows.
     */
    public static final int binarySearchByPosition(int i, List list) {
        int size = list.size() - 1;
        int i2 = 0;
        while (i2 <= size) {
            int i3 = (i2 + size) >>> 1;
            int iC = Intrinsics.compare(((KeyInfo) list.get(i3)).getLocation(), i);
            if (iC < 0) {
                i2 = i3 + 1;
            } else {
                if (iC <= 0) {
                    return i3;
                }
                size = i3 - 1;
            }
        }
        return -(i2 + 1);
    }

    public static boolean isMergeablePair(ArrayList arrayList, int i, int i2) {
        MergeCandidate mergeCandidate2 = (MergeCandidate) arrayList.get(i);
        MergeCandidate mergeCandidate4 = (MergeCandidate) arrayList.get(i2);
        // True only when i is not the first index, the entry before it has a linkIndex one higher,
        // the same group and an offset one lower, and the entry at linkIndex + 1 has an offset one
        // higher than the entry at i2. Both i and i2 are read from the list before any of these
        // checks.
        return i > 0 && ((MergeCandidate) arrayList.get(i - 1)).linkIndex == mergeCandidate2.linkIndex + 1 && ((MergeCandidate) arrayList.get(i - 1)).group == mergeCandidate2.group && ((MergeCandidate) arrayList.get(i - 1)).offset == mergeCandidate2.offset - 1 && ((MergeCandidate) arrayList.get(mergeCandidate2.linkIndex + 1)).offset == mergeCandidate4.offset + 1;
    }

    public static final Bitmap unwrapBitmap(ImageBitmap bitmapHolder) {
        // Only AndroidImageBitmap wraps a platform Bitmap; any other ImageBitmap throws.
        if (!(bitmapHolder instanceof AndroidImageBitmap)) {
            throw new UnsupportedOperationException("Unable to obtain android.graphics.Bitmap");
        }
        return ((AndroidImageBitmap) bitmapHolder).getBitmap$ui_graphics();
    }

    public abstract Intent buildLaunchIntent(MainActivity activity, Object launchState);

    /**
     * Builds 20 stops with t = i / 19, so stop 0 has t = 0 and stop 19 has t = 1. Each stop's
     * alpha is 1 minus the eased t. The easing, start and end are those of haze's progressive
     * linear gradient (the haze library is not served here).
     */
    public static Brush buildColorRamp(Easing easing, long start, long end) {
            ArrayList arrayList = new ArrayList(20);
            for (int i = 0; i < 20; i++) {
                // lerp(1, 0, t) equals 1 − t; with linear easing stop 0 is opaque black, stop 19
                // is transparent, and stop 10 has alpha about 0.47 (1 − 10/19).
                arrayList.add(new ColorOps(Colors.withAlpha(MathHelpersKt.lerp(1.0f, 0.0f, easing.transform((i * 1.0f) / 19.0f)), ColorOps.BLACK)));
            }
            // start and end are the packed gradient offsets.
            return ColorUtils.linearGradient(arrayList, start, end);
    }

    public static Modifier applyBorderModifier(Modifier modifier2, MutableInteractionSource modifierShape, Indication borderShape, boolean z, Role borderSpec, Function0 composeModifier, int i) {
        Modifier modifier2ElementA;
        // Bit 4 of i sets enabled to true, and bit 16 sets the role to null.
        if ((i & 4) != 0) {
            z = true;
        }
        if ((i & 16) != 0) {
            borderSpec = null;
        }
        // The interaction source, the indication, null or not, and the other arguments are passed
        // to clickable as given; the result is appended to modifier2.
        if (borderShape != null) {
            modifier2ElementA = ClickableModifiers.clickable(Modifier.Companion, modifierShape, borderShape, z, borderSpec, composeModifier);
        } else if (borderShape == null) {
            modifier2ElementA = ClickableModifiers.clickable(Modifier.Companion, modifierShape, null, z, borderSpec, composeModifier);
        } else if (modifierShape != null) {
            modifier2ElementA = ClickableModifiers.clickable(Modifier.Companion, modifierShape, borderShape, z, borderSpec, composeModifier);
        } else {
            modifier2ElementA = ClickableModifiers.clickable(Modifier.Companion, null, borderShape, z, borderSpec, composeModifier);
        }
        return modifier2.then(modifier2ElementA);
    }

    public static Modifier applySemanticsModifier(Modifier modifier2, boolean z, String str, Function0 composeModifier, int i) {
        // Bit 1 of i sets enabled to true, and bit 2 sets the label to null, before the call to
        // ClickSupport.clickable.
        if ((i & 1) != 0) {
            z = true;
        }
        if ((i & 2) != 0) {
            str = null;
        }
        return ClickSupport.clickable(modifier2, z, str, composeModifier, 0);
    }

    /**
     * Walks group i depth first. A node group adds its node and stops, so its inner groups are not
     * visited; any other group visits each direct child by jumping groupSize ahead. For example,
     * group 10 of size 6 with children at 11 (size 2) and 13 (size 3) visits 11, then 13, and
     * stops at 16.
     */
    public static final void collectLeafNodes(SlotReader semanticsTree, ArrayList arrayList, int i) {
        if (semanticsTree.isNode(i)) {
            arrayList.add(semanticsTree.node(i));
            return;
        }
        int i2 = semanticsTree.groupSize(i) + i;
        for (int i3 = i + 1; i3 < i2; i3 += semanticsTree.groupSize(i3)) {
            collectLeafNodes(semanticsTree, arrayList, i3);
        }
    }

    public static Modifier applyPointerModifier(Modifier modifier2, MutableInteractionSource modifierShape, Function0 composeModifier) {
        // Enabled click handling with no indication and no role.
        return ClickableModifiers.clickable(modifier2, modifierShape, null, true, null, composeModifier);
    }

    public static AnimationState copyWithDefaults(AnimationState animationState, float f, float f2, int i) {
        // Bit 1 of i keeps the current value and bit 2 keeps the current velocity; the converter,
        // frame times and running flag are always copied.
        if ((i & 1) != 0) {
            f = ((Number) animationState.getValue()).floatValue();
        }
        if ((i & 2) != 0) {
            f2 = ((AnimationVector1D) animationState.getVelocityVector()).getValue();
        }
        return new AnimationState(animationState.getTypeConverter(), Float.valueOf(f), new AnimationVector1D(f2), animationState.getLastFrameTimeNanos(), animationState.getFinishedTimeNanos(), animationState.isRunning());
    }

    public static FontRequestEmojiCompatConfig createEmojiFontConfig(Context context) {
        // From API 28 the helper reads signing certificates through the newer package signing API.
        DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper signatureReader28 = Build.VERSION.SDK_INT >= 28 ? new DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28() : new DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper();
        PackageManager packageManager_wtf = context.getPackageManager();
        Preconditions.checkNotNull(packageManager_wtf, "Package manager required to locate emoji font provider");
        Iterator<ResolveInfo> it = packageManager_wtf.queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0).iterator();
        ProviderInfo providerInfo;
        ApplicationInfo applicationInfo;
        while (true) {
            if (!it.hasNext()) {
                providerInfo = null;
                break;
            }
            providerInfo = it.next().providerInfo;
            // Takes the first provider answering the emoji-font action whose application has
            // ApplicationInfo.FLAG_SYSTEM (value 1); if none matches, providerInfo stays null and
            // null is returned.
            if (providerInfo != null && (applicationInfo = providerInfo.applicationInfo) != null && (applicationInfo.flags & 1) == 1) {
                break;
            }
        }
        FontRequest fontRequestConfig_wtf = null;
        if (providerInfo != null) {
            try {
                String str = providerInfo.authority;
                String str2 = providerInfo.packageName;
                Signature[] signatures = signatureReader28.getSigningSignatures(packageManager_wtf, str2);
                ArrayList arrayList = new ArrayList();
                for (Signature signature : signatures) {
                    arrayList.add(signature.toByteArray());
                }
                // All of the provider package's signatures form one certificate set, which is the
                // single entry of the certificate list.
                fontRequestConfig_wtf = new FontRequest(str, str2, "emojicompat-emoji-font", Collections.singletonList(arrayList));
            } catch (PackageManager.NameNotFoundException e) {
                // A package that cannot be found is logged, and null is returned instead of a
                // config.
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
            }
        }
        if (fontRequestConfig_wtf != null) {
            return new FontRequestEmojiCompatConfig(context, fontRequestConfig_wtf);
        }
        return null;
    }

    /**
     * From API 29 this uses Canvas.enableZ and disableZ directly. Below that it finds
     * insertReorderBarrier and insertInorderBarrier once by reflection; a failed lookup leaves
     * them null and later calls do nothing. Reflection exceptions are ignored. true inserts a
     * reorder barrier and false an in-order barrier.
     */
    public static void setCanvasZEnabled(Canvas canvas, boolean z) {
        if (Build.VERSION.SDK_INT >= 29) {
            if (z) {
                canvas.enableZ();
                return;
            } else {
                canvas.disableZ();
                return;
            }
        }
        if (!barrierMethodsResolved) {
            try {
                if (Build.VERSION.SDK_INT == 28) {
                    // On API 28 the Canvas methods are found by calling getDeclaredMethod through
                    // reflection; new Class[0].getClass() is Class[].class, which matches its
                    // varargs parameter.
                    Method declaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, new Class[0].getClass());
                    reorderBarrierMethod = (Method) declaredMethod.invoke(Canvas.class, "insertReorderBarrier", new Class[0]);
                    inorderBarrierMethod = (Method) declaredMethod.invoke(Canvas.class, "insertInorderBarrier", new Class[0]);
                } else {
                    reorderBarrierMethod = Canvas.class.getDeclaredMethod("insertReorderBarrier", new Class[0]);
                    inorderBarrierMethod = Canvas.class.getDeclaredMethod("insertInorderBarrier", new Class[0]);
                }
                Method method = reorderBarrierMethod;
                if (method != null) {
                    method.setAccessible(true);
                }
                Method method2 = inorderBarrierMethod;
                if (method2 != null) {
                    method2.setAccessible(true);
                }
            } catch (IllegalAccessException unused) {
            } catch (InvocationTargetException unused2) {
            } catch (NoSuchMethodException unused3) {
            }
            // Set after the try, so a failed lookup is not retried.
            barrierMethodsResolved = true;
        }
        try {
            if (z) {
                Method method3 = reorderBarrierMethod;
                if (method3 != null) {
                    method3.invoke(canvas, new Object[0]);
                }
            }
            // Returning here means exactly one barrier call is made for each value of z.
            if (z) {
                return;
            }
            Method method4 = inorderBarrierMethod;
            if (method4 != null) {
                method4.invoke(canvas, new Object[0]);
            }
        } catch (IllegalAccessException unused4) {
        } catch (InvocationTargetException unused5) {
        }
    }

    public static final ImageVector getArrowForwardIcon() {
        ImageVector iconVector = cachedArrowIcon;
        if (iconVector != null) {
            return iconVector;
        }
        // Builds the icon once on a 24 by 24 viewport and stores it in cachedArrowIcon for later
        // calls.
        VectorIconBuilder iconBuilder = new VectorIconBuilder("AutoMirrored.Filled.ArrowForward", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
        int defaultFillType = PathFillTypes.DEFAULT;
        long solidColor = ColorOps.BLACK;
        PathBuilder pathDsl = new PathBuilder();
        // The outline starts at (12, 4), runs down to the shaft from x 4 to 16.17 between y 11 and
        // 13, goes back out to (12, 20), reaches the tip at (20, 12) and closes back to the start.
        pathDsl.moveTo(12.0f, 4.0f);
        pathDsl.lineToRelative(-1.41f, 1.41f);
        pathDsl.lineTo(16.17f, 11.0f);
        pathDsl.horizontalLineTo(4.0f);
        pathDsl.verticalLineToRelative(2.0f);
        pathDsl.horizontalLineToRelative(12.17f);
        pathDsl.lineToRelative(-5.58f, 5.59f);
        pathDsl.lineTo(12.0f, 20.0f);
        pathDsl.lineToRelative(8.0f, -8.0f);
        pathDsl.close();
        VectorIconBuilder.addPath(iconBuilder, pathDsl.getNodes(), solidColor);
        ImageVector iconVectorB = iconBuilder.build();
        cachedArrowIcon = iconVectorB;
        return iconVectorB;
    }

    public static final boolean isClickKeyEvent(KeyEvent keyEvent) {
        long jK = KeyCodes.key(keyEvent);
        // D-pad centre, Enter, numpad Enter and Space count as a click; every other key gives
        // false.
        return KeyCodes.equal(jK, KeyCodes.DIRECTION_CENTER) || KeyCodes.equal(jK, KeyCodes.ENTER) || KeyCodes.equal(jK, KeyCodes.NUMPAD_ENTER) || KeyCodes.equal(jK, KeyCodes.SPACEBAR);
    }

    public abstract ActivityResultContract.SynchronousResult createLaunchState(MainActivity activity, Object target);

    /**
     * Maps a progress f from the first table to the second. It finds the segment from index k to k
     * + 1, with the last segment wrapping to index 0, that contains f. The fraction along it is
     * measured modulo 1, and segments shorter than 0.001 use 0.5. The result is the second table's
     * start plus that fraction of its own modulo-1 step. For example, with [0, 0.5] mapped to [0,
     * 0.25] and f = 0.75, the wrapped segment gives a fraction of 0.5 and a step of 0.75, so the
     * result is 0.625.
     */
    public static final float interpolateMappedProgress(FloatList floatMapping, FloatList floatMapping2, float f) {
        // Any f outside [0, 1], including NaN, is rejected here.
        if (!(0.0f <= f && f <= 1.0f)) {
            throw new IllegalArgumentException(("Invalid progress: " + f).toString());
        }
        Iterator it = RangesKt.until(0, floatMapping._size).iterator();
        while (it.hasNext()) {
            int iNextInt = ((IntIterator) it).nextInt();
            float fB = floatMapping.get(iNextInt);
            int next = iNextInt + 1;
            float fB2 = floatMapping.get(next % floatMapping._size);
            // The segment may wrap around the end of the progress range
            if (fB2 >= fB ? fB <= f && f <= fB2 : f >= fB || f <= fB2) {
                int i2 = next % floatMapping._size;
                float fD = FloatMath.positiveModulo(floatMapping.get(i2) - floatMapping.get(iNextInt), 1.0f);
                return FloatMath.positiveModulo(FloatMath.positiveModulo(floatMapping2.get(i2) - floatMapping2.get(iNextInt), 1.0f)
                        * (fD < 0.001f ? 0.5f : FloatMath.positiveModulo(f - floatMapping.get(iNextInt), 1.0f) / fD) + floatMapping2.get(iNextInt), 1.0f);
            }
        }
        // An empty table leaves the loop without a match and reaches this call.
        CoroutineUtilsKt.noMatchingElement("Collection contains no element matching the predicate.");
        return 0.0f;
    }

    public abstract void onProgressChanged(Function1 listener, float progress, float lastInteractionTimestampMs);

    public abstract Object resolveResult(Intent data, int resultCode);
}
