/*
 * Maps tool-conflict policy ordinals to switch case numbers: ordinal 0 maps to 1, and every other
 * ordinal stays 0.
 */
package unnamed;

import com.elsalix.s3ss10n.ToolConflictPolicy;

public abstract class ToolConflictPolicySwitchMap {
    public static final int[] $SwitchMap$com$niki914$s3ss10n$ToolConflictPolicy;

    static {
        int[] mapping = new int[ToolConflictPolicy.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$niki914$s3ss10n$ToolConflictPolicy = mapping;
    }
}
