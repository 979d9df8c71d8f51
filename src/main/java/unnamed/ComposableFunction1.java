package unnamed;

import kotlin.jvm.functions.Function1;

/** A one-argument lambda (Kotlin's Function1), as BorderDrawer names its draw block. */
public interface ComposableFunction1 extends Function1 {
}
