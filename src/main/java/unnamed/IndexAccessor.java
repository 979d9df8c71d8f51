/*
 * Kotlin one-argument function that takes an index number, looks it up in the held list and
 * returns null.
 */
package unnamed;

import java.util.List;

public final class IndexAccessor implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final List items;

    public IndexAccessor(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // Both kinds do the same lookup. A non-number argument fails the cast, and an
                // index out of range throws from List.get.
                int intValue = ((Number) obj).intValue();
                this.items.get(intValue);
                break;
            }
            default: {
                int intValue = ((Number) obj).intValue();
                this.items.get(intValue);
                break;
            }
        }
        return null;
    }
}
