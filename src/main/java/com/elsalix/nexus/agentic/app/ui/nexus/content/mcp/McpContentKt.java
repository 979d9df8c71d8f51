/*
 * Renders the MCP server settings screens with Compose: a server list, a per-server detail page,
 * an editor page, two field cards and a delete confirmation dialog. McpSettingsContent and
 * McpServerDetailContent both look up McpSettingsViewModel from the ViewModelStoreOwner in
 * LocalViewModelHost under the class-name key. Because ViewModelProvider returns the stored
 * instance for a key, both screens share one view model and its uiState when they have the same
 * owner. The list turns uiState into a SettingsPageSpec, and its toolbar and item handler reach
 * onNavigate. The detail page wires view-model actions into DetailScaffold and runs three keyed
 * LaunchedEffects. Each of the six composables taking a changed mask merges per-parameter change
 * bits, skips its body when nothing changed, and registers a restart lambda that calls it again
 * with the same arguments.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content.mcp;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.elsalix.nexus.agentic.R;
import com.elsalix.nexus.agentic.app.ui.infra.component.settings.SettingsSectionLayout;
import com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens;
import com.elsalix.nexus.agentic.app.ui.nexus.model.McpSettingsViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import unnamed.CollectionIndicesKt;
import unnamed.CollectionSizesKt;
import unnamed.ComposableLambdas;
import unnamed.ComposeLambda3;
import unnamed.ConfirmDialogKt;
import unnamed.ConversationMenuState;
import unnamed.ConversationMenuStateKt;
import unnamed.LoadingItemSpec;
import unnamed.McpDeleteError;
import unnamed.McpDeleteRequest;
import unnamed.McpDetailBody;
import unnamed.McpDetailEffect;
import unnamed.McpDetailRestart;
import unnamed.McpFieldsCardRestart;
import unnamed.McpFieldsLambda;
import unnamed.McpLambdasKt;
import unnamed.McpLoadError;
import unnamed.McpModelAction;
import unnamed.McpOperationError;
import unnamed.McpSaveError;
import unnamed.McpServerEntry;
import unnamed.McpSettingsRestart;
import unnamed.McpSettingsState;
import unnamed.NexusViewModelFactory;
import unnamed.NexusViewModelKt;
import unnamed.RepoWriteLambda;
import unnamed.SceneStateSupplier;
import unnamed.ServerDetailPage;
import unnamed.ServerItemSpec;
import unnamed.SettingsPageKt;
import unnamed.SettingsPageSpec;
import unnamed.SettingsSectionSpec;
import unnamed.StringResources;
import unnamed.StringsUtil;
import unnamed.Toolbar;
import unnamed.WhenBranches;

/**
 * Has only static members and is abstract, so it is never instantiated and acts purely as a holder
 * for these functions.
 */
