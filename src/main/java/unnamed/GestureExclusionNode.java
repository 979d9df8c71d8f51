/*
 * Excludes system gestures over a popup view's whole area using a single Rect from (0, 0) to width
 * by height; the int passed to the constructor goes to PopupLayoutHelper.
 */
package unnamed;

import android.graphics.Rect;

public class GestureExclusionNode extends PopupLayoutHelper {
   @Override
   public final void setGestureExclusion(androidx.compose.ui.window.g view, int width, int height) {
      Rect bounds = new Rect(0, 0, width, height);
      view.setSystemGestureExclusionRects(CollectionIndicesKt.listOf(new Rect[]{bounds}));
   }

   public GestureExclusionNode(int value) {
      super(value);
   }
}
