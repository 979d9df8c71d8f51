package unnamed;

import com.elsalix.nexus.agentic.R;
import com.elsalix.nexus.agentic.app.ui.nexus.nav.NexusSettingsGroup;
import com.elsalix.nexus.base.BaseMviViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Builds the settings state from a fixed list of sections. Section order and the group order
 * inside each section are kept as written.
 */
public final class SettingsSectionsProvider extends BaseMviViewModel {
    @Override
    public final Object initialState() {
        List sections = CollectionIndicesKt.listOf(new SettingsSection[]{
                new SettingsSection(R.string.ui_settings_section_model, CollectionIndicesKt.listOf(new NexusSettingsGroup[]{NexusSettingsGroup.ModelConfig, NexusSettingsGroup.Memory})),
                new SettingsSection(R.string.ui_settings_section_tools, CollectionIndicesKt.listOf(new NexusSettingsGroup[]{NexusSettingsGroup.BuiltinTools, NexusSettingsGroup.Skills, NexusSettingsGroup.CustomShellTools, NexusSettingsGroup.Mcp})),
                new SettingsSection(R.string.ui_settings_section_rules, CollectionIndicesKt.listOf(new NexusSettingsGroup[]{NexusSettingsGroup.Takeover, NexusSettingsGroup.ExecutionRules})),
                new SettingsSection(R.string.ui_settings_section_app, CollectionIndicesKt.singletonListOf(NexusSettingsGroup.About))});
        // Sections without any group are left out.
        ArrayList visibleSections = new ArrayList<>();
        // Each section's groups are copied into a fresh list before the emptiness check.
        for (SettingsSection section : (Iterable<SettingsSection>) sections) {
            Iterable groups = section.getGroups();
            ArrayList sectionGroups = new ArrayList<>();
            for (Object group : groups) {
                sectionGroups.add(group);
            }
            if (!sectionGroups.isEmpty()) {
                visibleSections.add(new SettingsSection(section.getTitleRes(), sectionGroups));
            }
        }
        return new SettingsUiState(visibleSections);
    }

    @Override
    public final Object handleIntent(Object obj, Continuation continuation) {
        // Only null is accepted and yields Unit. Any other value throws ClassCastException.
        if (obj == null) {
            return kotlin.Unit.INSTANCE;
        }
        throw new ClassCastException();
    }
}
