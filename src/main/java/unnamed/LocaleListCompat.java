package unnamed;

import android.os.LocaleList;

import java.util.Locale;

/**
 * LocaleListCompat 是对 LocaleList 实现的一个轻量包装。
 *
 * 设计要点：
 * - 该类持有一个 impl，用于实际的 LocaleList 操作。
 * - 在静态初始化块中，由一个空的 Locale 数组构造了一个 {@link LocaleList}。
 * - equals 委派给 impl，hashCode 与 toString 委派给底层 LocaleList。
 */
public final class LocaleListCompat {
    public final LocaleListImpl impl;

    /**
     * 静态初始化：用一个长度为 0 的 Locale 数组构造 LocaleList。
     */
    static {
        Locale[] localeArray = new Locale[0];
        new LocaleList(localeArray);
    }

    public LocaleListCompat(LocaleListImpl localeList) {
        this.impl = localeList;
    }

    /**
     * 比较两个 LocaleListCompat 是否相等：当且仅当传入对象也是 LocaleListCompat 且其内部 impl 相等时返回 true。
     *
     * @param obj 要比较的对象
     * @return 相等返回 true，否则 false
     */
    @Override
    public final boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false.
        if (obj instanceof LocaleListCompat) {
            LocaleListImpl implOther = ((LocaleListCompat) obj).impl;
            return this.impl.equals(implOther);
        }
        return false;
    }

    /**
     * 返回内部 LocaleList 的哈希值。
     *
     * @return 哈希值
     */
    @Override
    public final int hashCode() {
        // hashCode and toString read impl.wrapped directly, while equals goes through impl.equals.
        // impl and wrapped must be non-null.
        return this.impl.wrapped.hashCode();
    }

    /**
     * 返回内部 LocaleList 的字符串表示。
     *
     * @return 字符串
     */
    @Override
    public final String toString() {
        return this.impl.wrapped.toString();
    }
}
