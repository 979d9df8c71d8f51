/*
 * Composable helper that runs a content lambda inside a restartable group. It registers a restart
 * block so the composer can rerun it with the same arguments.
 */
package unnamed;

public abstract class ChildContentKt {
   public static final int DEFAULT_FLAGS = 0;

   static {
      LocalDefaultLambda defaultLambda = new LocalDefaultLambda(29);
      new StaticLocalKey(defaultLambda);
   }

    public static final void ChildContent(final androidx.compose.runtime.internal.a content, ComposeScope
            composer, final int changed) {
      composer.startRestartGroup(442516910);
      // The change mask decides whether to compose the content or skip to the group end. For
      // example, low bits equal to 2 allow skipping.
      if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
         composer.startReplaceGroup(1766838549);
         composer.end(false);
         composer.startReplaceGroup(1767392772);
         content.invoke(composer, 6);
         composer.end(false);
      } else {
         composer.skipToGroupEnd();
      }

      RestartScope scope = composer.endRestartGroup();
      if (scope != null) {
         // The restart block captures content and changed, so a recomposition calls this function
         // again with them.
         scope.updateBlock = new RestartLambda(content, changed, 2);
      }
   }
}
