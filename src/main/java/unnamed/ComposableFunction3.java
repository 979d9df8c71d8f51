package unnamed;

import kotlin.jvm.functions.Function3;

/** A composable body with a receiver scope (scope, composer, changed flags), as TextFieldLabelContent names it. */
public interface ComposableFunction3 extends Function3 {
}
