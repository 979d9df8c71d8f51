/*
 * Single shared ScopeStep, built with 0, 0 and 3, whose render ignores every argument except scope
 * and only flushes it.
 */
package unnamed;

public final class NoOpStage extends ScopeStep {
    public static final NoOpStage INSTANCE = new NoOpStage(0, 0, 3);

    @Override // unnamed.ScopeStep
    public final void render(RenderContext ctx, RenderTarget target, RenderScope scope, RenderOptions opts, RenderState state) {
        scope.flush();
    }

    public NoOpStage(int first, int second, int third) {
        super(first, second, third);
    }
}
