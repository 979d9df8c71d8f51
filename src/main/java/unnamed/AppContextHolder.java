package unnamed;

import android.content.Context;

import com.elsalix.libterm.TerminalBackend;
import com.elsalix.libterm.TerminalIdentity;
import com.elsalix.libterm.TerminalOpenOptions;
import com.elsalix.libterm.backend.libsu.LibsuTerminalBackend;
import com.elsalix.libterm.backend.shizuku.ShizukuTerminalBackend;
import com.elsalix.libterm.backend.ssh.SshTerminalBackend;

import kotlinx.coroutines.CoroutineScope;

public final class AppContextHolder {
    public final CoroutineScope readSettings;
    public final Context settingsManager;

    public AppContextHolder(Context context, CoroutineScope coroutineScope) {
        this.readSettings = coroutineScope;
        // Uses the application context when there is one, so this holder does not keep an Activity
        // alive. Otherwise it falls back to the given context.
        Context applicationContext = context != null ? context.getApplicationContext() : null;
        this.settingsManager = applicationContext != null ? applicationContext : context;
    }

    /** The backend factory of the runtime: one new backend per session. */
    public final TerminalBackend create(TerminalIdentity identity, TerminalOpenOptions openOptions) {
        switch (identity) {
            case User:
            case Su:
                return new LibsuTerminalBackend(identity, readSettings);
            case Shizuku:
                if (settingsManager == null) {
                    throw new IllegalStateException("Context is required for Shizuku sessions");
                }
                return new ShizukuTerminalBackend(settingsManager, readSettings);
            default:
                if (openOptions.getSsh() == null) {
                    throw new IllegalArgumentException("SSH open options are required");
                }
                return new SshTerminalBackend(openOptions.getSsh(), readSettings);
        }
    }
}
