/*
 * Keeps a context and a coroutine scope and uses them to build a terminal backend for a requested
 * identity. The Shizuku identity gets a backend built directly from the stored context and scope,
 * and every other identity goes to a dispatching lambda.
 */
package unnamed;

import android.content.Context;

import com.elsalix.libterm.TerminalBackend;
import com.elsalix.libterm.TerminalIdentity;
import com.elsalix.libterm.TerminalOpenOptions;
import com.elsalix.libterm.backend.shizuku.ShizukuTerminalBackend;

import kotlinx.coroutines.CoroutineScope;

public final class AppContextHolder {
    public final CoroutineScope readSettings;
    public final Context settingsManager;

    public AppContextHolder(Context context, CoroutineScope coroutineScope) {
        this.readSettings = coroutineScope;
        // The application context is kept when there is one. If context is null, or
        // getApplicationContext returns null, the passed context is kept instead, so the field can
        // still be null.
        Context applicationContext = context != null ? context.getApplicationContext() : null;
        this.settingsManager = applicationContext != null ? applicationContext : context;
    }

    /** The backend factory of the runtime: Shizuku with this context, the others as without one (DispatchingLambda kind 9). */
    public final TerminalBackend create(TerminalIdentity identity, TerminalOpenOptions openOptions) {
        if (identity == TerminalIdentity.Shizuku) {
            return new ShizukuTerminalBackend(settingsManager, readSettings);
        }
        // Only this branch uses openOptions. The lambda's result is cast, so a result that is not
        // a TerminalBackend throws ClassCastException.
        return (TerminalBackend) new DispatchingLambda(9, readSettings).invoke(identity, openOptions);
    }
}
