/*
 * Draws one of two groups of MCP form fields inside a composable slot, chosen by classId. With 0
 * it shows a name field followed by an enabled switch row; otherwise it shows a URL field followed
 * by a headers field. Values, error texts and the isSaving flag come from the captured
 * McpSettingsState. Edits go out through the two captured callbacks, whose meaning depends on
 * classId. Every control is turned off while a save is in progress.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content.mcp;

import com.elsalix.nexus.agentic.R;
import com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import unnamed.SettingsPageKt;
import unnamed.McpForm;
import unnamed.McpSettingsState;
import unnamed.PaddingUtils;

// classId 0：名称输入框 + 启用开关；其他：URL 与 Headers 输入框
public final class McpFieldsContent implements Function3 {
    /**
     * Picks the branch in invoke; any value other than 0 gives the URL and headers layout.
     */
    public final int classId;
    /**
     * Receives name edits when classId is 0 and URL edits otherwise.
     */
    public final Function1 $onPrimaryChange;
    /**
     * Receives the enabled switch value when classId is 0 and headers edits otherwise.
     */
    public final Function1 $onSecondaryChange;
    public final McpSettingsState $state;
    /**
     * Handed unchanged to every EnumDropdownField call; this class never reads it.
     */
    public final Object $touchBus;

    public McpFieldsContent(Object touchBus, McpSettingsState state, Function1 onPrimaryChange, Function1 onSecondaryChange, int classId) {
        this.classId = classId;
        this.$touchBus = touchBus;
        this.$state = state;
        this.$onPrimaryChange = onPrimaryChange;
        this.$onSecondaryChange = onSecondaryChange;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String stringResource;
        int classId = this.classId;
        Unit unit = Unit.INSTANCE;
        McpSettingsState state = this.$state;
        switch (classId) {
            case 0:
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // Compose skip check on the changed flags: with 16, (16 & 17) == 16, so the
                // composer may skip the group, while with 0 or 17 the body runs.
                if (!composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    stringResource = StringResources_androidKt.stringResource(R.string.mcp_field_name, composer, 0);
                    McpForm form = state.formState;
                    // Editing stays off for as long as state.isSaving is true.
                    boolean editable = !state.isSaving;
                    NexusContentScreens.EnumDropdownField(McpEditableField.Name, this.$touchBus, stringResource, form.name, this.$onPrimaryChange, StringResources_androidKt.stringResource(R.string.mcp_field_name_hint, composer, 0), McpContentKt.optionalStringResource(form.nameError, composer), editable, 1, 1, composer, 905969670, 0);
                    // A fixed 8.0 height gap, the same in both branches.
                    SpacerKt.Spacer(PaddingUtils.height(Modifier.Companion, 8.0F), composer, 0);
                    String enabledTitle = StringResources_androidKt.stringResource(R.string.mcp_field_enabled, composer, 0);
                    // The enabled title goes in as both of the first two arguments; the row shows
                    // form.enabled and reports changes through onSecondaryChange.
                    SettingsPageKt.settingRow(enabledTitle, enabledTitle, null, editable, null, form.enabled, this.$onSecondaryChange, composer, 0);
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                if (!composer2.shouldExecute((intValue2 & 17) != 16, intValue2 & 1)) {
                    composer2.skipToGroupEnd();
                } else {
                    stringResource = StringResources_androidKt.stringResource(R.string.mcp_field_url, composer2, 0);
                    McpForm form2 = state.formState;
                    boolean saving = state.isSaving;
                    String url = form2.url;
                    NexusContentScreens.EnumDropdownField(McpEditableField.Url, this.$touchBus, stringResource, url, this.$onPrimaryChange, StringResources_androidKt.stringResource(R.string.mcp_field_url_hint, composer2, 0), McpContentKt.optionalStringResource(form2.urlError, composer2), !saving, 1, 1, composer2, 905969670, 0);
                    SpacerKt.Spacer(PaddingUtils.height(Modifier.Companion, 8.0F), composer2, 0);
                    String stringResource2 = StringResources_androidKt.stringResource(R.string.mcp_field_headers, composer2, 0);
                    String headers = form2.headers;
                    Function1 onSecondaryChange = this.$onSecondaryChange;
                    String stringResource3 = StringResources_androidKt.stringResource(R.string.mcp_field_headers_hint, composer2, 0);
                    // Headers errors go through stringResourceOrNull, while the name and URL
                    // errors use optionalStringResource.
                    String stringResourceOrNull = McpContentKt.stringResourceOrNull(form2.headersError, composer2);
                    McpEditableField headersField = McpEditableField.Headers;
                    // Same call shape as the URL field except for the Headers key, the headers
                    // callback and 4 and 10 in place of 1 and 1.
                    NexusContentScreens.EnumDropdownField(headersField, this.$touchBus, stringResource2, headers, onSecondaryChange, stringResource3, stringResourceOrNull, !saving, 4, 10, composer2, 905969670, 0);
                }
                return unit;
        }
    }
}
