/*
 * Supplies a long on demand by calling m on the stored selection object with the fixed
 * $startHandle flag, so each provide call reads the value afresh.
 */
package unnamed;

public final class SelectionOffsetSupplier implements OffsetProvider {
    public final androidx.compose.foundation.text.selection.j $selection;
    public final boolean $startHandle;

    @Override
    public final long provide() {
        return this.$selection.m(this.$startHandle);
    }

    public SelectionOffsetSupplier(androidx.compose.foundation.text.selection.j jVar, boolean z) {
        this.$selection = jVar;
        this.$startHandle = z;
    }
}
