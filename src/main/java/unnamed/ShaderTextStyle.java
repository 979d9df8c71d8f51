/*
 * Text span that paints with a gradient brush at a fixed alpha. The shader is held as derived
 * state, computed by a deferred computation over this span, and read again each time the draw
 * state is updated, after the alpha has been applied to the paint.
 */
package unnamed;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class ShaderTextStyle extends CharacterStyle implements UpdateAppearance {
    public final GradientBrush brush;
    public final float alpha;
    public final ComposeEffect shaderSize;
    public final ComputedState shader;

    public ShaderTextStyle(GradientBrush gradientBrush, float f) {
        this.brush = gradientBrush;
        this.alpha = f;
        // Both packed dimensions are NaN, i.e. no size yet
        this.shaderSize = androidx.compose.runtime.f.h(new SizeValue(9205357640488583168L));
        this.shader = androidx.compose.runtime.f.c(new DeferredComputation(3, this));
    }

    public final void updateDrawState(TextPaint textPaint) {
        ComposeHelpers.setPaintAlpha(textPaint, this.alpha);
        textPaint.setShader((Shader) this.shader.getValue());
    }
}
