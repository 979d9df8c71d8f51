/*
 * Two composition-local keys created when the class loads. Each key gets its own default-value
 * factory built from the same code.
 */
package unnamed;

public abstract class ThemeStyles {
    public static final CompositionLocalKey primaryStyle;
    public static final CompositionLocalKey secondaryStyle;

    static {
        DefaultValueFactory factory = new DefaultValueFactory(19);
        primaryStyle = new CompositionLocalKey(factory);
        factory = new DefaultValueFactory(19);
        secondaryStyle = new CompositionLocalKey(factory);
    }
}
