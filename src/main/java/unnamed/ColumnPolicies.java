package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Compose's column measure policy and scope (published to Java only), for ComposeLambda3's column. */
public final class ColumnPolicies {
    /**
     * One stateless instance, shared by every column's content.
     */
    public static final ColumnScope Scope = ColumnScopeInstance.INSTANCE;

    private ColumnPolicies() {
    }

    /**
     * Must run during composition with the caller's changed flags; arrangement spaces children
     * vertically, and alignment places them horizontally.
     */
    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
