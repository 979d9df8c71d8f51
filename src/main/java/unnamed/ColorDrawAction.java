package unnamed;

/**
 * Fills the whole draw area with the colour, then draws the block scaled to 70% around the centre.
 */
public final class ColorDrawAction implements ComposeFunction2 {
   public final long color;

   public ColorDrawAction(long color) {
      this.color = color;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      androidx.compose.ui.graphics.drawscope.a drawScope = (androidx.compose.ui.graphics.drawscope.a)var1;
      ComposeFunction1 block = (ComposeFunction1)var2;
      drawScope.getClass();
      block.getClass();

      DrawCanvas canvas = drawScope.g0().getCanvas();
      canvas.save();
      // The size is packed into a long: the high 32 bits hold the width float bits and the low 32
      // bits the height.
      float width = Float.intBitsToFloat((int)(drawScope.a() >> 32));
      float height = Float.intBitsToFloat((int)(drawScope.a() & 4294967295L));
      DrawOptions paint = CollectionIndicesKt.createPaint();
      paint.setColor(this.color);
      canvas.drawRect(0.0F, 0.0F, width, height, paint);
      long center = drawScope.C0();
      DrawContextState context = drawScope.g0();
      long previousSize = context.getSize();
      context.getCanvas().save();

      try {
         ((DrawTransformTarget)context.transform).scale(0.7F, 0.7F, center);
         block.invoke(drawScope);
      } finally {
         // Restore runs even if the block throws, so the scale does not leak into later drawing.
         HashCombiner.restoreTransform(context, previousSize);
      }

      return UnitValue.INSTANCE;
   }
}
