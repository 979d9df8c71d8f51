package unnamed;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

/** The alignments and box calls of the swipe rows (ComposeUiUtils), under their renamed names. */
public final class BoxAlignment {
    public static final BoxAlignment INSTANCE = new BoxAlignment();
    /**
     * Read once when the class loads; these Alignment values do not change.
     */
    public static final Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
    public static final Alignment topStart = Alignment.Companion.getTopStart();
    public static final Alignment centerStart = Alignment.Companion.getCenterStart();
    public static final Alignment centerEnd = Alignment.Companion.getCenterEnd();

    private BoxAlignment() {
    }

    /** BoxScope.align */
    public Modifier align(Modifier modifier, Alignment alignment) {
        // Goes through the shared BoxScopeInstance, so the caller needs no box scope as receiver.
        return BoxScopeInstance.INSTANCE.align(modifier, alignment);
    }

    /** BoxWithConstraints(modifier) { content }: SurfaceDrawer.drawSurface and ImageVectorDrawer.draw. */
    public static void box(Modifier modifier, Function3 content, Composer composer) {
        // Only modifier and content come from the caller; every other argument is fixed here.
        BoxWithConstraintsKt.BoxWithConstraints(modifier, null, false, content, composer, 3078, 6);
    }
}
