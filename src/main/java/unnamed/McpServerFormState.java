/*
 * Immutable state of a server entry form: the editable name, url and headers text, an enabled
 * flag, the index of the entry being edited, an optional initial snapshot and one optional error
 * resource id per field. Changes are made by building a new instance through copy$default. That
 * method keeps each field whose mask bit is set and takes the passed value for the rest. equals,
 * hashCode and toString cover all nine fields.
 */
package unnamed;

public final class McpServerFormState {
    public final Integer editingIndex;
    public final boolean enabled;
    public final String headersInput;
    public final Integer headersErrorResId;
    public final McpServerSnapshot initialSnapshot;
    public final String name;
    public final Integer nameErrorResId;
    public final String url;
    public final Integer urlErrorResId;

    /**
     * The bit mask picks defaults: bit 1 gives a null editingIndex, 2 an empty name, 4 an empty
     * url, 8 enabled true and 16 empty headersInput. With mask 6 and name "a", the name still ends
     * up empty. The snapshot and all three error ids start null.
     */
    public McpServerFormState(Integer num, String str, String str2, boolean z, String str3, int i2) {
        this((i2 & 1) != 0 ? null : num, (i2 & 2) != 0 ? "" : str, (i2 & 4) != 0 ? "" : str2, (i2 & 8) != 0 ? true : z, (i2 & 16) != 0 ? "" : str3, null, null, null, null);
    }

    /**
     * Mask bits 1 to 256 follow field order, and a set bit keeps the current value. To change only
     * nameErrorResId, pass mask 511 - 64 = 447. Mask 0 replaces every field with the arguments.
     */
    public static McpServerFormState copy$default(McpServerFormState mcpServerFormState, Integer num, String str, String str2, boolean z, String str3, McpServerSnapshot mcpServerSnapshot, Integer num2, Integer num3, Integer num4, int i2) {
        Integer editingIndex = (i2 & 1) != 0 ? mcpServerFormState.editingIndex : num;
        String name = (i2 & 2) != 0 ? mcpServerFormState.name : str;
        String url = (i2 & 4) != 0 ? mcpServerFormState.url : str2;
        boolean enabled = (i2 & 8) != 0 ? mcpServerFormState.enabled : z;
        String headersInput = (i2 & 16) != 0 ? mcpServerFormState.headersInput : str3;
        McpServerSnapshot initialSnapshot = (i2 & 32) != 0 ? mcpServerFormState.initialSnapshot : mcpServerSnapshot;
        Integer nameErrorResId = (i2 & 64) != 0 ? mcpServerFormState.nameErrorResId : num2;
        Integer urlErrorResId = (i2 & 128) != 0 ? mcpServerFormState.urlErrorResId : num3;
        Integer headersErrorResId = (i2 & 256) != 0 ? mcpServerFormState.headersErrorResId : num4;
        // These calls throw NullPointerException when the source state, or the chosen name, url or
        // headersInput, is null, before any object is built.
        mcpServerFormState.getClass();
        name.getClass();
        url.getClass();
        headersInput.getClass();
        return new McpServerFormState(editingIndex, name, url, enabled, headersInput, initialSnapshot, nameErrorResId, urlErrorResId, headersErrorResId);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof McpServerFormState)) {
            return false;
        }
        McpServerFormState mcpServerFormState = (McpServerFormState) obj;
        return Intrinsics.areEqual(this.editingIndex, mcpServerFormState.editingIndex) && Intrinsics.areEqual(this.name, mcpServerFormState.name) && Intrinsics.areEqual(this.url, mcpServerFormState.url) && this.enabled == mcpServerFormState.enabled && Intrinsics.areEqual(this.headersInput, mcpServerFormState.headersInput) && Intrinsics.areEqual(this.initialSnapshot, mcpServerFormState.initialSnapshot) && Intrinsics.areEqual(this.nameErrorResId, mcpServerFormState.nameErrorResId) && Intrinsics.areEqual(this.urlErrorResId, mcpServerFormState.urlErrorResId) && Intrinsics.areEqual(this.headersErrorResId, mcpServerFormState.headersErrorResId);
    }

    @Override
    public final int hashCode() {
        Integer num = this.editingIndex;
        // Folds editingIndex, name, url, enabled and headersInput through HashCombiner. It then
        // mixes in the snapshot and the error ids, multiplying by 31 at each step. Null values
        // count as 0, matching the null-tolerant areEqual checks in equals.
        int m = HashCombiner.combineString(HashCombiner.combineBoolean(HashCombiner.combineString(HashCombiner.combineString((num == null ? 0 : num.hashCode()) * 31, this.name, 31), this.url, 31), 31, this.enabled), this.headersInput, 31);
        McpServerSnapshot mcpServerSnapshot = this.initialSnapshot;
        int hashCode = (m + (mcpServerSnapshot == null ? 0 : mcpServerSnapshot.hashCode())) * 31;
        Integer num2 = this.nameErrorResId;
        int hashCode2 = (hashCode + (num2 == null ? 0 : num2.hashCode())) * 31;
        Integer num3 = this.urlErrorResId;
        int hashCode3 = (hashCode2 + (num3 == null ? 0 : num3.hashCode())) * 31;
        Integer num4 = this.headersErrorResId;
        return hashCode3 + (num4 != null ? num4.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "McpServerFormState(editingIndex=" + this.editingIndex + ", name=" + this.name + ", url=" + this.url
                + ", enabled=" + this.enabled + ", headersInput=" + this.headersInput + ", initialSnapshot="
                + this.initialSnapshot + ", nameErrorResId=" + this.nameErrorResId + ", urlErrorResId="
                + this.urlErrorResId + ", headersErrorResId=" + this.headersErrorResId + ")";
    }

    /**
     * Full constructor used by the other constructor and by copy$default; no defaults are applied
     * here.
     */
    public McpServerFormState(Integer num, String str, String str2, boolean z, String str3, McpServerSnapshot mcpServerSnapshot, Integer num2, Integer num3, Integer num4) {
        HashCombiner.requireAllNonNull(str, str2, str3);
        this.editingIndex = num;
        this.name = str;
        this.url = str2;
        this.enabled = z;
        this.headersInput = str3;
        this.initialSnapshot = mcpServerSnapshot;
        this.nameErrorResId = num2;
        this.urlErrorResId = num3;
        this.headersErrorResId = num4;
    }
}
