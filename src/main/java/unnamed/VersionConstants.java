/*
 * Holds shared version defaults: format settings, a lazily initialised value and a pattern for
 * three dot-separated numbers. createEmptyInfo builds a VersionInfo with both fields null and the
 * flag false.
 */
package unnamed;

import kotlin.text.Regex;

public abstract class VersionConstants {
    public static final FormatSettings defaultFormat = new FormatSettings();
    public static final LazyValue lazyDefault = kotlin.collections.a.a(new Initializer(27));
    /**
     * A find on v2.10.3-beta captures 2.10.3 in group 1.
     */
    public static final Regex versionPattern = new Regex("(\\d+\\.\\d+\\.\\d+)");

    public static VersionInfo createEmptyInfo() {
        return new VersionInfo(null, null, false);
    }
}
