/*
 * Composable content block run with a ColumnScope receiver: it adds PaddingUtils.defaultModifier
 * to the stored modifier and emits a HexUtils.Surface with WindowBoundsProvider.Center, whose body
 * is a ListItemContent built from the other twelve stored values. The constructor only copies its
 * thirteen arguments into fields by position, for example selectedIndex receives scrollState, so
 * each invocation rebuilds the content from the same captured values.
 */
package unnamed;

public final class CompositionContentLambda implements ComposableFunction3 {
    public final Modifier tabs;
    public final long selectedIndex;
    public final EventBus tabState;
    public final boolean enabled;
    public final OnClick shape;
    public final TextFieldColors colors;
    public final Dp indicator;
    public final long contentPadding;
    public final long contentSpacing;
    public final ComposableFunction2 enterTransition;
    public final ComposableFunction2 exitTransition;
    public final ComposableFunction3 leadingContent;
    public final ComposableFunction3 trailingContent;

    public CompositionContentLambda(Modifier modifier, long scrollState, EventBus function1,
            boolean enabled, OnClick function2, TextFieldColors textFieldColors, Dp dp, long j,
            long j2, ComposableFunction2 function22, ComposableFunction2 function23,
            ComposableFunction3 function3, ComposableFunction3 function32) {
        this.tabs = modifier;
        this.selectedIndex = scrollState;
        this.tabState = function1;
        this.enabled = enabled;
        this.shape = function2;
        this.colors = textFieldColors;
        this.indicator = dp;
        this.contentPadding = j;
        this.contentSpacing = j2;
        this.enterTransition = function22;
        this.exitTransition = function23;
        this.leadingContent = function3;
        this.trailingContent = function32;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope columnScope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        ((Integer) obj3).getClass();
        columnScope.getClass();
        // then() appends, so the default padding comes after the caller's modifier in the chain;
        // swapping the two changes which modifier wraps the other.
        Modifier modifierAppend = this.tabs.then(PaddingUtils.defaultModifier);
        // The integer key given to composableLambda and the trailing 3120 and 4 passed to Surface
        // go through unchanged; the lambda receives the composer with the key.
        HexUtils.Surface(ComposeUnits.toModifier(modifierAppend), WindowBoundsProvider.Center, ComposeUnits.composableLambda(1638517549,
                new ListItemContent(this.selectedIndex, this.tabState, this.enabled, this.shape, this.colors, this.indicator, this.contentPadding, this.contentSpacing, this.enterTransition, this.exitTransition, this.leadingContent, this.trailingContent), composer), composer, 3120, 4);
        return Unit.INSTANCE;
    }
}
