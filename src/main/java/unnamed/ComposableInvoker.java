/*
 * Captures every argument of an input-field call and replays them into TextInputs.inputField each
 * time it is invoked with a composition scope. This lets the same field be recomposed later with
 * identical parameters.
 */
package unnamed;

public final class ComposableInvoker implements ComposeFunction2 {
    public final String text;
    public final ComposeFunction1 onTextChange;
    public final String hint;
    public final UiModifier modifier;
    public final boolean enabled;
    public final boolean singleLine;
    public final int minLines;
    public final int maxLines;
    public final boolean isError;
    public final ColorProvider trailingContent;
    public final int changedMask;
    public final int defaults;

    public ComposableInvoker(String text, ComposeFunction1 onTextChange, String hint, UiModifier modifier, boolean enabled, boolean singleLine, int minLines, int maxLines, boolean isError, ColorProvider trailingContent, int changedMask, int defaults) {
        this.text = text;
        this.onTextChange = onTextChange;
        this.hint = hint;
        this.modifier = modifier;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.isError = isError;
        this.trailingContent = trailingContent;
        this.changedMask = changedMask;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope composeScope = (ComposeScope) obj;
        ((Integer) obj2).getClass();
        // Setting the low bit of the captured changed mask before the flags are updated forces the
        // replayed call to treat its inputs as changed.
        int flags = IntHelper.updateChangedFlags(this.changedMask | 1);
        TextInputs.inputField(this.text, this.onTextChange, this.hint, this.modifier, this.enabled, this.singleLine, this.minLines, this.maxLines, this.isError, this.trailingContent, composeScope, flags, this.defaults);
        return UnitValue.INSTANCE;
    }
}
