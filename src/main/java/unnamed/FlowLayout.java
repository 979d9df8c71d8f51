/*
 * Linear-gradient brush (its text form reads LinearGradient) holding a color list, an optional
 * stop list, and start and end points, each point packed as two float bit patterns in one long, x
 * in the high 32 bits and y in the low. createShader resolves infinite coordinates against the
 * draw size and builds a shader through GradientApi on API 29 and above, or an
 * android.graphics.LinearGradient below it, with tile mode index 0 in both cases. interpolate
 * blends toward another brush, first widening a SolidColor or null into a gradient of matching
 * length.
 */
package unnamed;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public final class FlowLayout extends Brush implements Interpolatable {
    public final List colors;
    public final List stops;
    public final long start;
    public final long end;

    public FlowLayout(List colors, List stops, long start, long end) {
        this.colors = colors;
        this.stops = stops;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object interpolate(Object obj, float f) {
        // A null target is treated as a solid brush of ColorUtils.Unspecified, so it passes
        // through the widening step below.
        if (obj == null) {
            obj = new SolidColor(ColorUtils.Unspecified);
        }
        if (obj instanceof SolidColor) {
            List resultColors = this.colors;
            int numColors = resultColors.size();
            ArrayList list = new ArrayList(numColors);
            int i = 0;
            // Repeats the solid color once per color of this gradient, for example three colors
            // give [c, c, c], and keeps this gradient's stops, start and end so both sides line up
            // for the lerp.
            while (i < numColors) {
                // 每个颜色都替换为纯色画刷的颜色
                list.add(new ColorUtils(((SolidColor) obj).value));
                i++;
            }
            obj = new FlowLayout(list, this.stops, this.start, this.end);
        }
        if (obj instanceof FlowLayout) {
            FlowLayout from = (FlowLayout) obj;
            return new FlowLayout(ContentHelper.lerpColors(this.colors, from.colors, f),
                    ContentHelper.lerpStops(this.stops, from.stops, f),
                    ContentHelper.lerpPacked(f, this.start, from.start),
                    ContentHelper.lerpPacked(f, this.end, from.end));
        }
        // Any other brush type is not blended and yields null.
        return null;
    }

    @Override
    public final Shader createShader(long size) {
        Shader shader;
        long start = this.start;
        long end = this.end;
        // 坐标分量为正无穷时取尺寸的对应分量
        float stopX = Float.intBitsToFloat((int) (start >> 32));
        // Example: start (0, +inf) drawn at size 200x100 resolves to (0, 100); finite coordinates
        // are kept as they are.
        if (stopX == Float.POSITIVE_INFINITY) {
            stopX = Float.intBitsToFloat((int) (size >> 32));
        }
        float stopY = Float.intBitsToFloat((int)start);
        if (stopY == Float.POSITIVE_INFINITY) {
            stopY = Float.intBitsToFloat((int)size);
        }
        float endX = Float.intBitsToFloat((int) (end >> 32));
        if (endX == Float.POSITIVE_INFINITY) {
            endX = Float.intBitsToFloat((int) (size >> 32));
        }
        float endY = Float.intBitsToFloat((int)end);
        if (endY == Float.POSITIVE_INFINITY) {
            endY = Float.intBitsToFloat((int)size);
        }
        // Masking the y bits with 0xFFFFFFFF keeps a negative int from sign-extending into the x
        // half of the long.
        long packedStart = ((long) Float.floatToRawIntBits(stopX) << 32) | (Float.floatToRawIntBits(stopY) & 4294967295L);
        long packedEnd = ((long) Float.floatToRawIntBits(endX) << 32) | (Float.floatToRawIntBits(endY) & 4294967295L);
        List colors = this.colors;
        List stops = this.stops;
        CharUtils.checkSizes(colors, stops);
        // On API 29 and above the colors go in as packed longs from PathBuilders.packColor. Below
        // it each color is converted to an ARGB int, because the older LinearGradient constructor
        // takes int colors.
        if (Build.VERSION.SDK_INT >= 29) {
            int sz = colors.size();
            long[] packedColors = new long[sz];
            for (int i = 0; i < sz; i++) {
                packedColors[i] = PathBuilders.packColor(((ColorUtils) colors.get(i)).value);
            }
            // A null stops list is passed as a null array instead of being converted.
            shader = GradientApi.impl.createLinearGradient(packedStart, packedEnd, packedColors, stops != null ? CollectionUtilsKt.toFloatArray(stops) : null, 0);
        } else {
            float endX2 = Float.intBitsToFloat((int) (packedStart >> 32));
            float endY2 = Float.intBitsToFloat((int) (packedStart & 4294967295L));
            float startX = Float.intBitsToFloat((int) (packedEnd >> 32));
            float startY = Float.intBitsToFloat((int) (packedEnd & 4294967295L));
            int sz = colors.size();
            int[] argbColors = new int[sz];
            for (int i = 0; i < sz; i++) {
                argbColors[i] = ArgbConverter.toArgb(((ColorUtils) colors.get(i)).value);
            }
            // Below API 29 the stop array comes from CharUtils.computeStops, which is given both
            // lists, instead of being converted directly from stops.
            float[] computedStops = CharUtils.computeStops(stops, colors);
            Shader.TileMode tileMode = ContentHelper.toTileMode(0);
            shader = new LinearGradient(endX2, endY2, startX, startY, argbColors, computedStops, tileMode);
        }
        return shader;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // start and end are compared with ColorValues.areEqual, and stops with a null-tolerant
        // equals, so two gradients that both have null stops are equal when the remaining fields
        // match.
        return !(obj instanceof FlowLayout) ? false : this.colors.equals(((FlowLayout) obj).colors) &&
                ObjectsUtil.safeEquals(this.stops, ((FlowLayout) obj).stops) &&
                ColorValues.areEqual(this.start, ((FlowLayout) obj).start) &&
                ColorValues.areEqual(this.end, ((FlowLayout) obj).end);
    }

    @Override
    public final int hashCode() {
        // Combines colors, stops (0 when null), start and end with multiplier 31, then adds the
        // hash of the fixed tile mode 0, covering the same fields equals compares.
        return StringsUtil.combine(StringsUtil.combine(((this.colors.hashCode() * 31) +
                (this.stops != null ? this.stops.hashCode() : 0)) * 31, this.start, 31), this.end, 31) + Integer.hashCode(0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        long startValue = this.start;
        // 两个打包的 float 分量都是有限值时才输出
        String startText = ((startValue & 0x7f8000007f800000L ^ 0x7f8000007f800000L) - 4294967297L & 0x8000000080000000L) == 0L
                ? StringsUtil.concat("start=", ColorValues.toText(startValue), ", ") : "";
        long endValue = this.end;
        String endText = ((endValue & 0x7f8000007f800000L ^ 0x7f8000007f800000L) - 4294967297L & 0x8000000080000000L) == 0L
                ? StringsUtil.concat("end=", ColorValues.toText(endValue), ", ") : "";
        // The tile mode shown is the same fixed index 0 used by createShader and hashCode.
        String tileText = ObjectsUtil.tileModeName(0);
        sb.append("LinearGradient(colors=");
        sb.append(this.colors);
        sb.append(", stops=");
        sb.append(this.stops);
        sb.append(", ");
        StringsUtil.appendAll(sb, startText, endText, "tileMode=", tileText);
        sb.append(")");
        return sb.toString();
    }
}
