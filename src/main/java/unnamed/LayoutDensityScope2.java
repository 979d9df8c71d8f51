/*
 * Density holder that also reports layout direction and a lookahead flag.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public interface LayoutDensityScope2 extends FontFamilyHolder {
    boolean isLookingAhead();

    LayoutDirection getLayoutDirection();
}
