/*
 * Emoji-aware text helper that forwards input filters, all-caps and enabled changes to an
 * EmojiHelperDelegate. It forwards only once EmojiSupport reports it is configured; before that,
 * filters pass through unchanged.
 */
package unnamed;

import android.text.InputFilter;

public final class t60 extends AppDefaults {
    public final EmojiHelperDelegate helper;

    public t60(EditTextHost editText) {
        this.helper = new EmojiHelperDelegate(editText);
    }

    @Override
    public final InputFilter[] getFilters(InputFilter[] filters) {
        if (!EmojiSupport.isConfigured()) {
            // When EmojiSupport is not configured, the filters come back unchanged and no emoji
            // filter is added.
            return filters;
        }
        return this.helper.getFilters(filters);
    }

    @Override
    public final void setAllCaps(boolean enabled) {
        if (!EmojiSupport.isConfigured()) {
            return;
        }
        this.helper.setAllCaps(enabled);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        if (!EmojiSupport.isConfigured()) {
            // Even when EmojiSupport is unconfigured, the enabled flag is still written to the
            // helper, whereas the other two calls are skipped.
            this.helper.enabled = enabled;
        } else {
            this.helper.setEnabled(enabled);
        }
    }
}
