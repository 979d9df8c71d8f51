/*
 * Subclass of kotlinx.coroutines.flow.a that stores the given transform.
 */
package unnamed;

public final class TransformFlow extends kotlinx.coroutines.flow.a {
   public final ComposeFunction2 transform;

   public TransformFlow(ComposeFunction2 transform) {
      this.transform = transform;
   }
}
