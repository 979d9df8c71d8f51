/*
 * Creates the single shared AppContainer on first request and hands the same object back
 * afterwards; each container owns a new TaskRegistry, and a static ContainerExecutor is built once
 * when the class loads.
 */
package unnamed;

public final class AppContainer extends Equality {
    public static volatile AppContainer instance;
    public static final ContainerExecutor lock;
    public final TaskRegistry registry;

    static {
        lock = new ContainerExecutor(0);
    }

    public AppContainer() {
        super(21);
        this.registry = new TaskRegistry();
    }

    /**
     * The volatile read avoids taking the lock once an instance exists, and the second read inside
     * the lock keeps two threads racing on first use from each creating a container.
     */
    public static AppContainer getInstance() {
        AppContainer current = instance;
        if (current != null) {
            return current;
        }
        synchronized (AppContainer.class) {
            AppContainer existing = instance;
            if (existing != null) {
                return existing;
            }
            AppContainer created = new AppContainer();
            instance = created;
            return created;
        }
    }
}
