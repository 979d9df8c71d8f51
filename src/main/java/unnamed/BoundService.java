/*
 * Immutable pair of a component name and the IBinder held for it.
 */
package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

public final class BoundService {
    public final ComponentName componentName;
    public final IBinder service;

    public BoundService(ComponentName componentName, IBinder iBinder) {
        this.componentName = componentName;
        this.service = iBinder;
    }
}
