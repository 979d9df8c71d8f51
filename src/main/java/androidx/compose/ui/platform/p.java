package androidx.compose.ui.platform;

import androidx.compose.runtime.ProvidableCompositionLocal;

/** LocalDensity, under the name the decompiled composables use. */
public final class p {
    /**
     * Reading h needs a composition; it yields the density provided at that point.
     */
    public static final ProvidableCompositionLocal h = CompositionLocalsKt.getLocalDensity();

    private p() {
    }
}
