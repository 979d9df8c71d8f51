/*
 * Interface for a node that reports the orientation it scrolls along.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;

public interface OrientedScrollable extends BaseNode {
    Orientation getOrientation();
}
