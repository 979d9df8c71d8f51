/*
 * Plain mutable holder of composition bookkeeping: content lambda, scope, effect, three flags,
 * owner and value, with no logic.
 */
package unnamed;

public final class ComposeState {
    public ComposeFunction2 contentLambda;
    public ComposeOwner scope;
    public ComposeEffect effect;
    public boolean isValid;
    public boolean isDirty;
    public boolean isSkipping;
    public ComposerHandle owner;
    public Object value;
}
