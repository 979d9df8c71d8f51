package unnamed;

import kotlin.jvm.functions.Function3;

/** A composable body with a receiver scope (scope, composer, changed flags), as the decompiled lambdas name it. */
public interface ColorProvider extends Function3 {
}
