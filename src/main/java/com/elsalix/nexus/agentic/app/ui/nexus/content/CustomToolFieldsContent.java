/*
 * Renders the name, description and enabled controls of the custom tool form inside an animated
 * visibility block. It reads the form and the busy flag from the stored CustomToolUiState and
 * resolves each label, hint and error text through the composer. The name and description text
 * fields go through NexusContentScreens.EnumDropdownField with a formSpacer between them, and the
 * enabled switch is a settings row. All three controls share one enabled flag, so a busy state
 * locks the whole form at once.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content;

import com.elsalix.nexus.agentic.R;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import unnamed.CustomToolForm;
import unnamed.CustomToolUiState;
import kotlin.Unit;
import unnamed.Strings;
import unnamed.EditableFields;

public final class CustomToolFieldsContent implements Function3 {
    /**
     * model is passed unchanged to both text fields and is not read here.
     */
    public final Object model;
    public final CustomToolUiState settings;
    public final Function1 onNameChange;
    public final Function1 onDescriptionChange;
    public final Function1 onEnabledChange;

    public CustomToolFieldsContent(Object model, CustomToolUiState settings, Function1 onNameChange, Function1 onDescriptionChange, Function1 onEnabledChange) {
        this.model = model;
        this.settings = settings;
        this.onNameChange = onNameChange;
        this.onDescriptionChange = onDescriptionChange;
        this.onEnabledChange = onEnabledChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return d(obj, obj2, obj3);
    }

    /**
     * The three arguments must be an AnimatedVisibilityScope, a Composer and a boxed Integer, in
     * that order; any other type fails the cast.
     */
    public final Object d(Object obj, Object obj2, Object obj3) {
        AnimatedVisibilityScope animatedVisibility = (AnimatedVisibilityScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        // getClass() fails with NullPointerException on a null scope. The scope is not otherwise
        // used.
        animatedVisibility.getClass();
        // When the composer reports that this group need not run, skipToGroupEnd keeps the
        // previous output instead of redrawing it.
        if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            String stringResource = Strings.get(R.string.custom_tool_field_name, composer);
            CustomToolUiState settings = this.settings;
            // The form and busy flag are read once per pass, so all three controls show the same
            // snapshot of the state.
            CustomToolForm formData = settings.form;
            boolean busy = settings.busy;
            String str = formData.name;
            String hint = Strings.get(R.string.custom_tool_field_name_hint, composer);
            // The error shown under the name comes from the form's nameError, resolved in this
            // composition alongside the label and hint.
            String nameError = NexusContentScreens.resolveNullableString(formData.nameError, composer, 0);
            // z2 is the enabled flag for all three controls. When busy is true it is false, which
            // disables name, description and the switch together.
            boolean z2 = !busy;
            CustomToolEditableField customToolEditableField = CustomToolEditableField.Name;
            Object model = this.model;
            // The field enum tells EnumDropdownField which form field this is. onNameChange
            // receives the edits.
            NexusContentScreens.EnumDropdownField(customToolEditableField, model, stringResource, str, this.onNameChange, hint, nameError, z2, 1, 1, composer, 905969670, 0);
            EditableFields.formSpacer(null, composer, 0);
            String stringResource2 = Strings.get(R.string.custom_tool_field_description, composer);
            String str3 = formData.description;
            String hint2 = Strings.get(R.string.custom_tool_field_description_hint, composer);
            // The description error is resolved the same way as the name error, from
            // formData.descriptionError.
            String descriptionError = NexusContentScreens.resolveNullableString(formData.descriptionError, composer, 0);
            NexusContentScreens.EnumDropdownField(CustomToolEditableField.Description, model, stringResource2, str3, this.onDescriptionChange, hint2, descriptionError, z2, 3, 8, composer, 905969670, 0);
            EditableFields.formSpacer(null, composer, 0);
            // This title is read with StringResources_androidKt.stringResource directly, unlike
            // the other labels, which go through Strings.get.
            String enabledTitle = StringResources_androidKt.stringResource(R.string.custom_tool_field_enabled, composer, 0);
            // The same title string fills the first two text arguments. formData.enabled is the
            // switch's current value, and onEnabledChange receives its changes.
            unnamed.SettingsPageKt.settingRow(enabledTitle, enabledTitle, null, z2, null, formData.enabled, this.onEnabledChange, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
