package unnamed;

import com.elsalix.nexus.agentic.app.ui.nexus.content.ConfigureEditableField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Focus callback of one configure field: gaining focus opens that field's editor through
 * onActivate (kind 2 endpoint, 3 model, 4 API key, 5 prompt, 6 proxy).
 */
public final class FocusHandler implements Function1<Object, Object> {
    public final Function1 onActivate;
    public final int kind;

    public FocusHandler(Function1 onActivate, int kind) {
        this.onActivate = onActivate;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object focused) {
        // Only a gain of focus acts; false, null or a non-Boolean value does nothing.
        if (Boolean.TRUE.equals(focused)) {
            // Kind 4 and any unlisted kind reach the final branch and open the API key editor.
            onActivate.invoke(kind == 2 ? ConfigureEditableField.Endpoint : kind == 3 ? ConfigureEditableField.Model : kind == 5 ? ConfigureEditableField.Prompt : kind == 6 ? ConfigureEditableField.Proxy : ConfigureEditableField.ApiKey);
        }
        return Unit.INSTANCE;
    }
}
