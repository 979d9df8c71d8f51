package com.elsalix.nexus.agentic.app.ui.nexus.content;

import com.elsalix.nexus.agentic.R;

import unnamed.CustomToolForm;
import unnamed.CustomToolUiState;
import unnamed.bo;
import unnamed.gf0;
import unnamed.he0;
import unnamed.le0;
import unnamed.n13;
import unnamed.o50;
import unnamed.ok0;
import unnamed.vk0;
import unnamed.zk0;

/**
 * Animated-visibility content that shows the name and description fields and the enabled switch of
 * the custom tool form.
 */
public final class CustomToolFieldsContent implements le0 {
    public final o50 model;
    public final CustomToolUiState settings;
    public final he0 onNameChange;
    public final he0 onDescriptionChange;
    public final he0 onEnabledChange;

    public CustomToolFieldsContent(o50 model, CustomToolUiState settings, he0 onNameChange, he0 onDescriptionChange, he0 onEnabledChange) {
        this.model = model;
        this.settings = settings;
        this.onNameChange = onNameChange;
        this.onDescriptionChange = onDescriptionChange;
        this.onEnabledChange = onEnabledChange;
    }

    @Override // unnamed.le0
    public final Object d(Object obj, Object obj2, Object obj3) {
        bo animatedVisibility = (bo) obj;
        gf0 composer = (gf0) obj2;
        int intValue = ((Integer) obj3).intValue();
        animatedVisibility.getClass();
        // Bit 0 and the 17 mask decide whether this group must recompose. When it can be skipped,
        // Q() reuses the previous output.
        if (composer.N(intValue & 1, (intValue & 17) != 16)) {
            String stringResource = vk0.C(R.string.custom_tool_field_name, composer);
            CustomToolUiState settings = this.settings;
            CustomToolForm formData = settings.form;
            boolean busy = settings.busy;
            String str = formData.name;
            String hint = vk0.C(R.string.custom_tool_field_name_hint, composer);
            String nameError = NexusContentScreens.resolveNullableString(formData.nameError, composer);
            // While a save is busy, every field and the switch are disabled together.
            boolean z2 = !busy;
            CustomToolEditableField customToolEditableField = CustomToolEditableField.Name;
            o50 model = this.model;
            // The two values before composer are passed as 1,1 here and 3,8 for description. They
            // configure each field differently and must stay with their field.
            NexusContentScreens.EnumDropdownField(customToolEditableField, model, stringResource, str, this.onNameChange, hint, nameError, z2, 1, 1, composer, 905969670);
            // Adds a spacer between fields; the same call follows the description field.
            zk0.d(null, composer, 0);
            String stringResource2 = vk0.C(R.string.custom_tool_field_description, composer);
            String str3 = formData.description;
            String hint2 = vk0.C(R.string.custom_tool_field_description_hint, composer);
            String descriptionError = NexusContentScreens.resolveNullableString(formData.descriptionError, composer);
            NexusContentScreens.EnumDropdownField(CustomToolEditableField.Description, model, stringResource2, str3, this.onDescriptionChange, hint2, descriptionError, z2, 3, 8, composer, 905969670);
            zk0.d(null, composer, 0);
            ok0.f(vk0.C(R.string.custom_tool_field_enabled, composer), formData.enabled, this.onEnabledChange, null, null, z2, composer, 0, 24);
        } else {
            composer.Q();
        }
        return n13.a;
    }
}
