/*
 * Base context wrapper built with no base context; PLACEHOLDER is a static null.
 */
package unnamed;

import android.content.ContextWrapper;

public abstract class AbstractContextHolder extends ContextWrapper {
    public static final Object PLACEHOLDER = null;

    protected AbstractContextHolder() {
        super(null);
    }
}
