/*
 * A ParentJob over the given upstream handle whose shouldHandle returns false for every exception.
 */
package unnamed;

public final class ErrorFilter extends ParentJob {
   @Override
   public final boolean shouldHandle(Throwable exception) {
      return false;
   }

   public ErrorFilter(JobHandle upstream) {
      super(upstream);
   }
}
