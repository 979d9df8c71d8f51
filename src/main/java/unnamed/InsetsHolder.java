/*
 * Exposes a named set of window insets kept in a MutableValue state. Every getter reads the
 * current state, and setInsets replaces all four values at once. The getters ignore their density
 * and layout direction arguments. equals compares only the current inset values, while hashCode
 * uses only the name.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class InsetsHolder implements WindowInsetsSource {
    public final String name;
    public final MutableValue state;

    public InsetsHolder(InsetValues insets, String name) {
        this.name = name;
        this.state = androidx.compose.runtime.f.h(insets);
    }

    @Override
    public final int getBottom(FontFamilyHolder density) {
        return this.insets().bottom;
    }

    @Override
    public final int getLeft(FontFamilyHolder density, LayoutDirection direction) {
        return this.insets().left;
    }

    @Override
    public final int getRight(FontFamilyHolder density, LayoutDirection direction) {
        return this.insets().right;
    }

    @Override
    public final int getTop(FontFamilyHolder density) {
        return this.insets().top;
    }

    public final InsetValues insets() {
        return (InsetValues)((SnapshotValue)this.state).getValue();
    }

    @Override
    public final boolean equals(Object other) {
        if (other != this) {
            if (!(other instanceof InsetsHolder)) {
                return false;
            }

            if (!Equality.areEqual(this.insets(), ((InsetsHolder)other).insets())) {
                return false;
            }
        }

        return true;
    }

    public final void setInsets(InsetValues insets) {
        ((SnapshotValue)this.state).setValue(insets);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        int left = this.insets().left;
        int top = this.insets().top;
        int right = this.insets().right;
        int bottom = this.insets().bottom;
        // Prints the name followed by the current values, e.g. "bars(left=0, top=24, right=0,
        // bottom=48)".
        return this.name + "(left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + ")";
    }
}
