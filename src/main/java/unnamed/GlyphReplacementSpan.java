/*
 * Text span that replaces its character range with a single glyph, drawn from a rasterizer's
 * shared typeface and char array and scaled to the line's font height. getSize reads the paint's
 * font metrics, derives a scale from the glyph metadata, and stores the scaled width in
 * measuredWidth. draw uses that width to fill a background rectangle when the effective paint has
 * a background colour, then draws the glyph with the repository typeface. The background width
 * depends on getSize having run first, which the platform does before drawing a ReplacementSpan;
 * until then measuredWidth is -1.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class GlyphReplacementSpan extends ReplacementSpan {
    /**
     * Scratch metrics reused by every getSize call instead of allocating new ones.
     */
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public final GlyphRasterizer rasterizer;

    /**
     * Scaled glyph width in pixels set by getSize, truncated to a short, and -1 before the first
     * measure.
     */
    public short measuredWidth = -1;
    /**
     * Created lazily and reused across draws, so styles from other spans merge into a copy and the
     * caller's paint is left alone.
     */
    public TextPaint spanPaint;
    /**
     * Pixels per metadata unit computed by the most recent getSize call.
     */
    public float scale = 1.0f;

    public GlyphReplacementSpan(GlyphRasterizer rasterizer) {
        IntHelper.checkNotNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint paint2 = null;
        TextPaint paint3 = null;
        // For Spanned text the paint is rebuilt from the character styles covering this range, so
        // colours or backgrounds from other spans reach the glyph.
        if ((text instanceof Spanned)) {
            CharacterStyle[] spans = ((Spanned) text).getSpans(start, end, CharacterStyle.class);
            switch (spans.length) {
                // With no styles present, the caller's paint is used as-is when it is a TextPaint.
                case 0:
                    if (paint instanceof TextPaint) {
                        paint3 = (TextPaint) paint;
                        break;
                    }
                    break;
                case 1:
                    // When this span is the only style, there is nothing else to merge.
                    if (spans[0] == this) {
                        if (paint instanceof TextPaint) {
                            paint3 = (TextPaint) paint;
                        }
                        break;
                    } else {
                        paint3 = this.spanPaint;
                        if (paint3 == null) {
                            paint3 = new TextPaint();
                            this.spanPaint = paint3;
                        }
                        paint3.set(paint);
                        // Only styles that are not MetricAffectingSpan update the copied paint, so
                        // the glyph keeps the size getSize already reported.
                        for (CharacterStyle characterStyle : spans) {
                            if (!(characterStyle instanceof MetricAffectingSpan)) {
                                characterStyle.updateDrawState(paint3);
                            }
                        }
                        break;
                    }
                default:
                    paint3 = this.spanPaint;
                    if (paint3 == null) {
                        paint3 = new TextPaint();
                        this.spanPaint = paint3;
                    }
                    paint3.set(paint);
                    for (CharacterStyle characterStyle2 : spans) {
                        if (!(characterStyle2 instanceof MetricAffectingSpan)) {
                            characterStyle2.updateDrawState(paint3);
                        }
                    }
                    break;
            }
            paint2 = paint3;
        } else if ((paint instanceof TextPaint)) {
            paint2 = (TextPaint) paint;
        }
        // A non-zero bgColor is filled as a rectangle from x to x + measuredWidth, spanning top to
        // bottom. Colour and style are restored afterwards because the same paint draws the glyph.
        if (paint2 != null && paint2.bgColor != 0) {
            float measureText = x + this.measuredWidth;
            int color = paint2.getColor();
            Paint.Style style = paint2.getStyle();
            paint2.setColor(paint2.bgColor);
            paint2.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, top, measureText, bottom, paint2);
            paint2.setStyle(style);
            paint2.setColor(color);
        }
        GlyphCompat.get().getClass();
        // Falls back to the caller's plain Paint when no TextPaint could be derived.
        Paint drawPaint = paint2 == null ? paint : paint2;
        GlyphRepository repository = this.rasterizer.metadataRepo;
        Typeface typeface = (Typeface) repository.typeface;
        // The old typeface is put back after drawing because drawPaint may be the caller's own
        // paint.
        Typeface previousTypeface = drawPaint.getTypeface();
        drawPaint.setTypeface(typeface);
        // Every glyph takes two chars in the repository's shared char array.
        canvas.drawText((char[]) repository.charArray, this.rasterizer.index * 2, 2, x, y, drawPaint);
        drawPaint.setTypeface(previousTypeface);
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fm) {
        short s;
        Paint.FontMetricsInt fontMetricsInt = this.fontMetrics;
        paint.getFontMetricsInt(fontMetricsInt);
        // Line height is the distance between ascent and descent. For example, ascent -28 and
        // descent 7 give 35.
        float abs = Math.abs(fontMetricsInt.descent - fontMetricsInt.ascent) * 1.0f;
        GlyphMetadata unitsPerEm = this.rasterizer.getMetadata();
        int __offset = unitsPerEm.__offset(14);
        // The scale is the line height divided by the short stored at metadata field 14, or by 0
        // when that field is absent. For example, height 35 over a stored 70 gives 0.5.
        this.scale = abs / (__offset != 0 ? ((ByteBuffer) unitsPerEm.bb).getShort(__offset + unitsPerEm.bbPos) : (short) 0);
        GlyphMetadata ascent = this.rasterizer.getMetadata();
        int __offset2 = ascent.__offset(14);
        short s2 = __offset2 != 0 ? ((ByteBuffer) ascent.bb).getShort(__offset2 + ascent.bbPos) : (short) 0;
        GlyphMetadata advanceWidth = this.rasterizer.getMetadata();
        int __offset3 = advanceWidth.__offset(12);
        if (__offset3 != 0) {
            s = ((ByteBuffer) advanceWidth.bb).getShort(__offset3 + advanceWidth.bbPos);
        } else {
            s = 0;
        }
        // The short at field 12, times the scale and truncated, becomes the width. For example, a
        // stored 100 at scale 0.5 gives 50.
        this.measuredWidth = (short) (s * this.scale);
        // fm is null when the caller only wants the width. Otherwise the paint's own metrics are
        // copied, so the glyph does not change the line height.
        if (fm != null) {
            fm.ascent = fontMetricsInt.ascent;
            fm.descent = fontMetricsInt.descent;
            fm.top = fontMetricsInt.top;
            fm.bottom = fontMetricsInt.bottom;
        }
        return this.measuredWidth;
    }

}
