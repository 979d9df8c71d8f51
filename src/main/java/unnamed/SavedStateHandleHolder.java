/*
 * Keeps the saved-state bundle for saved-state handles. restoreState runs at most once until the
 * next save. It merges any bundle it already holds with the bundle the registry has under the
 * handles-provider key. saveState starts from that held bundle, adds each handle's non-empty
 * produced bundle under the handle's key, and clears the restored flag so the next restoreState
 * reads from the registry again. The handle map is created lazily from the activity.
 */
package unnamed;

import android.os.Bundle;

import com.elsalix.nexus.agentic.app.MainActivity;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public final class SavedStateHandleHolder implements BundleSaver {
    public final CompositeHelper NHS;
    public final LazyValue Token;
    /**
     * Guards restoreState so that repeated calls between saves merge registry state only once.
     */
    public boolean restored;
    /**
     * Merged restored state; null until restoreState first runs, and used as the base of every
     * later save.
     */
    public Bundle bibo;

    public SavedStateHandleHolder(CompositeHelper savedStateRegistry, MainActivity viewModelContext) {
        this.NHS = savedStateRegistry;
        this.Token = kotlin.a.a(new ActivitySupplier(viewModelContext, 5));
    }

    @Override
    public final Bundle saveState() {
        Bundle bundleOf = ContextUtils.bundleOf(Arrays.copyOf(new Pair[0], 0));
        Bundle bundle = this.bibo;
        if (bundle != null) {
            bundleOf.putAll(bundle);
        }
        for (Map.Entry entry : (Set<Map.Entry>) ((StateMap) this.Token.getValue()).handles.entrySet()) {
            String str = (String) entry.getKey();
            Bundle saved = ((BundleProducer) ((SavedHandleEntry) entry.getValue()).handle.provider).produce();
            // Handles that produce an empty bundle are left out, so saving never writes empty
            // entries.
            if (!saved.isEmpty()) {
                // Fails fast with a NullPointerException if a handle key is null.
                str.getClass();
                bundleOf.putBundle(str, saved);
            }
        }
        this.restored = false;
        return bundleOf;
    }

    public final void restoreState() {
        if (!this.restored) {
            // The registry's bundle can be consumed only once, which is why the restored flag
            // stops a second call from losing it.
            Bundle consumeRestoredState = this.NHS.consumeRestoredState("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle bundleOf = ContextUtils.bundleOf(Arrays.copyOf(new Pair[0], 0));
            Bundle bundle = this.bibo;
            if (bundle != null) {
                bundleOf.putAll(bundle);
            }
            if (consumeRestoredState != null) {
                // Merged after the held bundle, so registry values overwrite entries with the same
                // key.
                bundleOf.putAll(consumeRestoredState);
            }
            this.bibo = bundleOf;
            this.restored = true;
            StateMap stateMap = (StateMap) this.Token.getValue();
        }
    }
}
