/*
 * Holds one immutable snapshot of the execution rules settings screen: the rule list, the form,
 * the loading and saving flags, an optional inline error and an optional delete confirmation.
 * Changes are made through copy, which builds a new instance. equals and hashCode compare by
 * value, so two states with the same content compare equal.
 */
package unnamed;

import java.util.List;

public final class ExecutionRulesUiState {

    public final List items;
    public final ExecutionRuleForm formState;
    public final boolean isLoading;
    public final boolean isSaving;
    public final InlineError inlineError;
    public final DeleteConfirmation deleteConfirmation;

    public ExecutionRulesUiState(List list, ExecutionRuleForm form, boolean z, boolean z2, InlineError error, DeleteConfirmation confirmation) {
        // A null list throws here. The form is not checked, but equals and hashCode dereference
        // formState, so a null form makes them throw.
        list.getClass();
        this.items = list;
        this.formState = form;
        this.isLoading = z;
        this.isSaving = z2;
        this.inlineError = error;
        this.deleteConfirmation = confirmation;
    }

    /**
     * A set bit in the mask means the old value is kept: 1 items, 2 formState, 4 isLoading, 8
     * isSaving, 16 inlineError, 32 deleteConfirmation. For example, mask 59 (1+2+8+16+32) keeps
     * everything except isLoading, which is taken from z.
     */
    public static ExecutionRulesUiState copy(ExecutionRulesUiState this_copy, List items, ExecutionRuleForm formState, boolean z, boolean z2, InlineError inlineError, DeleteConfirmation confirmation, int i) {
        List items2 = (i & 1) != 0 ? this_copy.items : items;
        ExecutionRuleForm formState2 = (i & 2) != 0 ? this_copy.formState : formState;
        boolean isLoading = (i & 4) != 0 ? this_copy.isLoading : z;
        boolean isSaving = (i & 8) != 0 ? this_copy.isSaving : z2;
        InlineError inlineError2 = (i & 16) != 0 ? this_copy.inlineError : inlineError;
        DeleteConfirmation deleteConfirmation = (i & 32) != 0 ? this_copy.deleteConfirmation : confirmation;
        // The null checks run after the values are chosen, so a null items argument is fine when
        // bit 1 selects the old list.
        this_copy.getClass();
        items2.getClass();
        formState2.getClass();
        return new ExecutionRulesUiState(items2, formState2, isLoading, isSaving, inlineError2, deleteConfirmation);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ExecutionRulesUiState) {
            ExecutionRulesUiState that = (ExecutionRulesUiState) other;
            if (java.util.Objects.equals(this.items, that.items) && this.formState.equals(that.formState) && this.isLoading == that.isLoading && this.isSaving == that.isSaving && java.util.Objects.equals(this.inlineError, that.inlineError) && java.util.Objects.equals(this.deleteConfirmation, that.deleteConfirmation)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Fields are chained with multiplier 31 in the same order that equals compares them, and
        // null error or confirmation contributes 0.
        int itemsHash = this.items.hashCode() * 31;
        int hash = HashKt.hashBoolean(HashKt.hashBoolean((this.formState.hashCode() + itemsHash) * 31, 31, this.isLoading), 31, this.isSaving);
        InlineError error = this.inlineError;
        int hashCode = (hash + (error == null ? 0 : error.hashCode())) * 31;
        DeleteConfirmation confirmation = this.deleteConfirmation;
        // The confirmation contributes only its target's hash. This stays consistent with equals
        // as long as equal confirmations have equal targets.
        return hashCode + (confirmation != null ? confirmation.target.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ExecutionRulesSettingsUiState(items=" + this.items + ", formState=" + this.formState + ", isLoading=" + this.isLoading + ", isSaving=" + this.isSaving + ", inlineError=" + this.inlineError + ", deleteConfirmation=" + this.deleteConfirmation + ")";
    }
}
