/*
 * Handles setting events for custom shell tools, whose keys are "custom.tool." followed by the
 * tool's index in the list held by toolsState. A selection event looks up that tool and passes its
 * name, its index and false to toolAction. A change event builds a mutable list from the current
 * tools and replaces the entry at that index with a tool carrying the new checked value. It then
 * hands that list, the original tool, the event, the three states, the scope and toolKey to
 * CustomToolsSettingsContentKt.launchToggleSave. Keys without the prefix, with a non-numeric
 * suffix or with an index outside the list are ignored.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content;

import java.util.ArrayList;
import java.util.List;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

import unnamed.CollectionUtilsKt;
import unnamed.CoroutineUtilsKt;
import unnamed.SettingChanged;
import unnamed.SettingEvent;
import unnamed.SettingSelected;
import unnamed.ShellTool;
import unnamed.StringHelpers;
import unnamed.StringUtilsKt;

public final class CustomToolEventHandler implements Function1 {
    public final Function3 toolAction;

    public final CoroutineScope scope;

    public final MutableState toolsState;

    public final MutableState selectedState;

    public final MutableState enabledState;

    public final String toolKey;

    /**
     * Constructor parameter names differ from the fields they fill: colorProvider becomes
     * toolAction, and effect, effect2 and effect3 become toolsState, selectedState and
     * enabledState in that order.
     */
    public CustomToolEventHandler(Function3 colorProvider, CoroutineScope coroutineScope, MutableState effect, MutableState effect2, MutableState effect3, String toolKey) {
        this.toolAction = colorProvider;
        this.scope = coroutineScope;
        this.toolsState = effect;
        this.selectedState = effect2;
        this.enabledState = effect3;
        this.toolKey = toolKey;
    }

    @Override
    public final Object invoke(Object p0) {
        // The cast assumes every event is a SettingEvent; a different type throws ClassCastException.
        SettingEvent event = (SettingEvent) p0;
        if (event instanceof SettingSelected) {
            String id = ((SettingSelected) event).key;
            Integer foundIndex = null;
            // custom tool ids carry their list index after the prefix
            if (StringHelpers.startsWith(id, "custom.tool.", false)) {
                // For example, "custom.tool.3" yields 3, while "custom.tool.x" yields null and the
                // event falls through to return Unit.
                foundIndex = StringHelpers.toIntOrNull(StringUtilsKt.removePrefix(id, "custom.tool."));
            }
            if (foundIndex != null) {
                // getOrNull gives null for an index outside the list, such as 5 in a three-item
                // list, so a stale key is dropped rather than throwing.
                ShellTool custom = (ShellTool) CollectionUtilsKt.getOrNull(foundIndex, (List) toolsState.getValue());
                if (custom != null) {
                    Boolean deleted = Boolean.FALSE;
                    // The third argument is always FALSE on this path.
                    toolAction.invoke(custom.getName(), foundIndex, deleted);
                    return Unit.INSTANCE;
                }
            }
        }
        else if (!(event instanceof SettingChanged)) {
            // Only SettingSelected and SettingChanged are handled, and any other SettingEvent is
            // passed to unreachable.
            CoroutineUtilsKt.unreachable();
            return null;
        }
        else {
            SettingChanged toggle = (SettingChanged) event;
            String id = toggle.key;

            Integer foundIndex;
            if (!StringHelpers.startsWith(id, "custom.tool.", false)) {
                foundIndex = null;
            } else {
                foundIndex = StringHelpers.toIntOrNull(StringUtilsKt.removePrefix(id, "custom.tool."));
            }
            if (foundIndex != null) {
                int idx = foundIndex;
                ShellTool custom = (ShellTool) CollectionUtilsKt.getOrNull(idx, (List) toolsState.getValue());
                if (custom != null) {
                    // toolsState is not assigned here. The edited list travels to launchToggleSave
                    // together with toolsState.
                    ArrayList updated = CollectionUtilsKt.toMutableList((List) toolsState.getValue());
                    boolean checked = toggle.value;
                    String name = custom.getName();
                    String description = custom.getDescription();
                    String command = custom.getCommand();
                    // The replacement keeps the old name, description and command, and only the
                    // checked flag comes from the event.
                    updated.set(idx, new ShellTool(name, description, command, checked));
                    CustomToolsSettingsContentKt.launchToggleSave(scope, selectedState,
                            custom, toggle, updated, toolsState, enabledState, toolKey);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
