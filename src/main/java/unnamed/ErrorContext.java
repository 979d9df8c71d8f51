/*
 * Wraps an execution context together with a throwable. All four context operations forward to the
 * wrapped context unchanged, so this behaves like it for lookups, folding and combining.
 */
package unnamed;

public final class ErrorContext implements ExecutionContext {
    public final ExecutionContext delegate;
    /**
     * Not read by any method here; it is only carried with the context.
     */
    public final Throwable error;

    public ErrorContext(ExecutionContext context, Throwable error) {
        this.delegate = context;
        this.error = error;
    }

    @Override
    public final ExecutionContext then(ExecutionContext other) {
        return this.delegate.then(other);
    }

    @Override
    public final CoroutineContextElement toNode(Key key) {
        return this.delegate.toNode(key);
    }

    @Override
    public final Object foldIn(ComposeFunction2 operation, Object initial) {
        return this.delegate.foldIn(operation, initial);
    }

    @Override
    public final ExecutionContext withScope(Key key) {
        return this.delegate.withScope(key);
    }
}
