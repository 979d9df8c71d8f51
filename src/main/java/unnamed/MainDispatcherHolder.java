/*
 * Picks the main dispatcher once, during class initialization. It is the default unless a system
 * property enables the factory-provided one.
 */
package unnamed;

public abstract class MainDispatcherHolder {
    public static final MainDispatcher mainDispatcher;

    static {
        int mode = ModeHolder.MODE;
        String val = null;

        try {
            val = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException e) {
            // unreadable property counts as unset
        }
        // Only a case-insensitive "true" enables it; a missing or unreadable property, or any
        // other value such as "yes", keeps the default.
        boolean disabled = val != null ? !Boolean.parseBoolean(val) : true;

        MainDispatcher result;
        if (disabled) {
            result = DispatcherDefaults.DEFAULT;
        } else {
            MainDispatcherLoader loader = MainDispatcherFactory.INSTANCE;
            MainDispatcherImpl factory = FactoryProvider.MAIN;
            result = factory;
            MainDispatcherImpl dispatcher = factory != null ? factory.immediate : null;
            // A missing factory dispatcher also falls back to the default.
            if (result == null) {
                result = DispatcherDefaults.DEFAULT;
            }
        }
        mainDispatcher = result;
    }
}
