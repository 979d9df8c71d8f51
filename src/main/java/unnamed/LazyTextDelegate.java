/*
 * Implements AnnotatedTextSource by forwarding kind, name, size and per-index queries to the
 * source obtained from textDelegate, which is built from the ComposeModifier given to the
 * constructor. isNullable, isInline and getAnnotations answer false, false and an empty list on
 * their own, so they never read the delegate.
 */
package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;

public final class LazyTextDelegate implements AnnotatedTextSource {
    public final LazyValue textDelegate;

    public LazyTextDelegate(ComposeModifier composeModifier) {
        this.textDelegate = kotlin.a.a(composeModifier);
    }

    @Override // unnamed.AnnotatedTextSource
    public final Equality getKind() {
        return getDelegate().getKind();
    }

    @Override // unnamed.AnnotatedTextSource
    public final int indexOf(String str) {
        // A null name throws NullPointerException before the delegate is reached.
        str.getClass();
        return getDelegate().indexOf(str);
    }

    @Override // unnamed.AnnotatedTextSource
    public final String getName() {
        return getDelegate().getName();
    }

    @Override // unnamed.AnnotatedTextSource
    public final int size() {
        return getDelegate().size();
    }

    @Override // unnamed.AnnotatedTextSource
    public final String nameAt(int index) {
        return getDelegate().nameAt(index);
    }

    @Override // unnamed.AnnotatedTextSource
    public final boolean isNullable() {
        return false;
    }

    public final AnnotatedTextSource getDelegate() {
        // Every forwarding call goes through here, and a value that is not an AnnotatedTextSource
        // fails with ClassCastException.
        return (AnnotatedTextSource) this.textDelegate.getValue();
    }

    @Override // unnamed.AnnotatedTextSource
    public final List getAnnotations() {
        return EmptyList.b;
    }

    @Override // unnamed.AnnotatedTextSource
    public final boolean isInline() {
        return false;
    }

    @Override // unnamed.AnnotatedTextSource
    public final List annotationsAt(int index) {
        return getDelegate().annotationsAt(index);
    }

    @Override // unnamed.AnnotatedTextSource
    public final AnnotatedTextSource elementAt(int index) {
        return getDelegate().elementAt(index);
    }

    @Override // unnamed.AnnotatedTextSource
    public final boolean isOptionalAt(int index) {
        return getDelegate().isOptionalAt(index);
    }
}
