package unnamed;

import kotlin.jvm.functions.Function1;

/** A one-argument lambda (Kotlin's Function1), as the decompiled lambdas name it. */
public interface ComposeFunction1 extends Function1 {
}
