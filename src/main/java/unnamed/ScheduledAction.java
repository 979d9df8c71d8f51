/*
 * No-argument action bound to a SkillSettingsViewModel and a PendingImport. invoke sends
 * DismissImportAction.INSTANCE to the model and then recursively deletes the pending import's
 * file. The steps are identical for every mode value.
 */
package unnamed;

import com.elsalix.nexus.agentic.app.ui.nexus.model.SkillSettingsViewModel;
import com.elsalix.nexus.base.BaseMviViewModel;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;

public final class ScheduledAction implements Function0<Unit> {
    public final int mode;
    public final SkillSettingsViewModel model;
    public final PendingImport scope;

    public ScheduledAction(SkillSettingsViewModel skillSettingsViewModel, PendingImport pendingImport, int i) {
        this.mode = i;
        this.model = skillSettingsViewModel;
        this.scope = pendingImport;
    }

    @Override
    public final Unit invoke() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        DismissImportAction resetStateAction = DismissImportAction.INSTANCE;
        BaseMviViewModel baseMviViewModel = this.model;
        PendingImport pendingImport = this.scope;
        switch (i) {
            case 0:
                // The intent is sent before the deletion; deleteRecursively also removes a
                // directory's contents when the file is a directory.
                baseMviViewModel.sendIntent(resetStateAction);
                FilesKt.deleteRecursively(pendingImport.getFile());
                break;
            default:
                baseMviViewModel.sendIntent(resetStateAction);
                FilesKt.deleteRecursively(pendingImport.getFile());
                break;
        }
        return unit;
    }
}
