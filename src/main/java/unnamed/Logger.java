/*
 * Bundles static helpers that build a message and throw an exception, so callers can fail in a
 * single call. It also has an instance whose easingType selects the curve applied by bounceOut and
 * applyColorCurve. Every public static method ends in a throw and never returns normally.
 * throwJSchException and throwIOExceptionMessage let their checked exceptions leave through
 * rethrow without a throws clause.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.SftpException;

import java.io.IOException;
import java.util.ConcurrentModificationException;

import kotlin.KotlinNothingValueException;

public final class Logger implements Cancellable, EasingCurve, DoubleCurve {
    public final int easingType;

    public Logger(int easingType) {
        this.easingType = easingType;
    }

    /**
     * The JSchException is thrown and caught at once so rethrow can pass it on undeclared; its
     * message is cause.toString(), so a null cause throws NullPointerException instead.
     */
    public static void throwJSchException(Throwable cause) {
        try {
            throw new JSchException(cause.toString(), cause);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    /**
     * Builds prefix + first + middle + second. For example, prefix "index ", 3, " > ", 2 gives
     * "index 3 > 2"; a null middle appends the text null.
     */
    public static void throwIllegalArgumentWithValues(int first, int second, Object middle, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(first);
        sb.append(middle);
        sb.append(second);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIllegalArgumentWithChar(int value, String prefix, int suffixChar) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append((char) suffixChar);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIllegalArgumentWithLong(long value, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * Calls message.toString(), so a null message yields NullPointerException rather than
     * IllegalArgumentException.
     */
    public static void throwIllegalArgumentForObject(Object message) {
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * Unlike the other StringBuilder helpers, this calls value.toString() directly, so a null
     * value throws NullPointerException.
     */
    public static void throwJsonIOException(Object value, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value.toString());
        throw new JsonIOException(sb.toString());
    }

    public static void throwIllegalArgumentMessage(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgumentWithChars(String prefix, Object first, Object second, Object third, int suffixChar) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append((char) suffixChar);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * Unlike throwJSchException, this declares its checked exception; the code 4 is passed to
     * SftpException as given.
     */
    public static void throwSftpException(Throwable cause) throws SftpException {
        String message = cause.toString();
        throw new SftpException(4, message, cause);
    }

    public static void throwKotlinNothing() {
        throw new KotlinNothingValueException();
    }

    public static void throwIllegalStateWithValue(Object value, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        throw new IllegalStateException(sb.toString().toString());
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwClassCastException() {
        throw new ClassCastException();
    }

    public static void throwIllegalArgumentWithSuffix(Object value, String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIllegalStateMessage(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Throwing the IOException into its own catch lets rethrow propagate it unchanged without the
     * method declaring IOException.
     */
    public static void throwIOExceptionMessage(String message) {
        try {
            throw new IOException(message);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public float bounceOut(float f) {
        // Only easingType 24 has a curve; any other value returns f unchanged.
        switch (this.easingType) {
            case 24:
                // Four parabolic pieces share the factor 7.5625 and meet at their boundaries. f 0
                // gives 0, and f 0.36363637 gives 1.0 from both sides. f 1 gives 0.0454545 squared
                // times 7.5625 plus 0.984375, which is 1.0.
                if (f < 0.36363637f) {
                    return 7.5625f * f * f;
                }
                if (f < 0.72727275f) {
                    float shifted = f - 0.54545456f;
                    return 7.5625f * shifted * shifted + 0.75f;
                }
                if (f < 0.90909094f) {
                    float shifted = f - 0.8181818f;
                    return 7.5625f * shifted * shifted + 0.9375f;
                }
                float shifted = f - 0.95454544f;
                return 7.5625f * shifted * shifted + 0.984375f;
            default:
                break;
        }
        return f;
    }

    @Override
    public double applyColorCurve(double d) {
        // Cases 14, 15, 16 and the default defer to TransferCurves with the first or second
        // parameter table; only 12 and 13 are computed inline.
        switch (this.easingType) {
            case 15: {
                float[] sharedParams = TransferCurves.sharedParams;
                float[] curveParams = TransferCurves.firstParams;
                return TransferCurves.decodeFirst(curveParams, d);
            }
            case 14: {
                float[] sharedParams = TransferCurves.sharedParams;
                float[] curveParams = TransferCurves.firstParams;
                return TransferCurves.encodeFirst(curveParams, d);
            }
            case 13: {
                // Works on the magnitude and restores the sign with copySign, so negative inputs
                // mirror positive ones. Input 0.5 gives (0.9478673 times 0.5 plus 0.0521327) to
                // the power 2.4, about 0.214, and -0.5 gives about -0.214.
                double abs = d < 0.0d ? -d : d;
                double linear;
                if (abs < 0.04045d) {
                    linear = abs * 0.07739938080495357d;
                } else {
                    linear = Math.pow(0.9478672985781991d * abs + 0.05213270142180095d, 2.4d);
                }
                return Math.copySign(linear, d);
            }
            case 12: {
                // Inverse of case 13: the linear piece divides by the same factor, and the power
                // piece takes exponent 1/2.4 before undoing the scale and offset, so 0.214 returns
                // about 0.5.
                double abs = d < 0.0d ? -d : d;
                double encoded;
                if (abs < 0.0031308049535603718d) {
                    encoded = abs / 0.07739938080495357d;
                } else {
                    encoded = (Math.pow(abs, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d;
                }
                return Math.copySign(encoded, d);
            }
            case 16: {
                float[] sharedParams = TransferCurves.sharedParams;
                float[] curveParams = TransferCurves.secondParams;
                return TransferCurves.encodeSecond(curveParams, d);
            }
            default: {
                float[] sharedParams = TransferCurves.sharedParams;
                float[] curveParams = TransferCurves.secondParams;
                return TransferCurves.decodeSecond(curveParams, d);
            }
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
