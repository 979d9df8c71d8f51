/*
 * Lookup table from the ordinals of the AwaitTouchSlop enum to switch-case labels, built once when
 * the class loads.
 */
package unnamed;

import androidx.compose.foundation.gestures.IndirectPointerInputDragCycleDetector$DragDetectionState$AwaitDown$AwaitTouchSlop;

public abstract class AwaitTouchSlopMapping {
   public static final int[] $SwitchMap$androidx$compose$foundation$gestures$IndirectPointerInputDragCycleDetector$DragDetectionState$AwaitDown$AwaitTouchSlop;

   static {
      int[] mapping = new int[IndirectPointerInputDragCycleDetector$DragDetectionState$AwaitDown$AwaitTouchSlop.values().length];
      try {
         // Only ordinal 2 gets a case label, 1. All other entries remain 0, which matches no case.
         mapping[2] = 1;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$androidx$compose$foundation$gestures$IndirectPointerInputDragCycleDetector$DragDetectionState$AwaitDown$AwaitTouchSlop = mapping;
   }
}
