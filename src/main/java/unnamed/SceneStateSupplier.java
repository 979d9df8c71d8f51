package unnamed;

import com.elsalix.nexus.agentic.app.ui.nexus.model.ConfigureScene;
import com.elsalix.nexus.agentic.app.ui.nexus.model.SettingsStatesKt;

public final class SceneStateSupplier implements ComposeModifier {
    public final int kind;
    public final ObservableState holder;

    public SceneStateSupplier(ObservableState holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    /**
     * Each kind reads a different state shape from the holder; a kind paired with the wrong holder
     * type fails with a ClassCastException.
     */
    @Override
    public final Object compute() {
        int kind = this.kind;
        float value = 0.0f;
        boolean result = false;
        ObservableState holder = this.holder;
        switch (kind) {
            case 0: {
                // Kinds 0, 2, 4 and 11 report "unsaved changes": false while nothing has been
                // saved yet, otherwise true when the form differs from the saved snapshot.
                SettingsForm form = ((SettingsPageState) holder.getValue()).form;
                SettingsValues saved = form.saved;
                if (saved != null) {
                    // XOR with true negates equality, so equal values give false.
                    result = true ^ saved.equals(ConfigureHelpers.toSettingsValues(form));
                }
                return Boolean.valueOf(result);
            }
            case 1:
                // Kinds 1, 3, 5, 10 and 12 report whether a dialog or confirmation is currently
                // open.
                if (((SettingsPageState) holder.getValue()).pendingDialog != null) {
                    result = true;
                }
                return Boolean.valueOf(result);
            case 2: {
                ExecutionRuleForm form = ((ExecutionRulePageState) holder.getValue()).form;
                ExecutionRuleSettings saved = form.saved;
                if (saved != null) {
                    result = true ^ saved.equals(SettingsStatesKt.toExecutionRuleSettings(form));
                }
                return Boolean.valueOf(result);
            }
            case 3:
                if (((ExecutionRulePageState) holder.getValue()).deleteConfirmation != null) {
                    result = true;
                }
                return Boolean.valueOf(result);
            case 4: {
                EditorForm form = ((EditorPageState) holder.getValue()).form;
                EditorValues saved = form.saved;
                if (saved != null) {
                    result = true ^ saved.equals(kotlin.collections.a.U(form));
                }
                return Boolean.valueOf(result);
            }
            case 5:
                if (((EditorPageState) holder.getValue()).deleteConfirmation != null) {
                    result = true;
                }
                return Boolean.valueOf(result);
            case 6:
                // Enabled only on the Settings scene and only when the settings action itself
                // allows it.
                return Boolean.valueOf((((ConfigureUiState) holder.getValue()).scene == ConfigureScene.Settings) && ConfigureHelpers.isSettingsActionEnabled((ConfigureUiState) holder.getValue()));
            case 7:
                // Kinds 7 and 8 rewrap the packed value in a new PackedValue, leaving the holder's
                // object unshared.
                return new PackedValue(((PackedValue) holder.getValue()).packed);
            case 8: {
                SharedSpec spec = SharedSpecs.DEFAULT;
                return new PackedValue(((PackedValue) holder.getValue()).packed);
            }
            case 9: {
                FormValues form = ((FormPageState) holder.getValue()).form;
                // Unlike the saved-snapshot kinds, kind 9 compares against an initial value that
                // is always present.
                return Boolean.valueOf(!form.current.equals(form.initial));
            }
            case 10:
                if (((FormPageState) holder.getValue()).pendingDialog != null) {
                    result = true;
                }
                return Boolean.valueOf(result);
            case 11: {
                TakeoverForm form = ((TakeoverPageState) holder.getValue()).form;
                TakeoverSettings saved = form.saved;
                if (saved != null) {
                    result = true ^ saved.equals(SettingsStatesKt.toTakeoverSettings(form));
                }
                return Boolean.valueOf(result);
            }
            case 12:
                if (((TakeoverPageState) holder.getValue()).pendingDialog != null) {
                    result = true;
                }
                return Boolean.valueOf(result);
            case 13:
                // A null holder reads as 0 for kinds 13 to 16, so 15 and 16 then report false.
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
                return Boolean.valueOf(value > 0.0f);
            case 16:
                if (holder != null) {
                    value = ((Number) holder.getValue()).floatValue();
                }
                return Boolean.valueOf(value > 0.0f);
            default:
                // Every other kind falls back to 1.0 when the holder is null, not 0.
                return Float.valueOf(holder != null ? ((Number) holder.getValue()).floatValue() : 1.0f);
        }
    }
}
