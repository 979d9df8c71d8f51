/*
 * Pairs a lazy list state with a value derived from it through LazyListLambda, set up once in the
 * constructor.
 */
package unnamed;

public final class LazyListHolder {
    public final androidx.compose.foundation.lazy.b state;

    public final DerivedValue derivedState;

    public LazyListHolder(androidx.compose.foundation.lazy.b listState) {
        this.state = listState;
        this.derivedState = androidx.compose.runtime.f.c(new LazyListLambda(listState, 1));
    }
}
