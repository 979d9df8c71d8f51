/*
 * Abstract Dialog base declaring the LifecycleHost, BackPressHost, ViewTreeHost and ValueProvider
 * interfaces.
 */
package unnamed;

import android.app.Dialog;

public abstract class BaseDialog extends Dialog implements LifecycleHost, BackPressHost, ViewTreeHost, ValueProvider {
  protected BaseDialog() { super(null); }
}
