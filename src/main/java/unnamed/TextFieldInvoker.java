package unnamed;

import com.elsalix.nexus.agentic.app.ui.infra.component.ComponentsKt;

/**
 * Keeps the arguments of one LiquidTextFieldContainer call so that invoke can repeat it with the
 * same values.
 */
public final class TextFieldInvoker implements ComposeFunction2 {
    public final String label;
    public final int minLines;
    public final int maxLines;
    public final boolean singleLine;
    public final String text;
    public final ComposeFunction1 onValueChange;
    public final Modifier2 modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextTransformation visualTransformation;
    public final ColorProvider trailingIcon;
    public final int changedBits;
    public final int changedBits1;
    public final int defaultBits;

    public TextFieldInvoker(String text, ComposeFunction1 onValueChange, String label, Modifier2 modifier, boolean enabled, boolean singleLine, int minLines, int maxLines, boolean readOnly, TextTransformation visualTransformation, ColorProvider trailingIcon, int changed, int changed1, int $default) {
        this.text = text;
        this.onValueChange = onValueChange;
        this.label = label;
        this.modifier = modifier;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.readOnly = readOnly;
        this.visualTransformation = visualTransformation;
        this.trailingIcon = trailingIcon;
        this.changedBits = changed;
        this.changedBits1 = changed1;
        this.defaultBits = $default;
    }

    @Override
    public Object invoke(Object scopeArg, Object flagsArg) {
        ComposeScope compose = (ComposeScope)scopeArg;
        ((Integer)flagsArg).getClass();
        // Bit 0 of the first changed mask is forced on. Both masks pass through
        // updateChangedFlags, while defaultBits passes unchanged.
        int forcedBits = this.changedBits | 1;
        int changed = IntHelper.updateChangedFlags(forcedBits);
        int changed1 = IntHelper.updateChangedFlags(this.changedBits1);
        ComponentsKt.LiquidTextFieldContainer(this.text, this.onValueChange, this.label, this.modifier, this.enabled, this.singleLine, this.minLines, this.maxLines, this.readOnly, this.visualTransformation, this.trailingIcon, compose, changed, changed1, this.defaultBits);
        return Unit.INSTANCE;
    }
}
