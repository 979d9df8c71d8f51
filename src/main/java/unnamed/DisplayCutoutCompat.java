/*
 * Value wrapper around a platform DisplayCutout. It converts the cutout to SafeInsets on API 30
 * and above, and it bases equality, hashing and text on the wrapped cutout.
 */
package unnamed;

import android.os.Build;
import android.view.DisplayCutout;

/**
 * 对 android.view.DisplayCutout 的兼容封装。
 *
 * <p>该类提供对显示/刘海（cutout）信息的轻量包裹，并提供便捷方法（如获取 SafeInsets、比较相等性等）。
 */
public final class DisplayCutoutCompat {
    public final DisplayCutout cutout;

    public DisplayCutoutCompat(DisplayCutout cutout) {
        this.cutout = cutout;
    }

    /**
     * 返回该 cutout 对应的 SafeInsets。
     *
     * <p>API 30 以下返回 {@link SafeInsets#NONE}。
     */
    public final SafeInsets getSafeInsets() {
        // Below API 30 the cutout is not read at all.
        if (Build.VERSION.SDK_INT >= 30) {
            return SafeInsets.of(CutoutInsetsHelper.toInsets(this.cutout));
        }
        return SafeInsets.NONE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match rather than instanceof, and the wrapped cutout must be
        // non-null because equals and hashCode call methods on it.
        return obj != null && DisplayCutoutCompat.class == obj.getClass() && this.cutout.equals(((DisplayCutoutCompat) obj).cutout);
    }

    @Override
    public final int hashCode() {
        return this.cutout.hashCode();
    }

    @Override
    public final String toString() {
        return "DisplayCutoutCompat{" + this.cutout + "}";
    }
}
