package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

/** Compose's colour-space transfer function (DoubleFunction), as Logger's merged lambdas name it. */
public interface DoubleCurve extends DoubleFunction {
    double applyColorCurve(double d);

    /**
     * Compose calls invoke, which hands every value to applyColorCurve unchanged.
     */
    @Override
    default double invoke(double d) {
        return applyColorCurve(d);
    }
}
