/*
 * Picks a reflection factory once when the class loads. It uses the full Kotlin reflection
 * implementation if that class is on the classpath, otherwise the base ReflectFactory.
 */
package unnamed;

public abstract class ReflectionFactoryHolder {
    public static final ReflectFactory factory;

    static {
        ReflectFactory instance = null;
        try {
            // Any failure to load, build or cast the implementation leaves instance null, and the
            // code then falls back to the base factory.
            instance = (ReflectFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
        }
        factory = instance == null ? new ReflectFactory() : instance;
    }

    /**
     * The factory is only null-checked here, and each call wraps the class in a new ClassRef.
     */
    public static ClassRef kotlinClassOf(Class cls) {
        factory.getClass();
        return new ClassRef(cls);
    }
}