public abstract class McpContentKt {
    /**
     * Draws a Card whose content is McpFieldsContent with selector 1, passing state and the three
     * callbacks straight through. McpBasicFieldsCard differs only in selector 0 and its group
     * keys. Each parameter owns a three-bit slot in changed: masks 6, 48, 384 and 3072 for the
     * four parameters in order.
     */
    public static final void McpAdvancedFieldsCard(McpSettingsState state, Object onAction, Function1 onReloadClicked, Function1 onSaveCreateClicked, Composer composer, int changed) {
        int changed2;
        composer.startRestartGroup(472083633);
        // Collect per-parameter change bits so the group can be skipped when nothing changed.
        if ((changed & 6) == 0) {
            // The caller left state's slot empty, so the composer decides: 4 if the instance
            // differs from the previous composition, 2 if it is the same one.
            changed2 = (composer.changedInstance(state) ? 4 : 2) | changed;
        } else {
            changed2 = changed;
        }
        if ((changed & 48) == 0) {
            // onAction goes through changed(), the equality check, while the three function
            // parameters go through changedInstance(), the identity check.
            changed2 |= composer.changed(onAction) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            changed2 |= composer.changedInstance(onReloadClicked) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            changed2 |= composer.changedInstance(onSaveCreateClicked) ? 2048 : 1024;
        }
        // Worked example: with all four parameters unchanged, the bits are 2|16|128|1024 = 1170,
        // and with bit 0 clear, masking by 1171 still gives 1170, so the body is skipped. If state
        // changed, it contributes 4 instead of 2, the result is 1168, and the body runs.
        if (composer.shouldExecute((changed2 & 1171) != 1170, changed2 & 1)) {
            // 196608 puts pattern 3 into Card's sixth-argument slot (bits 16 to 18), which holds
            // the content lambda. The trailing 31 marks the first five arguments, all passed as
            // null, as defaulted.
            CardKt.Card(null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1006287234, true, new McpFieldsContent(onAction, state, onReloadClicked, onSaveCreateClicked, 1), composer, 54), composer, 196608, 31);
        } else {
            composer.skipToGroupEnd();
        }
        // The restart lambda receives the caller's original changed value rather than changed2, so
        // a restart recomputes the change bits from scratch.
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope(new McpFieldsCardRestart(state, onAction, onReloadClicked, onSaveCreateClicked, changed, 1));
        }
    }

    /**
     * Shows ConfirmDialog only while server is non-null, with title, text and button labels taken
     * from resources and the server name inserted into the text. onDismiss is passed both as the
     * dismiss handler and as the cancel handler, so cancelling and dismissing have the same
     * effect.
     */
    public static final void McpDeleteDialog(McpDeleteRequest server, Function0 onDismiss, Function0 onConfirm, Composer composer, int changed) {
        composer.startRestartGroup(754238757);
        // Unlike the field cards, every parameter is checked against the composer regardless of
        // the caller's bits: 4/2 for server, 32/16 for onDismiss, 256/128 for onConfirm.
        int changed2 = changed | (composer.changed(server) ? 4 : 2) | (composer.changedInstance(onDismiss) ? 32 : 16) | (composer.changedInstance(onConfirm) ? 256 : 128);
        // 147 is 128|16|2|1; the body is skipped only when all three parameters report 'same'
        // (2|16|128 = 146) and bit 0 is clear.
        if (composer.shouldExecute((changed2 & 147) != 146, changed2 & 1)) {
            boolean show = server != null;
            String stringResource = StringResources.get(R.string.mcp_delete_dialog_title, composer);
            String serverName = server != null ? server.name : null;
            // The text is formatted even when server is null, with an empty argument in place of
            // the name; the dialog is hidden in that case because show is false.
            String stringResource2 = StringResources.format(R.string.mcp_delete_dialog_text, new Object[]{serverName == null ? "" : serverName}, composer);
            String stringResource3 = StringResources.get(R.string.delete_dialog_cancel, composer);
            String stringResource4 = StringResources.get(R.string.delete_dialog_confirm, composer);
            // Shifting by 15 moves caller slots onto ConfirmDialog's slots. onDismiss in bits 4 to
            // 6 lands in bits 19 to 21 (mask 3670016), the seventh argument, where onDismiss
            // appears again. onConfirm in bits 7 to 9 lands in bits 22 to 24 (mask 29360128), the
            // eighth argument.
            int shifted = changed2 << 15;
            // changed2 & 112 keeps onDismiss in the second slot because it is also ConfirmDialog's
            // second argument. The trailing 768 sets default bits 8 and 9 for the null and false
            // passed last.
            ConfirmDialogKt.ConfirmDialog(show, onDismiss, stringResource, stringResource2, stringResource3, stringResource4, onDismiss, onConfirm, null, false, composer, (changed2 & 112) | (3670016 & shifted) | (shifted & 29360128), 768);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope(new ComposeLambda3(server, onDismiss, onConfirm, changed, 8));
        }
    }

    public static final void McpBasicFieldsCard(McpSettingsState state, Object onAction, Function1 onReloadClicked, Function1 onSaveCreateClicked, Composer composer, int changed) {
        int changed2;
        composer.startRestartGroup(1734280145);
        if ((changed & 6) == 0) {
            changed2 = (composer.changedInstance(state) ? 4 : 2) | changed;
        } else {
            changed2 = changed;
        }
        if ((changed & 48) == 0) {
            changed2 |= composer.changed(onAction) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            changed2 |= composer.changedInstance(onReloadClicked) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            changed2 |= composer.changedInstance(onSaveCreateClicked) ? 2048 : 1024;
        }
        if (composer.shouldExecute((changed2 & 1171) != 1170, changed2 & 1)) {
            CardKt.Card(null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1147842334, true, new McpFieldsContent(onAction, state, onReloadClicked, onSaveCreateClicked, 0), composer, 54), composer, 196608, 31);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope(new McpFieldsCardRestart(state, onAction, onReloadClicked, onSaveCreateClicked, changed, 0));
        }
    }

    /**
     * Detail page for one server. It fetches the shared view model and collects its uiState, and
     * keeps a saveable selected-category state that starts as null. It passes suppliers and
     * actions to DetailScaffold with McpDetailBody as the body, then starts three LaunchedEffects
     * with different keys.
     */
    public static final void McpServerDetailContent(final ServerDetailPage page, final Function0 onBack, Composer composer, final int changed) {
        int changed2;
        // getClass() on page and, two lines down, on onBack throws NullPointerException for a null
        // argument before the restart group is opened.
        page.getClass();
        String serverName = page.serverName;
        onBack.getClass();
        composer.startRestartGroup(592619566);
        if ((changed & 6) == 0) {
            // When bit 8 of the caller's slot for page is set, page is compared by identity with
            // changedInstance; otherwise changed() compares it by equality.
            changed2 = changed | (((changed & 8) == 0 ? composer.changed(page) : composer.changedInstance(page)) ? 4 : 2);
        } else {
            changed2 = changed;
        }
        if ((changed & 48) == 0) {
            changed2 |= composer.changedInstance(onBack) ? 32 : 16;
        }
        // 19 is 16|2|1; the body is skipped only when page and onBack both report 'same' (2|16 =
        // 18) and bit 0 is clear.
        if (composer.shouldExecute((changed2 & 19) != 18, changed2 & 1)) {
            ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) composer.consume(NexusViewModelKt.getLocalViewModelHost());
            String name = McpSettingsViewModel.class.getName();
            boolean changed3 = composer.changed(name) | composer.changed(null);
            Object value = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Each remembered value in this function is recomputed only when one of its changed()
            // inputs reports a difference or its slot is still empty on first composition.
            if (changed3 || value == empty) {
                composer.updateRememberedValue(name);
                value = name;
            }
            String key = (String) value;
            boolean changed4 = composer.changed(null);
            Object value2 = composer.rememberedValue();
            if (changed4 || value2 == empty) {
                value2 = NexusViewModelFactory.Companion;
                composer.updateRememberedValue(value2);
            }
            ViewModelProvider.Factory extrasProducer = (ViewModelProvider.Factory) value2;
            boolean changed5 = composer.changed(viewModelStoreOwner) | composer.changed(key) | composer.changed(extrasProducer);
            Object value3 = composer.rememberedValue();
            // The provider lookup reruns only for a new owner, key or factory. Otherwise the
            // remembered view model is reused without touching the ViewModelStore.
            if (changed5 || value3 == empty) {
                viewModelStoreOwner.getClass();
                extrasProducer.getClass();
                ViewModelStore store = viewModelStoreOwner.getViewModelStore();
                CreationExtras extras = CreationExtras.Empty.INSTANCE;
                store.getClass();
                extras.getClass();
                ViewModelProvider factory = new ViewModelProvider(store, extrasProducer, extras);
                key.getClass();
                // ViewModelProvider.get returns the instance already stored under this key or
                // creates one through NexusViewModelFactory, so recreating the provider does not
                // create a second view model.
                value3 = factory.get(key, McpSettingsViewModel.class);
                composer.updateRememberedValue(value3);
            }
            McpSettingsViewModel viewModel2 = (McpSettingsViewModel) value3;
            // collectAsState yields a State whose readers are recomposed when the flow emits a new
            // value.
            State uiState = SnapshotStateKt.collectAsState(viewModel2.uiState(), null, composer, 0, 1);
            Object[] objArr = new Object[0];
            Object value4 = composer.rememberedValue();
            if (value4 == empty) {
                value4 = (Function0) () -> SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(value4);
            }
            // rememberSaveable restores selectedCategoryState from saved instance state after
            // recreation. The initializer lambda is remembered once, since its slot check has no
            // other input.
            MutableState selectedCategoryState = (MutableState) RememberSaveableKt.rememberSaveable(objArr, (Function0) value4, composer, 48);
            boolean createMode = page.createMode;
            boolean changed6 = composer.changed(uiState);
            Object value5 = composer.rememberedValue();
            if (changed6 || value5 == empty) {
                // The suppliers receive the State object, not a copy of its current value, so they
                // are rebuilt only when that State object itself changes.
                value5 = new SceneStateSupplier(uiState, 4);
                composer.updateRememberedValue(value5);
            }
            Function0 titleSupplier = (Function0) value5;
            boolean changed7 = composer.changedInstance(viewModel2);
            Object value6 = composer.rememberedValue();
            if (changed7 || value6 == empty) {
                // McpModelAction selector 0 becomes DetailScaffold's fourth argument, and selector
                // 1 below becomes its seventh. Both are rebuilt only for a different view model
                // instance.
                value6 = new McpModelAction(viewModel2, 0);
                composer.updateRememberedValue(value6);
            }
            Function0 onSave = (Function0) value6;
            boolean changed8 = composer.changed(uiState);
            Object value7 = composer.rememberedValue();
            if (changed8 || value7 == empty) {
                value7 = new SceneStateSupplier(uiState, 5);
                composer.updateRememberedValue(value7);
            }
            Function0 saveEnabledSupplier = (Function0) value7;
            boolean changed9 = composer.changedInstance(viewModel2);
            Object value8 = composer.rememberedValue();
            if (changed9 || value8 == empty) {
                value8 = new McpModelAction(viewModel2, 1);
                composer.updateRememberedValue(value8);
            }
            // ((changed2 << 3) & 896) moves onBack's bits from 4–6 to 7–9, the slot of
            // DetailScaffold's third argument where onBack is passed. 12582912 puts pattern 3 into
            // bits 22–24 for the body lambda, the eighth argument. The trailing 16 marks the fifth
            // argument, passed as null, as defaulted.
            NexusContentScreens.DetailScaffold(createMode, titleSupplier, onBack, onSave, null, saveEnabledSupplier, (Function0) value8,
                    ComposableLambdas.rememberLambda(1421365108, new McpDetailBody(selectedCategoryState, viewModel2, uiState), composer), composer, ((changed2 << 3) & 896) | 12582912, 16);
            int pageBits = changed2 & 14;
            // pageBits == 4 means the caller already marked page as changed. With bit 8 set, an
            // identity comparison decides instead. The same test is repeated for the second
            // effect.
            boolean pageChanged = pageBits == 4 || ((changed2 & 8) != 0 && composer.changedInstance(page));
            boolean changed10 = composer.changedInstance(viewModel2) | pageChanged;
            Object it2 = composer.rememberedValue();
            if (changed10 || it2 == empty) {
                it2 = new McpDetailEffect(6, page, viewModel2, null, null, null);
                composer.updateRememberedValue(it2);
            }
            // LaunchedEffect cancels and relaunches its coroutine when any key changes, so effect
            // 6 restarts only when serverName changes, not on every recomposition.
            EffectsKt.LaunchedEffect(serverName, (kotlin.jvm.functions.Function2) it2, composer, 0);
            // Reading uiState.getValue() during composition subscribes this scope to the state, so
            // the server-count key follows the list. Going from 2 to 3 servers, for example,
            // relaunches effect 7.
            Integer serverCount = ((McpSettingsState) uiState.getValue()).servers.size();
            Boolean bool = page.createMode;
            boolean changed11 = (pageBits == 4 || ((changed2 & 8) != 0 && composer.changedInstance(page))) | composer.changed(uiState) | composer.changedInstance(viewModel2);
            Object it3 = composer.rememberedValue();
            if (changed11 || it3 == empty) {
                it3 = new McpDetailEffect(7, page, viewModel2, uiState, null, null);
                composer.updateRememberedValue(it3);
            }
            // Effect 7 also captures uiState and relaunches when serverName, the server count or
            // page.createMode changes.
            EffectsKt.LaunchedEffect(serverName, serverCount, bool, (kotlin.jvm.functions.Function2) it3, composer, 0);
            // (changed2 & 112) == 32 is true when the caller marked onBack as changed, so a new
            // onBack rebuilds the effect lambda.
            boolean changed12 = composer.changedInstance(viewModel2) | ((changed2 & 112) == 32) | composer.changed(selectedCategoryState);
            Object it4 = composer.rememberedValue();
            if (changed12 || it4 == empty) {
                it4 = new McpDetailEffect(8, null, viewModel2, null, onBack, selectedCategoryState);
                composer.updateRememberedValue(it4);
            }
            // Keyed only on the view model, effect 8 keeps running across recompositions as long
            // as the same instance is used, and holds onBack and selectedCategoryState.
            EffectsKt.LaunchedEffect(viewModel2, (kotlin.jvm.functions.Function2) it4, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope(new McpDetailRestart(page, onBack, changed, 0));
        }
    }

    /**
     * Editor page. It turns state.error into display text, then shows EditorScaffold with the save
     * label, the page description as title, the error text, an enabled flag that is false while
     * state.busy, and an McpFieldsLambda body (selector 1) that forwards the four text-change
     * callbacks.
     */
    public static final void McpEditorContent(McpSettingsState state, McpEditableField field, Function0 onBack, Function1 onNameChanged, Function1 onDescChanged, Function1 onBodyChanged, Function1 onEnvChanged, Function0 onDelete, Composer composer, int changed) {
        composer.startRestartGroup(1887261537);
        // field is compared by ordinal, with -1 standing in for null, so null never matches any
        // enum constant.
        int $dirty = changed | (composer.changedInstance(state) ? 4 : 2) | (composer.changed(field == null ? -1 : field.ordinal()) ? 32 : 16)
                | (composer.changedInstance(onBack) ? 256 : 128) | (composer.changedInstance(onNameChanged) ? 2048 : 1024)
                | (composer.changedInstance(onDescChanged) ? 16384 : 8192) | (composer.changedInstance(onBodyChanged) ? 131072 : 65536)
                | (composer.changedInstance(onEnvChanged) ? 1048576 : 524288) | (composer.changedInstance(onDelete) ? 8388608 : 4194304);
        // 4793491 is every parameter's 'same' bit (2, 16, 128, 1024, 8192, 65536, 524288, 4194304)
        // plus bit 0, so the body is skipped only when all eight parameters report unchanged.
        if (composer.shouldExecute(($dirty & 4793491) != 4793490, $dirty & 1)) {
            String saveLabel = StringResources.get(R.string.mcp_save_action, composer);
            String title = StringResources.get(R.string.mcp_page_description, composer);
            McpOperationError error = state.error;
            String errorText;
            if (error == null) {
                // Each branch opens a replace group with its own key, even when it emits nothing.
                // Switching from one error type to another then replaces the group instead of
                // reusing slots written by another branch.
                composer.startReplaceGroup(2053668629);
                composer.endReplaceGroup();
                errorText = null;
            } else if (error instanceof McpLoadError) {
                composer.startReplaceGroup(2053714758);
                errorText = ((McpLoadError) error).message;
                // A message carried by the error takes precedence; only a null message falls back
                // to the load-failed resource. Save and delete errors follow the same rule with
                // their own resources.
                if (errorText == null) {
                    errorText = StringsUtil.groupedString(composer, 1036080715, R.string.error_mcp_load_failed, composer, false);
                } else {
                    composer.startReplaceGroup(1036080188);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            } else if (error instanceof McpSaveError) {
                composer.startReplaceGroup(2053807014);
                errorText = ((McpSaveError) error).message;
                if (errorText == null) {
                    errorText = StringsUtil.groupedString(composer, 1036083691, R.string.error_mcp_save_failed, composer, false);
                } else {
                    composer.startReplaceGroup(1036083164);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            } else {
                if (!(error instanceof McpDeleteError)) {
                    composer.startReplaceGroup(1036078026);
                    composer.endReplaceGroup();
                    WhenBranches.unmatched();
                    return;
                }
                composer.startReplaceGroup(2053901254);
                errorText = ((McpDeleteError) error).message;
                if (errorText == null) {
                    errorText = StringsUtil.groupedString(composer, 1036086731, R.string.error_mcp_delete_failed, composer, false);
                } else {
                    composer.startReplaceGroup(1036086204);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            }
            // ($dirty >> 12) & 7168 moves onDelete's bits from 22–24 to 10–12, EditorScaffold's
            // fourth argument. field and onBack keep masks 112 and 896 because they have the same
            // positions there. 12582912 flags the body lambda in the eighth slot.
            NexusContentScreens.EditorScaffold(saveLabel, field, onBack, onDelete, title, errorText, !state.busy, ComposableLambdas.rememberLambda(1954916860, new McpFieldsLambda(state, onNameChanged, onDescChanged, onBodyChanged, onEnvChanged, 1), composer), composer, ($dirty & 112) | 12582912 | ($dirty & 896) | (($dirty >> 12) & 7168));
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope(new McpFieldsSection(state, field, onBack, onNameChanged, onDescChanged, onBodyChanged, onEnvChanged, onDelete, changed));
        }
    }

    /**
     * List page. It installs a top bar with an add action, starts effect 1 once, and builds a
     * SettingsPageSpec from uiState whose item handler can reach onNavigate and the view model.
     */
    public static final void McpSettingsContent(final Function3 onNavigate, Composer composer, final int changed) {
        onNavigate.getClass();
        composer.startRestartGroup(-1060690470);
        int changed2 = (composer.changedInstance(onNavigate) ? 4 : 2) | changed;
        // With a single parameter, the skip test uses mask 3: an unchanged onNavigate contributes
        // 2, so (2 & 3) == 2 skips the body.
        if (composer.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
            ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) composer.consume(NexusViewModelKt.getLocalViewModelHost());
            String name = McpSettingsViewModel.class.getName();
            boolean changed3 = composer.changed(name) | composer.changed(null);
            Object value = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (changed3 || value == empty) {
                composer.updateRememberedValue(name);
                value = name;
            }
            String key = (String) value;
            boolean changed4 = composer.changed(null);
            Object value2 = composer.rememberedValue();
            if (changed4 || value2 == empty) {
                value2 = NexusViewModelFactory.Companion;
                composer.updateRememberedValue(value2);
            }
            ViewModelProvider.Factory extrasProducer = (ViewModelProvider.Factory) value2;
            boolean changed5 = composer.changed(viewModelStoreOwner) | composer.changed(key) | composer.changed(extrasProducer);
            Object value3 = composer.rememberedValue();
            if (changed5 || value3 == empty) {
                viewModelStoreOwner.getClass();
                extrasProducer.getClass();
                ViewModelStore store = viewModelStoreOwner.getViewModelStore();
                CreationExtras extras = CreationExtras.Empty.INSTANCE;
                store.getClass();
                extras.getClass();
                ViewModelProvider factory = new ViewModelProvider(store, extrasProducer, extras);
                key.getClass();
                value3 = factory.get(key, McpSettingsViewModel.class);
                composer.updateRememberedValue(value3);
            }
            McpSettingsViewModel viewModel2 = (McpSettingsViewModel) value3;
            State uiState = SnapshotStateKt.collectAsState(viewModel2.uiState(), null, composer, 0, 1);
            String stringResource = StringResources.get(R.string.mcp_editor_title_create, composer);
            int navigateBits = changed2 & 14;
            // rememberUpdatedState lets the toolbar action, which is rebuilt only when the label
            // string changes, still call the onNavigate supplied by the latest composition.
            State onNavigateState = SnapshotStateKt.rememberUpdatedState(onNavigate, composer, 0);
            boolean changed6 = composer.changed(stringResource);
            Object value4 = composer.rememberedValue();
            if (changed6 || value4 == empty) {
                // The create action opens a new server's page.
                Function0 navigationAction = () -> {
                    ((Function3) onNavigateState.getValue()).invoke("", -1, true);
                    return Unit.INSTANCE;
                };
                Toolbar toolbarData = new Toolbar(McpLambdasKt.getAddIcon(), navigationAction, stringResource);
                // The top-bar state carries only the toolbar; its other three slots are null and
                // its list is empty.
                value4 = new ConversationMenuState(null, null, null, toolbarData, CollectionsKt.emptyList());
                composer.updateRememberedValue(value4);
            }
            ConversationMenuStateKt.ProvideTopBar((ConversationMenuState) value4, composer, 0);
            boolean changed7 = composer.changedInstance(viewModel2);
            Object value5 = composer.rememberedValue();
            if (changed7 || value5 == empty) {
                value5 = new McpDetailEffect(1, null, viewModel2, null, null, null);
                composer.updateRememberedValue(value5);
            }
            // With Unit as the only key, the effect launches once when this content enters
            // composition and is not relaunched by later recompositions.
            EffectsKt.LaunchedEffect(Unit.INSTANCE, (kotlin.jvm.functions.Function2) value5, composer, 6);
            // The empty-state description is used only after loading has finished with no servers.
            // While loading, or with servers present, the general description is shown.
            String description = !((McpSettingsState) uiState.getValue()).loading && ((McpSettingsState) uiState.getValue()).servers.isEmpty()
                    ? StringsUtil.groupedString(composer, -1416258675, R.string.mcp_page_empty_description, composer, false)
                    : StringsUtil.groupedString(composer, -1416260665, R.string.mcp_page_description, composer, false);
            String loadingText = StringResources.get(R.string.mcp_loading, composer);
            McpSettingsState value6 = (McpSettingsState) uiState.getValue();
            boolean loading = value6.loading;
            List list = value6.servers;
            List sections;
            // Three outcomes: while loading, one GroupedCard section with a single loading item;
            // with servers, one CardList section with one item per server; not loading and no
            // servers, no sections at all.
            if (loading) {
                List items = CollectionsKt.listOf(new LoadingItemSpec(loadingText));
                SettingsSectionLayout layout = SettingsSectionLayout.GroupedCard;
                sections = CollectionIndicesKt.listOf(new SettingsSectionSpec(null, layout, items));
            } else if (!list.isEmpty()) {
                // The list's size, or 10 if its size cannot be read, is used only as the initial
                // capacity.
                int capacity = CollectionSizesKt.collectionSizeOrDefault(list, 10);
                ArrayList items = new ArrayList<>(capacity);
                Iterator iterator = list.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int nextIndex = index + 1;
                    // index goes negative only after wrapping past Integer.MAX_VALUE items, which
                    // throwIndexOverflow reports.
                    if (index < 0) {
                        CollectionIndicesKt.throwIndexOverflow();
                        throw null;
                    }
                    McpServerEntry server = (McpServerEntry) next;
                    // Item keys come from the list position and a fixed prefix, not from the
                    // server name, so two servers with equal names still get keys built from
                    // different indices.
                    String itemKey = StringsUtil.indexedKey(index, "mcp.server.");
                    String serverName = server.name;
                    boolean enabled = server.enabled;
                    // enabled comes straight from the entry, while editable is false for every row
                    // as long as the state is busy.
                    boolean editable = !value6.busy;
                    items.add(new ServerItemSpec(itemKey, serverName, null, enabled, editable));
                    index = nextIndex;
                }
                SettingsSectionLayout layout = SettingsSectionLayout.CardList;
                sections = CollectionIndicesKt.listOf(new SettingsSectionSpec(null, layout, items));
            } else {
                sections = EmptyList.INSTANCE;
            }
            SettingsPageSpec pageSpec = new SettingsPageSpec(description, sections);
            // The item handler is rebuilt when uiState or the view model changes, or when the
            // caller marks onNavigate as changed (navigateBits == 4).
            boolean changed8 = composer.changed(uiState) | (navigateBits == 4) | composer.changedInstance(viewModel2);
            Object value7 = composer.rememberedValue();
            if (changed8 || value7 == empty) {
                value7 = new RepoWriteLambda(onNavigate, viewModel2, uiState, 15);
                composer.updateRememberedValue(value7);
            }
            // The trailing 14 marks the second to fourth arguments, passed as null, as defaulted.
            SettingsPageKt.SettingsPage(pageSpec, null, null, null, (Function1) value7, composer, 8, 14);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope(new McpSettingsRestart(onNavigate, changed, 3));
        }
    }

    /** The MCP fields' name for optionalStringResource. */
    public static final String stringResourceOrNull(Integer num, Composer composer) {
        return optionalStringResource(num, composer);
    }

    /**
     * Returns null for a null id without reading any resource; otherwise it looks the string up.
     * The two branches use replace-group keys one apart so their groups stay distinct when the
     * argument switches between null and non-null.
     */
    public static final String optionalStringResource(Integer num, Composer composer) {
        if (num == null) {
            composer.startReplaceGroup(-1460018885);
            composer.endReplaceGroup();
            return null;
        }
        composer.startReplaceGroup(-1460018884);
        String text = StringResources.get(num.intValue(), composer);
        composer.endReplaceGroup();
        return text;
    }
}
