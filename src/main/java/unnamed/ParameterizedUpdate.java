/*
 * Captures every argument of one TextComposables.basicText call so that it can be replayed later
 * as a two-argument function taking a ComposeScope and an Integer.
 */
package unnamed;

public final class ParameterizedUpdate implements ComposeFunction2 {
    public final String text;
    public final Modifier2 modifier;
    public final TextStyleSpec style;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final TextOptions options;
    public final int changed;
    public final int defaults;

    public ParameterizedUpdate(String text, Modifier2 modifier, TextStyleSpec style, int overflow, boolean softWrap, int maxLines, int minLines, TextOptions options, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.options = options;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ComposeScope composeScope = (ComposeScope) composer;
        ((Integer) changedArg).getClass();
        // Only the stored changed value feeds the flags: it is OR-ed with 1 and then passed
        // through updateChangedFlags, e.g. 4 becomes 5 first. The Integer argument is only
        // null-checked, and defaults passes through unchanged.
        int updatedFlags = IntHelper.updateChangedFlags(this.changed | 1);
        TextComposables.basicText(this.text, this.modifier, this.style, this.overflow, this.softWrap, this.maxLines, this.minLines, this.options, composeScope, updatedFlags, this.defaults);
        return UnitValue.INSTANCE;
    }
}
