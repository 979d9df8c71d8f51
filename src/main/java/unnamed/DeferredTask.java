/*
 * Defers one of two jobs to a Runnable, chosen by kind. Kind 0 starts an action mode using a
 * callback built from a text menu provider, and closes the session if none starts. Any other kind
 * looks up an emoji font provider config for a context and starts loading the font on the supplied
 * executor, reporting any failure to the callback. The three Object fields are cast according to
 * kind, so callers must pass the matching types.
 */
package unnamed;

import android.content.Context;
import android.view.ActionMode;

import java.util.concurrent.ThreadPoolExecutor;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object host;
    public final Object listener;
    public final Object worker;

    public DeferredTask(Object host, Object listener, Object worker, int i) {
        this.kind = i;
        this.host = host;
        this.listener = listener;
        this.worker = worker;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                androidx.compose.foundation.text.contextmenu.internal.a contextMenu = (androidx.compose.foundation.text.contextmenu.internal.a) this.host;
                TextMenuProvider provider = (TextMenuProvider) this.listener;
                TextMenuSession session = (TextMenuSession) this.worker;
                // When startActionMode returns null, the session is closed at once; when it
                // returns a mode, the session is left open.
                ActionMode supportActionMode = contextMenu.a.startActionMode(new ActionModeCallback(provider), 1);
                Equality.areEqual(contextMenu.h_2, supportActionMode);
                if (supportActionMode == null) {
                    session.close();
                    return;
                }
                return;
            default:
                ValueHolder holder = (ValueHolder) this.host;
                LoadCallback callback = (LoadCallback) this.listener;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.worker;
                try {
                    // holder.value must be a Context, otherwise the cast throws and the catch
                    // block reports the failure.
                    FontProviderConfig config = FontProviderLookup.find((Context) holder.value);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontLoaderImpl loader = (FontLoaderImpl) config.loader;
                    // The executor is written while holding the loader's lock, so code that reads
                    // it under the same lock sees the new value.
                    synchronized (loader.lock) {
                        loader.executor = threadPoolExecutor;
                    }
                    ((FontLoader) config.loader).load(new LoadCallbackAdapter(callback, threadPoolExecutor));
                    return;
                } catch (Throwable throwable) {
                    callback.onFailed(throwable);
                    threadPoolExecutor.shutdown();
                    return;
                }
        }
    }
}
