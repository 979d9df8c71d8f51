package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Endpoint-override switch of the configure form: ignored while saving; otherwise reports the
 * new value through onToggle, and turning override off also closes the open editor (onClose).
 */
public final class ToggleHandler implements Function1<Object, Object> {
    public final ConfigureUiState params;
    public final Function0 onClose;
    public final Function1 onToggle;
    public final int kind;

    public ToggleHandler(ConfigureUiState params, Function0 onClose, Function1 onToggle, int kind) {
        this.params = params;
        this.onClose = onClose;
        this.onToggle = onToggle;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object checked) {
        // While saving, neither callback runs, so the switch changes nothing.
        if (!params.isSaving) {
            onToggle.invoke(checked);
            // Any value but Boolean.TRUE, null included, counts as off. It closes the editor after
            // onToggle has reported it.
            if (!Boolean.TRUE.equals(checked)) {
                onClose.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
