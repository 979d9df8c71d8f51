/*
 * Immutable UI state for a settings screen of built-in tools, holding the item list, loading and
 * saving flags, and a description resource id with an optional argument. The static copy builds a
 * changed instance from an existing one. equals, hashCode and toString cover all five fields.
 */
package unnamed;

import java.util.List;

public final class BuiltinToolSettingsUiState {
    public final List items;
    public final boolean isLoading;
    public final boolean isSaving;
    public final int descriptionResId;
    public final String descriptionArg;

    public BuiltinToolSettingsUiState(List items, boolean isLoading, boolean isSaving, int descriptionResId, String descriptionArg) {
        // Throws NullPointerException at once when items is null; descriptionArg may be null.
        items.getClass();
        this.items = items;
        this.isLoading = isLoading;
        this.isSaving = isSaving;
        this.descriptionResId = descriptionResId;
        this.descriptionArg = descriptionArg;
    }

    /**
     * Bits of mask choose which arguments are replaced by the original's values: 1 keeps items, 2
     * keeps isLoading and 4 keeps isSaving. descriptionResId and descriptionArg always come from
     * the arguments. Example: mask 5 keeps items and isSaving from the original and uses the
     * passed loading flag.
     */
    public static BuiltinToolSettingsUiState copy(BuiltinToolSettingsUiState builtinToolSettingsUiState, List list, boolean loading, boolean saving, int descriptionResId, String descriptionArg, int mask) {
        if ((mask & 1) != 0) {
            list = builtinToolSettingsUiState.items;
        }
        List items = list;
        if ((mask & 2) != 0) {
            loading = builtinToolSettingsUiState.isLoading;
        }
        boolean isLoading = loading;
        if ((mask & 4) != 0) {
            saving = builtinToolSettingsUiState.isSaving;
        }
        builtinToolSettingsUiState.getClass();
        items.getClass();
        return new BuiltinToolSettingsUiState(items, isLoading, saving, descriptionResId, descriptionArg);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BuiltinToolSettingsUiState)) {
            return false;
        }
        BuiltinToolSettingsUiState builtinToolSettingsUiState = (BuiltinToolSettingsUiState) obj;
        return ObjectsUtil.safeEquals(this.items, builtinToolSettingsUiState.items) && this.isLoading == builtinToolSettingsUiState.isLoading && this.isSaving == builtinToolSettingsUiState.isSaving && this.descriptionResId == builtinToolSettingsUiState.descriptionResId && ObjectsUtil.safeEquals(this.descriptionArg, builtinToolSettingsUiState.descriptionArg);
    }

    @Override
    public final int hashCode() {
        String descriptionArg = this.descriptionArg;
        // A null descriptionArg contributes 0 instead of being dereferenced.
        return StringsUtil.combine(this.descriptionResId, HashUtils.combine(HashUtils.combine(this.items.hashCode() * 31, 31, this.isLoading), 31, this.isSaving), 31) + (descriptionArg == null ? 0 : descriptionArg.hashCode());
    }

    @Override
    public final String toString() {
        return "BuiltinToolSettingsUiState(items=" + this.items + ", isLoading=" + this.isLoading + ", isSaving=" + this.isSaving + ", descriptionResId=" + this.descriptionResId + ", descriptionArg=" + this.descriptionArg + ")";
    }
}
