/*
 * Text helpers for line indentation and margins, working on lines split from the input and joined
 * back with "\n". replaceIndent strips the smallest common leading whitespace, and trimMargin
 * strips everything up to a leading "|". Both drop a blank first or last line. prependIndent hands
 * its work to line sequence helpers with a four-space indent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class StringsIndentKt extends IndentHelperBase {
    public static String prependIndent(String s) {
        // Combines a line source over s and a four-space IndentFunction in an IterableAdapter;
        // SequenceJoining then joins the result with newlines.
        PatternNormalizer lines = new PatternNormalizer(4, s);
        IndentFunction indenter = new IndentFunction("    ", 10);
        return SequenceJoining.trimMargin(new IterableAdapter(lines, indenter, 1), "\n");
    }

    public static final String replaceIndent(String str) {
        str.getClass();
        List lines = StringUtilsKt.splitLines(str);
        ArrayList nonBlankLines = new ArrayList();
        for (Object obj : lines) {
            if (!StringUtilsKt.isBlankLine((String) obj)) {
                nonBlankLines.add(obj);
            }
        }
        // Records each non-blank line's count of leading whitespace characters. The line-length
        // fallback applies only if a line is whitespace throughout.
        ArrayList indents = new ArrayList(CollectionSizesKt.collectionSizeOrDefault(nonBlankLines, 10));
        Iterator it = nonBlankLines.iterator();
        while (it.hasNext()) {
            String line = (String) it.next();
            int length = line.length();
            int i = 0;
            while (true) {
                if (i >= length) {
                    i = -1;
                    break;
                }
                if (!CharUtils.isWhitespace(line.charAt(i))) {
                    break;
                }
                i++;
            }
            indents.add(Integer.valueOf(i == -1 ? line.length() : i));
        }
        Iterator it2 = indents.iterator();
        Object next = null;
        if (it2.hasNext()) {
            Object first = it2.next();
            Comparable comparable = (Comparable) first;
            while (it2.hasNext()) {
                Comparable comparable2 = (Comparable) it2.next();
                if (comparable.compareTo(comparable2) > 0) {
                    comparable = comparable2;
                }
            }
            next = comparable;
        }
        Integer num = (Integer) next;
        // With no non-blank lines the minimum stays null and 0 is used, so nothing is stripped.
        int minIndent = num != null ? num.intValue() : 0;
        int length2 = str.length();
        lines.size();
        int lastIndex = lines.size() - 1;
        Iterator it3 = lines.iterator();
        int index = 0;
        ArrayList result = new ArrayList();
        while (it3.hasNext()) {
            Object element = it3.next();
            int nextIndex = index + 1;
            // index goes negative only after int overflow past Integer.MAX_VALUE lines, which is
            // reported as an error.
            if (index < 0) {
                CollectionIndicesKt.throwIndexOverflow();
                throw null;
            }
            String line = (String) element;
            String dropped;
            // A blank first or last line is removed entirely. Every other line, blank or not,
            // loses up to minIndent leading characters.
            if ((index != 0 && index != lastIndex) || !StringUtilsKt.isBlankLine(line)) {
                line.getClass();
                if (minIndent < 0) {
                    Logger.throwArgumentError(StringsUtil.concat(minIndent, "Requested character count ", " is less than zero."));
                    return null;
                }
                // Clamping to the line length lets a short blank line in the middle become empty
                // instead of failing in substring. Example: "\n    a\n      b\n" gives minIndent 4
                // and the result "a\n  b".
                int dropCount = line.length();
                if (minIndent <= dropCount) {
                    dropCount = minIndent;
                }
                dropped = line.substring(dropCount);
            } else {
                dropped = null;
            }
            if (dropped != null) {
                result.add(dropped);
            }
            index = nextIndex;
        }
        StringBuilder sb = new StringBuilder(length2);
        CollectionUtilsKt.joinTo(result, sb, "\n", null, 124);
        return sb.toString();
    }

    public static String trimMargin(String str) {
        if (StringUtilsKt.isBlankLine("|")) {
            Logger.throwIllegalArgumentMessage("marginPrefix must be non-blank string.");
            return null;
        }
        List lines = StringUtilsKt.splitLines(str);
        int length = str.length();
        lines.size();
        int lastIndex = lines.size() - 1;
        Iterator it = lines.iterator();
        int index = 0;
        ArrayList result = new ArrayList();
        while (it.hasNext()) {
            Object next = it.next();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionIndicesKt.throwIndexOverflow();
                throw null;
            }
            String line = (String) next;
            // The margin prefix is always "|". A blank first or last line is dropped, and every
            // other line is kept.
            String trimmed = (index == 0 || index == lastIndex) && StringUtilsKt.isBlankLine(line) ? null : line;
            if (trimmed != null) {
                int lineLength = trimmed.length();
                int firstNonBlank = 0;
                while (true) {
                    if (firstNonBlank >= lineLength) {
                        firstNonBlank = -1;
                        break;
                    }
                    if (!CharUtils.isWhitespace(trimmed.charAt(firstNonBlank))) {
                        break;
                    }
                    firstNonBlank++;
                }
                // If the first non-whitespace character is "|", only the text after it survives,
                // so "   |foo" becomes "foo". Lines without it, including all-whitespace lines,
                // are kept unchanged.
                String afterMargin = firstNonBlank == -1 ? null : StringMatching.startsWithAt(firstNonBlank, trimmed, "|", false) ? trimmed.substring("|".length() + firstNonBlank) : null;
                trimmed = afterMargin == null ? trimmed : afterMargin;
            }
            if (trimmed != null) {
                result.add(trimmed);
            }
            index = nextIndex;
        }
        StringBuilder sb = new StringBuilder(length);
        CollectionUtilsKt.joinTo(result, sb, "\n", null, 124);
        return sb.toString();
    }
}
