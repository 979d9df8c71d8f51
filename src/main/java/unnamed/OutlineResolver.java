/*
 * Outline-building contract; resolve derives a key from the three stores with computeKey and
 * passes it, with the same stores, to buildOutline.
 */
package unnamed;

public interface OutlineResolver {
   FloatStore buildOutline(long key, FloatStore first, FloatStore second, FloatStore third);

   FloatStore buildOutlineFromKey(long key, FloatStore first, FloatStore second, FloatStore third);

   long computeKey(FloatStore first, FloatStore second, FloatStore third);

   boolean isEnabled();

   default FloatStore resolve(FloatStore first, FloatStore second, FloatStore third) {
      return this.buildOutline(this.computeKey(first, second, third), first, second, third);
   }
}
