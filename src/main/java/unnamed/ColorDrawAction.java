/*
 * Draw callback that fills the whole area with color and then runs the given block with the canvas
 * scaled by 0.7 about the center, returning Unit.
 */
package unnamed;

import androidx.compose.ui.graphics.AndroidPaint_androidKt;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.Paint;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ColorDrawAction implements Function2 {
   public final long color;

   public ColorDrawAction(long color) {
      this.color = color;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      DrawScope drawScope = (DrawScope)var1;
      Function1 block = (Function1)var2;
      drawScope.getClass();
      block.getClass();

      Canvas canvas = drawScope.getDrawContext().getCanvas();
      canvas.save();
      // The packed size holds width's float bits in the high 32 bits and height's in the low 32.
      float width = Float.intBitsToFloat((int)(DispatchingLambdaNamesKt.a(drawScope) >> 32));
      float height = Float.intBitsToFloat((int)(DispatchingLambdaNamesKt.a(drawScope) & 4294967295L));
      Paint paint = AndroidPaint_androidKt.Paint();
      DrawCalls.setColor(paint, this.color);
      canvas.drawRect(0.0F, 0.0F, width, height, paint);
      // The fill's save is restored here, so that the canvas is left as it was given.
      canvas.restore();
      long center = DrawCalls.center(drawScope);
      DrawContext context = drawScope.getDrawContext();
      // The size is saved before scaling so the finally block can undo the transform even when
      // block throws.
      long previousSize = DrawCalls.size(context);
      context.getCanvas().save();

      try {
         // 0.7 on both axes about the center leaves 15% on each side, e.g. 30 of a 200-wide area.
         DrawCalls.scale(context.getTransform(), 0.7F, 0.7F, center);
         block.invoke(drawScope);
      } finally {
         HashCombiner.restoreTransform(context, previousSize);
      }

      return UnitValue.INSTANCE;
   }
}
