/*
 * Pairs an int kind tag, used here only by toString, with static helpers: a .class file-name
 * filter, packing of four 15-bit values into one long, and parsing of name and description from a
 * front matter block. The Function0 constructor and the five-Map constructor ignore their
 * arguments and fix the kind at 25 and 12. Both scroll callbacks do nothing.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class SharingStartedKind {
    public final int kind;

    public SharingStartedKind(Function0 composeModifier) {
        this.kind = 25;
    }

    // True unless the last path segment ends with ".class".
    public static final boolean isNotClassFile(okio.Path path) {
        // Matching ignores case, so "A.CLASS" also counts as a class file.
        return !StringsKt.endsWith(path.name(), ".class", true);
    }

    // Reads one 15-bit component of a packed value.
    public static final int unpackComponent(int slot, long packed) {
        // Slot 2 shifts right by 30 before the mask keeps the low 15 bits.
        return (int) (packed >> slot * 15) & 0x7fff;
    }

    public static long pack(int first, int second, int third, int fourth) {
        // Each value is cut to 15 bits, so 32768 packs as 0, and the four values land at bits 0,
        // 15, 30 and 45. Long.MIN_VALUE sets the top bit, so every packed value is negative.
        // pack(1, 2, 0, 0) reads back 2 from slot 1.
        return (first & 32767) | ((long) (second & 32767) << 15) | ((long) (third & 32767) << 30) | ((long) (fourth & 32767) << 45) | Long.MIN_VALUE;
    }

    // Reads "name" and "description" from a leading "---" front matter block.
    public static NameDescription parseFrontMatter(String defaultName, String content) {
        String empty = "";
        NameDescription fallback = new NameDescription(defaultName, "");
        List lines = StringExtensions.lines(content);
        if (java.util.Objects.equals(CollectionsKt.firstOrNull(lines), "---")) {
            Iterator iterator = CollectionExtensions.drop(1, lines).iterator();
            int end = 0;
            // Counts the header lines before the closing "---"; with no closing line, end becomes
            // -1 and the fallback is returned.
            while (true) {
                if (!iterator.hasNext()) {
                    end = -1;
                    break;
                }
                if (java.util.Objects.equals((String) iterator.next(), "---")) {
                    break;
                }
                end++;
            }
            if (end < 0) {
                return fallback;
            }
            // For the lines "---", "name: x", "---", end is 1 and the header is just "name: x".
            Iterable header = lines.subList(1, end + 1);
            LinkedHashMap map = new LinkedHashMap<>();
            for (String line : (Iterable<String>) header) {
                if (StringExtensions.isBlank(line)) {
                    continue;
                }
                int colon = StringExtensions.indexOf(line, ':', 0, 6);
                // A single non-blank line without a colon discards the whole header and returns
                // the fallback.
                if (colon < 0) {
                    return fallback;
                }
                String key = StringExtensions.trim(line.substring(0, colon)).toString();
                colon++;
                // The value is everything after the first colon, so "description: a: b" gives "a:
                // b"; if a key repeats, its last value wins.
                String value = StringExtensions.trim(line.substring(colon)).toString();
                if (!key.equals("name") && !key.equals("description")) {
                    continue;
                }
                map.put(key, value);
            }
            String name = (String) map.get("name");
            if (name != null) {
                // A blank name keeps defaultName, and a missing description becomes an empty
                // string.
                if (StringExtensions.isBlank(name)) {
                    name = null;
                }
                if (name != null) {
                    defaultName = name;
                }
            }
            String description = (String) map.get("description");
            String result = description != null ? description : empty;
            return new NameDescription(defaultName, result);
        }
        return fallback;
    }

    public void onScrollLimit(int i, int i1, int i2, boolean z) {
    }

    public void onScrollProgress(int i, int i1, int i2, int i3) {
    }

    @Override
    public final String toString() {
        int i = this.kind;
        // Only kinds 16, 17 and 19 have labels; all other kinds fall back to Object.toString.
        return i != 16 ? i != 17 ? i != 19 ? super.toString() : "ReusedSlotId" : "SharingStarted.Lazily" : "SharingStarted.Eagerly";
    }

    public SharingStartedKind(int i) {
        this.kind = i;
    }

    public SharingStartedKind(Map map, Map map2, Map map3, Map map4, Map map5) {
        this.kind = 12;
    }
}
