/*
 * Adapts an Android ColorFilter so its color matrix can be read and compared. The matrix is pulled
 * from the native ColorMatrixColorFilter on first request and then cached in matrixValues.
 * Equality compares the fetched matrices, while hashCode and toString use only what is already
 * cached.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import java.util.Arrays;

public final class ColorMatrixColorFilter2 extends ComposeColorFilter {
    /**
     * Null until getColorMatrix first succeeds; it is later returned as is, without copying.
     */
    public float[] matrixValues;

    public final float[] getColorMatrix() {
        float[] values = this.matrixValues;
        if (values == null) {
            ColorFilter colorFilter = this.nativeFilter;
            // A successful extraction is cached, so later calls skip the native lookup. If the
            // wrapped filter is not a ColorMatrixColorFilter, an error is reported and null is
            // returned, and no value is cached.
            if (colorFilter instanceof ColorMatrixColorFilter) {
                ColorMatrixColorFilter colorMatrixColorFilter = (ColorMatrixColorFilter) colorFilter;
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrixColorFilter.getColorMatrix(colorMatrix);
                float[] array = colorMatrix.getArray();
                this.matrixValues = array;
                return array;
            }
            Logger.reportError("Unable to obtain ColorMatrix from Android ColorMatrixColorFilter. This method was invoked on an unsupported Android version");
            return null;
        }
        return values;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorMatrixColorFilter2)) {
            return false;
        }
        // Each side may trigger its own extraction. Two filters that both fail to yield a matrix
        // compare equal, because Arrays.equals(null, null) is true.
        return Arrays.equals(getColorMatrix(), ((ColorMatrixColorFilter2) obj).getColorMatrix());
    }

    public int hashCode() {
        // Returns 0 until getColorMatrix has cached the values; hashCode never fetches them
        // itself.
        float[] values = this.matrixValues;
        if (values != null) {
            return Arrays.hashCode(values);
        }
        return 0;
    }

    public String toString() {
        String matrixText;
        float[] values = this.matrixValues;
        // Prints "null" for the matrix whenever nothing has been cached yet, even if the native
        // filter holds one.
        if (values == null) {
            matrixText = "null";
        } else {
            matrixText = TextUtil.concat("ColorMatrix(values=", Arrays.toString(values), ")");
        }
        return TextUtil.concat("ColorMatrixColorFilter(colorMatrix=", matrixText, ")");
    }

    public ColorMatrixColorFilter2(ColorFilter colorFilter) {
        super(colorFilter);
    }
}
