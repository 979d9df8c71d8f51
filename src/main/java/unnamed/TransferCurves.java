package unnamed;

import androidx.compose.ui.graphics.colorspace.ColorSpaces;

/**
 * Compose's BT.2020 transfer functions under the names Logger's colour cases use: first is HLG,
 * second is PQ; encode is the OETF, decode the EOTF. The parameters are the colour spaces' own.
 */
public final class TransferCurves {
    /**
     * These arrays are empty because the functions below take their parameters from the colour
     * spaces.
     */
    public static final float[] sharedParams = {};
    public static final float[] firstParams = {};
    public static final float[] secondParams = {};

    private TransferCurves() {
    }

    public static double encodeFirst(float[] params, double x) {
        // The OETF maps linear light to the encoded signal, and decodeFirst maps it back.
        return ColorSpaces.INSTANCE.getBt2020Hlg().getOetf().invoke(x);
    }

    public static double decodeFirst(float[] params, double x) {
        return ColorSpaces.INSTANCE.getBt2020Hlg().getEotf().invoke(x);
    }

    public static double encodeSecond(float[] params, double x) {
        // Same as encodeFirst, but along the PQ curve of BT.2020.
        return ColorSpaces.INSTANCE.getBt2020Pq().getOetf().invoke(x);
    }

    public static double decodeSecond(float[] params, double x) {
        return ColorSpaces.INSTANCE.getBt2020Pq().getEotf().invoke(x);
    }
}
