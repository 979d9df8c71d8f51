package com.elsalix.nexus.agentic.app.ui.nexus.content.mcp;

import com.elsalix.nexus.agentic.R;
import com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens;

import unnamed.ColorProvider;
import unnamed.ComposeFunction1;
import unnamed.ComposeScope;
import unnamed.ComposeXposedHelpers;
import unnamed.McpForm;
import unnamed.McpSettingsState;
import unnamed.SwitchRows;
import unnamed.TextRangeCoercer;
import unnamed.TouchBus;
import unnamed.Unit;

// classId 0：名称输入框 + 启用开关；其他：URL 与 Headers 输入框
public final class McpFieldsContent implements ColorProvider {
    public final int classId;
    public final ComposeFunction1 $onPrimaryChange;
    public final ComposeFunction1 $onSecondaryChange;
    public final McpSettingsState $state;
    public final TouchBus $touchBus;

    public McpFieldsContent(TouchBus touchBus, McpSettingsState state, ComposeFunction1 onPrimaryChange, ComposeFunction1 onSecondaryChange, int classId) {
        this.classId = classId;
        this.$touchBus = touchBus;
        this.$state = state;
        this.$onPrimaryChange = onPrimaryChange;
        this.$onSecondaryChange = onSecondaryChange;
    }

    @Override // unnamed.ColorProvider
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String stringResource;
        int classId = this.classId;
        Unit unit = Unit.INSTANCE;
        McpSettingsState state = this.$state;
        switch (classId) {
            case 0:
                ComposeScope composer = (ComposeScope) obj2;
                int intValue = ((Integer) obj3).intValue();
                // Bit 0 of the changed mask and the check (mask & 17) != 16 decide whether this
                // group must run; when neither asks for work the composer skips the whole group
                // and nothing below is emitted.
                if (!composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    composer.skipToGroupEnd();
                } else {
                    stringResource = ComposeXposedHelpers.getStringResource(R.string.mcp_field_name, composer);
                    McpForm form = state.formState;
                    // Both controls are disabled while a save is in progress, so edits cannot race
                    // the save.
                    boolean editable = !state.isSaving;
                    // Name is a single-line field: the two 1 arguments give the same minimum and
                    // maximum line count.
                    NexusContentScreens.EnumDropdownField(McpEditableField.Name, this.$touchBus, stringResource, form.name, this.$onPrimaryChange, ComposeXposedHelpers.getStringResource(R.string.mcp_field_name_hint, composer), McpContentKt.stringResourceOrNull(form.nameError, composer), editable, 1, 1, composer, 905969670);
                    // The spacer keeps a gap between the two controls; removing it changes only
                    // layout.
                    TextRangeCoercer.spacer(null, composer, 0);
                    // The enabled switch writes through the secondary callback, not the primary
                    // one.
                    SwitchRows.SwitchRow(ComposeXposedHelpers.getStringResource(R.string.mcp_field_enabled, composer), form.enabled, this.$onSecondaryChange, null, null, editable, composer, 0, 24);
                }
                return unit;
            default:
                ComposeScope composer2 = (ComposeScope) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                // Same skip check as the classId 0 body.
                if (!composer2.shouldExecute(intValue2 & 1, (intValue2 & 17) != 16)) {
                    composer2.skipToGroupEnd();
                } else {
                    stringResource = ComposeXposedHelpers.getStringResource(R.string.mcp_field_url, composer2);
                    McpForm form2 = state.formState;
                    boolean saving = state.isSaving;
                    String url = form2.url;
                    NexusContentScreens.EnumDropdownField(McpEditableField.Url, this.$touchBus, stringResource, url, this.$onPrimaryChange, ComposeXposedHelpers.getStringResource(R.string.mcp_field_url_hint, composer2), McpContentKt.stringResourceOrNull(form2.urlError, composer2), !saving, 1, 1, composer2, 905969670);
                    TextRangeCoercer.spacer(null, composer2, 0);
                    String stringResource2 = ComposeXposedHelpers.getStringResource(R.string.mcp_field_headers, composer2);
                    String headers = form2.headers;
                    ComposeFunction1 onSecondaryChange = this.$onSecondaryChange;
                    String stringResource3 = ComposeXposedHelpers.getStringResource(R.string.mcp_field_headers_hint, composer2);
                    String stringResourceOrNull = McpContentKt.stringResourceOrNull(form2.headersError, composer2);
                    McpEditableField headersField = McpEditableField.Headers;
                    // Headers allow several lines: between 4 and 10, unlike the single-line URL
                    // field above.
                    NexusContentScreens.EnumDropdownField(headersField, this.$touchBus, stringResource2, headers, onSecondaryChange, stringResource3, stringResourceOrNull, !saving, 4, 10, composer2, 905969670);
                }
                return unit;
        }
    }
}
