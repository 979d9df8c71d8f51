/*
 * Re-invokes ThemedComponents.render with the enabled, modifier, checked and colors values
 * captured at construction, taking only the composer from the call.
 */
package unnamed;

public final class ThemedContent implements ComposeFunction2 {
    public final boolean enabled;
    public final ComposeModifier modifier;
    public final boolean checked;
    public final ThemeColors colors;
    public final int changedFlags;

    public ThemedContent(boolean enabled, ComposeModifier modifier, boolean checked, ThemeColors colors, int changedFlags) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.checked = checked;
        this.colors = colors;
        this.changedFlags = changedFlags;
    }

    @Override // unnamed.ComposeFunction2
    public Object invoke(Object obj, Object obj2) {
        ComposeScope composeScope = (ComposeScope) obj;
        // ORs 1 into the captured changed flags before passing them through updateChangedFlags.
        int flags = IntHelper.updateChangedFlags(this.changedFlags | 1);
        ThemedComponents.render(this.enabled, this.modifier, this.checked, this.colors, composeScope, flags);
        return Unit.INSTANCE;
    }
}
