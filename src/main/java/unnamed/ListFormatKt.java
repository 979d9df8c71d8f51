/*
 * Joins a list into a string and holds two helpers that throw NoSuchElementException or
 * UnsupportedOperationException. joinToString reads mask bits as flags for defaults. Bit 1 sets
 * the separator to a comma and a space, and bits 2 and 4 choose an empty prefix and suffix instead
 * of a bracketed, newline-indented frame. Bit 32 drops the formatter.
 */
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

public abstract class ListFormatKt {
    public static String joinToString(List list, String separator, ElementFormatter transform, int mask) {
        try {
            if ((mask & 1) != 0) {
                separator = ", ";
            }

            String prefix;
            if ((mask & 2) != 0) {
                prefix = "";
            } else {
                prefix = "[\n\t";
            }

            String suffix;
            if ((mask & 4) != 0) {
                suffix = "";
            } else {
                suffix = "\n]";
            }

            if ((mask & 32) != 0) {
                transform = null;
            }

            StringBuilder builder = new StringBuilder();
            builder.append(prefix);
            int index = 0;
            int size = list.size();
            // The separator goes before each element after the first. With mask 7, the list a, 1
            // becomes "a, 1". With mask 1 alone, the same list becomes "[\n\ta, 1\n]".
            for (int position = 0; position < size; position++) {
                Object element = list.get(position);
                index += 1;
                if (index > 1) {
                    builder.append(separator);
                }
                if (transform != null) {
                    builder.append((CharSequence)transform.format(element));
                } else if (element == null || element instanceof CharSequence) {
                    builder.append((CharSequence)element);
                } else if (element instanceof Character) {
                    builder.append(((Character)element).charValue());
                } else {
                    builder.append(element.toString());
                }
            }
            builder.append(suffix);
            return builder.toString();
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static final Void throwNoSuchElement(String str) {
        throw new NoSuchElementException(str);
    }

    public static final void throwUnsupported(String str) {
        throw new UnsupportedOperationException(str);
    }

    /**
     * The cast to the type parameter is erased, so the original throwable, checked or not, is
     * rethrown unchanged. The return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
