/*
 * Single-method callback that returns an int from a MeasureScope receiver, a long constraints
 * value and an int.
 */
package unnamed;

import androidx.compose.ui.layout.MeasureScope;

public interface IntMeasure {

    int measure(MeasureScope receiver, long constraints, int subcompositionNode);
}
