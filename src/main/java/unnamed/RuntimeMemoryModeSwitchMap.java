/*
 * Builds a lookup from memory-mode enum ordinals to the case numbers used in switch statements.
 * Ordinal 1 maps to 1, ordinal 0 maps to 2, and any other ordinal stays 0.
 */
package unnamed;

import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeAgentMemoryMode;

public abstract class RuntimeMemoryModeSwitchMap {
    public static final int[] $SwitchMap$com$niki914$nexus$agentic$runtime$settings$model$RuntimeAgentMemoryMode;

    static {
        // The array is sized to the enum's constant count, so each ordinal has a slot.
        int[] mapping = new int[RuntimeAgentMemoryMode.values().length];
        try {
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[0] = 2;
        } catch (NoSuchFieldError e2) {
        }
        $SwitchMap$com$niki914$nexus$agentic$runtime$settings$model$RuntimeAgentMemoryMode = mapping;
    }
}
