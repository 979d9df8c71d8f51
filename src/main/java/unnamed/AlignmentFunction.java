/*
 * Maps an object size and an available space, both packed longs, to a long result for a layout
 * direction.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public interface AlignmentFunction {
    long align(long objectSize, long objectSpace, LayoutDirection layoutDirection);
}
