/*
 * Supplies the body of each item in a lazy list of chat turns. Each call unpacks the item scope,
 * index, composer and change flags from its four untyped arguments. It then renders the turn at
 * that index through ChatTurnItem, passing the click handler, slot content, selected id and action
 * source captured at construction. Selected ids and the selection-enabled flag are read from the
 * captured ChatUiState on every call, so they are never fixed when the item is built.
 */
package unnamed;

import com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens;
import com.elsalix.nexus.agentic.app.ui.nexus.model.ActionSource;

import java.util.List;
import java.util.Set;

/**
 * Holds everything one list item needs besides its index; the same instance serves every index of
 * items.
 */
public final class ActionItemContent implements ComposeFunction4 {
    public final List items;
    public final ItemClickHandler onItemClick;
    public final ChatUiState selection;
    public final ComposeFunction2 leadingContent;
    public final ComposeFunction1 trailingContent;
    public final ComposeFunction1 actionContent;
    public final Long selectedId;
    public final ActionSource actionSource;
    public final ComposeFunction2 detailContent;

    public ActionItemContent(List items, ItemClickHandler onItemClick, ChatUiState selection, ComposeFunction2 leadingContent, ComposeFunction1 trailingContent, ComposeFunction1 actionContent, Long selectedId, ActionSource actionSource, ComposeFunction2 detailContent) {
        this.items = items;
        this.onItemClick = onItemClick;
        this.selection = selection;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.actionContent = actionContent;
        this.selectedId = selectedId;
        this.actionSource = actionSource;
        this.detailContent = detailContent;
    }

    @Override // unnamed.ComposeFunction4
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope itemScope = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        ComposeScope composeScope = (ComposeScope) obj3;
        int changed = ((Number) obj4).intValue();
        int flags;
        // Both checks run only when the caller left those flag bits zero. A changed item scope
        // adds 4 and an unchanged one adds 2; a changed index adds 32 and an unchanged one adds
        // 16. For example, changed = 0 with nothing changed gives 2 | 16 = 18.
        if ((changed & 6) == 0) {
            flags = (composeScope.changed(itemScope) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 48) == 0) {
            flags |= composeScope.changedInt(index) ? 32 : 16;
        }
        // With flags 18, (18 & 147) is 18, not 146, so the second argument is true. It can only be
        // false if the caller supplied the 128 bit in changed.
        if (composeScope.shouldExecute(flags & 1, (flags & 147) != 146)) {
            // The index must be within items; the turn is looked up fresh on each call.
            ChatTurn turn = (ChatTurn) this.items.get(index);
            composeScope.startReplaceGroup(-410106418);
            ChatUiState state = this.selection;
            Set selectedIds = state.selectedIds;
            boolean selectionEnabled = state.selectionEnabled;
            ComposeModifier composeModifier = ComposeLayouts.padding(ModifierCompanion.INSTANCE, 0.0f, 0.0f, 0.0f, 18.0f, 7);
            NexusContentScreens.ChatTurnItem(turn, this.onItemClick, selectedIds, this.leadingContent, this.trailingContent, this.actionContent, this.selectedId, this.actionSource, this.detailContent, selectionEnabled, composeModifier, composeScope, 0);
            // Closes the group opened by startReplaceGroup above, and only on the branch that
            // opened it.
            composeScope.endGroup(false);
        } else {
            composeScope.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
