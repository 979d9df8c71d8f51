/*
 * Comparator over Comparable values. Mode 0 (ASCENDING) returns first.compareTo(second), and any
 * other mode swaps the operands. reversed returns the opposite shared instance. Both arguments are
 * null-checked, so a null throws instead of being ordered.
 */
package unnamed;

import java.util.Comparator;

public final class NaturalOrder implements Comparator {
    public final int mode;
    public static final NaturalOrder ASCENDING = new NaturalOrder(0);
    public static final NaturalOrder DESCENDING = new NaturalOrder(1);

    public NaturalOrder(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object first, Object second) {
        int i = this.mode;
        Comparable comparable = (Comparable) first;
        Comparable comparable2 = (Comparable) second;
        switch (i) {
            case 0:
                comparable.getClass();
                comparable2.getClass();
                return comparable.compareTo(comparable2);
            default:
                comparable.getClass();
                comparable2.getClass();
                // E.g. compare(2, 5) is negative in ASCENDING and positive in DESCENDING.
                return comparable2.compareTo(comparable);
        }
    }

    @Override
    public final Comparator reversed() {
        int i = this.mode;
        switch (i) {
            case 0:
                return DESCENDING;
            // Any mode other than 0 reverses to ASCENDING, so a NaturalOrder(2) also yields
            // ASCENDING.
            default:
                return ASCENDING;
        }
    }
}
