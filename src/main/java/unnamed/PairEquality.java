/*
 * Declares a two-argument equivalence check plus a hook to register a SlotIdsSet listener.
 */
package unnamed;

public interface PairEquality {
    boolean equivalent(Object first, Object second);

    void register(androidx.compose.ui.layout.SubcomposeSlotReusePolicy.SlotIdsSet listener);
}
