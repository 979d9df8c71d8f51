package com.elsalix.nexus.agentic.app.ui.nexus.content;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtilsKt;
import unnamed.ColorProvider;
import unnamed.ComposeEffect;
import unnamed.ComposeFunction1;
import unnamed.CoroutineBuildersKt;
import unnamed.CoroutineScope;
import unnamed.CoroutineUtilsKt;
import unnamed.StringHelpers;
import unnamed.StringUtilsKt;
import unnamed.ToggleChangedEvent;
import unnamed.ShellTool;
import unnamed.ToolClickEvent;
import unnamed.UiEvent;
import unnamed.Unit;

/**
 * Handles UI events for the custom shell tool list; only ids of the form "custom.tool.<index>" are
 * acted on, anything else falls through to return Unit.
 */
public final class CustomToolEventHandler implements ComposeFunction1 {
    public final ColorProvider toolAction;

    public final CoroutineScope scope;

    public final ComposeEffect toolsState;

    public final ComposeEffect selectedState;

    public final ComposeEffect enabledState;

    public final String toolKey;

    public CustomToolEventHandler(ColorProvider colorProvider, CoroutineScope coroutineScope, ComposeEffect effect, ComposeEffect effect2, ComposeEffect effect3, String toolKey) {
        this.toolAction = colorProvider;
        this.scope = coroutineScope;
        this.toolsState = effect;
        this.selectedState = effect2;
        this.enabledState = effect3;
        this.toolKey = toolKey;
    }

    @Override
    public final Object invoke(Object p0) {
        // The cast assumes every event is a UiEvent; a different type throws ClassCastException.
        UiEvent event = (UiEvent) p0;
        if (event instanceof ToolClickEvent) {
            String id = ((ToolClickEvent) event).id;
            Integer foundIndex = null;
            // custom tool ids carry their list index after the prefix
            if (StringHelpers.startsWith(id, "custom.tool.", false)) {
                foundIndex = StringHelpers.toIntOrNull(StringUtilsKt.removePrefix(id, "custom.tool."));
            }
            if (foundIndex != null) {
                // getOrNull yields null for a negative or out-of-range index, so a stale id such
                // as "custom.tool.7" on a three-item list is ignored.
                ShellTool custom = (ShellTool) CollectionUtilsKt.getOrNull(foundIndex, (List) toolsState.getValue());
                if (custom != null) {
                    // The third argument is always false here, so a click only opens the tool and
                    // never marks it deleted.
                    Boolean deleted = Boolean.FALSE;
                    toolAction.invoke(custom.name, foundIndex, deleted);
                    return Unit.INSTANCE;
                }
            }
        }
        else if (!(event instanceof ToggleChangedEvent)) {
            CoroutineUtilsKt.unreachable();
            return null;
        }
        else {
            ToggleChangedEvent toggle = (ToggleChangedEvent) event;
            String id = toggle.id;

            Integer foundIndex;
            // A non-numeric suffix such as "custom.tool.x" makes toIntOrNull return null, and the
            // event is dropped.
            if (!StringHelpers.startsWith(id, "custom.tool.", false)) {
                foundIndex = null;
            } else {
                foundIndex = StringHelpers.toIntOrNull(StringUtilsKt.removePrefix(id, "custom.tool."));
            }
            if (foundIndex != null) {
                int idx = foundIndex;
                ShellTool custom = (ShellTool) CollectionUtilsKt.getOrNull(idx, (List) toolsState.getValue());
                if (custom != null) {
                    // The edit goes into a fresh copy, so the list held by toolsState stays
                    // untouched until the launched task runs.
                    ArrayList updated = CollectionUtilsKt.toMutableList((List) toolsState.getValue());
                    boolean checked = toggle.enabled;
                    String name = custom.name;
                    String description = custom.description;
                    String command = custom.command;
                    // Only the enabled flag changes; name, description and command are carried
                    // over from the existing entry.
                    updated.set(idx, new ShellTool(name, description, command, checked));
                    CustomToolsSettingsContentKt$CustomShellToolsSettingsContent$3$1$1 task = new CustomToolsSettingsContentKt$CustomShellToolsSettingsContent$3$1$1(selectedState,
                            custom, event, updated, toolsState, enabledState, toolKey, null);
                    // The update runs on scope, so it is cancelled with that scope and can finish
                    // after this handler has returned.
                    CoroutineBuildersKt.launch(scope, null, null, task, 3);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
