package unnamed;

import android.content.Context;

public final class AppContextHolder {
    public final CoroutineScope readSettings;
    public final Context settingsManager;

    public AppContextHolder(Context context, CoroutineScope coroutineScope) {
        this.readSettings = coroutineScope;
        // Uses the application context when there is one, so this holder does not keep an Activity
        // alive. Otherwise it falls back to the given context.
        Context applicationContext = context.getApplicationContext();
        this.settingsManager = applicationContext != null ? applicationContext : context;
    }
}
