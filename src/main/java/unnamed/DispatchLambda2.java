/*
 * A one-argument callback that captures a long and branches on transition: 0 builds a circular
 * draw from half of a packed width, 1 finishes a frame callback, 2 sets cursor-handle semantics,
 * and any other value compares an id with the long.
 */
package unnamed;

import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.selection.SelectionHandleAnchor;

import kotlin.Result;

public final class DispatchLambda2 implements ComposeFunction1 {

  public final int transition;
  public final long value;

  public DispatchLambda2(int transition, long value) {
    this.transition = transition;
    this.value = value;
  }

  @Override
  public final Object invoke(Object p) {
    Unit u = Unit.INSTANCE;
    switch (transition) {
      case 0: {
        androidx.compose.ui.draw.b _drawWithContent = (androidx.compose.ui.draw.b) p;
        // Reads the float whose bits sit in the upper 32 bits of the packed long and halves it, so
        // a width of 40f gives a radius of 20f.
        float radius = Float.intBitsToFloat((int) (_drawWithContent.b.a() >> 32)) / 2f;
        ShapePath placementOffset = ColorUtils.circlePath(_drawWithContent, radius);
        DrawBlock block = new DrawBlock(5, value);
        return _drawWithContent.d(new DrawLambda(radius, placementOffset, block, 0));
      }
      case 1: {
        PendingFrameCallback response = (PendingFrameCallback) p;
        ComposeFunction1 action1;
        Resumable actions;
        Object result;
        // Runs only when both the callback and the continuation are present; otherwise the call
        // does nothing.
        if ((action1 = response.onFrame) != null && (actions = response.continuation) != null) {
          try {
            result = action1.invoke(value);
          } catch (Throwable error) {
            // A throw from the callback is wrapped as a Result failure, so the continuation is
            // resumed with the error instead of the exception escaping invoke.
            result = new Result.Failure(error);
          }

          actions.resumeWith(result);
        }
        return u;
      }
      case 2: {
        SemanticsReceiver actions = (SemanticsReceiver) p;
        actions.set(SelectionSemantics.handleKey, new HandleInfo(Handle.Cursor, value, SelectionHandleAnchor.Middle, true));
        return u;
      }
      default: {
        IdHolder token = (IdHolder) p;
        token.getClass();
        // Returns a Boolean that is true only when the holder's id equals the captured long.
        return token.id == value;
      }
    }
  }

}
