/*
 * Derives one UI flag or number from a Compose State, and the kind fixed at construction picks the
 * rule. Kinds 0, 2, 4 and 11 report unsaved edits by comparing a form's saved snapshot with its
 * current values, and kind 9 compares draft content with saved content. Kinds 1, 3, 5, 10 and 12
 * report whether a delete prompt is pending. The remaining kinds pass the value through or read it
 * as a float with a fallback when there is no holder. The value is read on each call, so results
 * follow the latest state.
 */
package unnamed;

import com.elsalix.nexus.agentic.app.ui.nexus.model.ConfigureScene;
import com.elsalix.nexus.agentic.app.ui.nexus.model.SettingsStatesKt;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;

public final class SceneStateSupplier implements Function0<Object> {
    public final int kind;
    public final State holder;

    public SceneStateSupplier(State holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        return compute();
    }

    public final Object compute() {
        int kind = this.kind;
        float value = 0.0f;
        boolean result = false;
        State holder = this.holder;
        switch (kind) {
            case 0: {
                CustomToolForm form = ((CustomToolUiState) holder.getValue()).form;
                ShellTool saved = form.saved;
                // With no saved snapshot, such as a form not yet saved, the form counts as
                // unchanged and the result is false.
                if (saved != null) {
                    // XOR with true negates equals, so the result is true only when the saved tool
                    // differs from the values rebuilt from the form.
                    result = true ^ saved.equals(ConfigureHelpers.toSettingsValues(form));
                }
                return Boolean.valueOf(result);
            }
            case 1:
                // A pending delete dialog of any kind makes this true.
                if (((CustomToolUiState) holder.getValue()).deleteDialog != null) {
                    result = true;
                }
                return Boolean.valueOf(result);
            case 2: {
                ExecutionRuleForm form = ((ExecutionRulesUiState) holder.getValue()).formState;
                ExecutionRuleSettings saved = form.saved;
                if (saved != null) {
                    result = true ^ saved.equals(SettingsStatesKt.toExecutionRuleSettings(form));
                }
                return Boolean.valueOf(result);
            }
            case 3:
                if (((ExecutionRulesUiState) holder.getValue()).deleteConfirmation != null) {
                    result = true;
                }
                return Boolean.valueOf(result);
            case 4: {
                McpForm form = ((McpSettingsState) holder.getValue()).form;
                McpServerSnapshot saved = form.saved;
                if (saved != null) {
                    result = true ^ saved.equals(form.snapshot());
                }
                return Boolean.valueOf(result);
            }
            case 5:
                if (((McpSettingsState) holder.getValue()).deleteConfirmation != null) {
                    result = true;
                }
                return Boolean.valueOf(result);
            case 6:
                // True only when the scene is Settings and the settings action is enabled, and the
                // state value is read separately for each check.
                return Boolean.valueOf((((ConfigureUiState) holder.getValue()).scene == ConfigureScene.Settings) && ConfigureHelpers.isSettingsActionEnabled((ConfigureUiState) holder.getValue()));
            case 7:
                // Kinds 7 and 8 hand on the holder's (boxed) value.
                return holder.getValue();
            case 8: {
                return holder.getValue();
            }
            case 9: {
                SkillDraft form = ((SkillSettingsState) holder.getValue()).getDraft();
                // Unlike the other edit checks there is no null-saved guard, so any difference
                // between current and saved content counts as an edit, and a null current content
                // would throw.
                return Boolean.valueOf(!form.getContent().equals(form.getSavedContent()));
            }
            case 10:
                if (((SkillSettingsState) holder.getValue()).getPendingDelete() != null) {
                    result = true;
                }
                return Boolean.valueOf(result);
            case 11: {
                TakeoverDraft form = ((TakeoverSettingsState) holder.getValue()).getDraft();
                TakeoverRuleFormSnapshot saved = form.getSaved();
                if (saved != null) {
                    result = true ^ saved.equals(SettingsStatesKt.toTakeoverSettings(form));
                }
                return Boolean.valueOf(result);
            }
            case 12:
                if (((TakeoverSettingsState) holder.getValue()).getPendingDelete() != null) {
                    result = true;
                }
                return Boolean.valueOf(result);
            case 13:
                // A missing holder yields 0 here and in kind 14.
                if (holder != null) {
                    value = ((Number) holder.getValue()).floatValue();
                }
                return Float.valueOf(value);
            case 14:
                if (holder != null) {
                    value = ((Number) holder.getValue()).floatValue();
                }
                return Float.valueOf(value);
            case 15:
                if (holder != null) {
                    value = ((Number) holder.getValue()).floatValue();
                }
                // Kinds 15 and 16 are true only for a strictly positive value, so a missing holder
                // gives false.
                return Boolean.valueOf(value > 0.0f);
            case 16:
                if (holder != null) {
                    value = ((Number) holder.getValue()).floatValue();
                }
                return Boolean.valueOf(value > 0.0f);
            default:
                // The fallback here is 1.0 rather than 0 when there is no holder.
                return Float.valueOf(holder != null ? ((Number) holder.getValue()).floatValue() : 1.0f);
        }
    }
}
