/*
 * Captures every argument of a LiquidTextFieldContainer call so the composable can be invoked
 * again later with the same values. invoke takes the Composer as its first argument and recomputes
 * both changed masks through IntHelper.updateChangedFlags. It then passes those masks, the
 * captured default mask and all captured fields straight through, and returns Unit. The second
 * argument is only null-checked, and its value does not affect the call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.VisualTransformation;
import com.elsalix.nexus.agentic.app.ui.infra.component.ComponentsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldInvoker implements Function2 {
    public final String label;
    public final int minLines;
    public final int maxLines;
    public final boolean singleLine;
    public final String text;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final VisualTransformation visualTransformation;
    public final Object trailingIcon;
    public final int changedBits;
    public final int changedBits1;
    public final int defaultBits;

    public TextFieldInvoker(String text, Function1 onValueChange, String label, Modifier modifier, boolean enabled, boolean singleLine, int minLines, int maxLines, boolean readOnly, VisualTransformation visualTransformation, Object trailingIcon, int changed, int changed1, int $default) {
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
        Composer compose = (Composer)scopeArg;
        ((Integer)flagsArg).getClass();
        // Setting the lowest bit of the first mask before updateChangedFlags follows the Compose
        // convention for re-invoking a composable from its restart scope. The second mask is
        // passed through without it.
        int forcedBits = this.changedBits | 1;
        int changed = IntHelper.updateChangedFlags(forcedBits);
        int changed1 = IntHelper.updateChangedFlags(this.changedBits1);
        ComponentsKt.LiquidTextFieldContainer(this.text, this.onValueChange, this.label, this.modifier, this.enabled, this.singleLine, this.minLines, this.maxLines, this.readOnly, this.visualTransformation, this.trailingIcon, compose, changed, changed1, this.defaultBits);
        return Unit.INSTANCE;
    }
}
