package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The swipe rows' two content lambdas: the settings item's row content draws
 * ComposeUiUtils.TitledTextBlock, and that block's box content draws the title over the subtitle.
 */
public final class ContentCapture implements Function3 {
    public final int kind;
    public final String title;
    public final String subtitle;
    public final boolean singleLine;
    public final long titleColor;
    public final long subtitleColor;

    /**
     * This parameter order sets kind 0; the other constructor's order sets kind 1. The fields are
     * the same.
     */
    public ContentCapture(String title, String subtitle, boolean singleLine, long titleColor, long subtitleColor) {
        this.kind = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.singleLine = singleLine;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
    }

    /**
     * Same fields as the first constructor in a different order, which is the only thing that
     * selects kind 1.
     */
    public ContentCapture(boolean singleLine, long subtitleColor, String title, long titleColor, String subtitle) {
        this.kind = 1;
        this.title = title;
        this.subtitle = subtitle;
        this.singleLine = singleLine;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
    }

    @Override
    public final Object invoke(Object scope, Object c, Object changedArg) {
        // The arguments arrive boxed; a changed value that is not an Integer throws
        // ClassCastException.
        Composer composer = (Composer) c;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            // kind picks the block. Both receive the same fields.
            if (kind == 0) {
                ComposeUiUtils.TitledTextBlock(title, subtitle, singleLine, titleColor, subtitleColor, composer, 0);
            } else {
                TextBlocks.titled(title, subtitle, singleLine, titleColor, subtitleColor, composer, 0);
            }
        } else {
            // Skipping keeps the content from the last composition unchanged.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
