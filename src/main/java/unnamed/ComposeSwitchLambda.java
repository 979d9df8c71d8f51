/*
 * Runs one of many small Compose bodies through a single Function3 callback, choosing the branch
 * by the caseIndex fixed when the instance was built. Most branches take a receiver, a Composer
 * and an Integer word of change flags. They ask Composer.shouldExecute whether to emit or skip to
 * the group end, and return UnitResult.INSTANCE. Most branches from 2 to 22 render a Markdown
 * element from a MarkdownComponentModel, using its content, AST node and typography. Other
 * branches draw a strip coloured from ContextMenuColors, show a loading text, or map a
 * RuntimeExecutionRuleEnabledMode to a label string. Calls share no state beyond the immutable
 * index.
 */
package unnamed;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.text.TextStyle;

import com.elsalix.nexus.agentic.R;
import com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens;
import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeExecutionRuleEnabledMode;
import com.mikepenz.markdown.compose.components.CurrentComponentsBridge;
import com.mikepenz.markdown.compose.components.MarkdownComponentModel;
import com.mikepenz.markdown.compose.elements.MarkdownBlockQuoteKt;
import com.mikepenz.markdown.compose.elements.MarkdownCheckBoxKt;
import com.mikepenz.markdown.compose.elements.MarkdownCodeKt;
import com.mikepenz.markdown.compose.elements.MarkdownHeaderKt;
import com.mikepenz.markdown.compose.elements.MarkdownImageKt;
import com.mikepenz.markdown.compose.elements.MarkdownListKt;
import com.mikepenz.markdown.compose.elements.MarkdownParagraphKt;
import com.mikepenz.markdown.compose.elements.MarkdownTableKt;
import com.mikepenz.markdown.compose.elements.MarkdownTextKt;
import com.mikepenz.markdown.utils.ExtensionsKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function3;

import org.intellij.markdown.MarkdownTokenTypes;
import org.intellij.markdown.ast.ASTNode;

/**
 * Typed over Object so one class can serve receivers of unrelated types; each branch casts its own
 * arguments, and passing the wrong types throws ClassCastException.
 */
public final class ComposeSwitchLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Both arguments are ignored, so an instance built this way always runs the text branch, index
     * 28.
     */
    public ComposeSwitchLambda(Object state, Object callbacks) {
        this.caseIndex = 28;
    }

    /**
     * Set once at construction and never changed; any value with no case of its own, such as a
     * negative one or one above 28, falls to the default branch.
     */
    public final int caseIndex;

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // Only the list branches, 18 and 19, assign this; it starts as null on every call, so a
        // list depth never carries over from one invocation to the next.
        Integer num = null;
        // Each branch reads its own argument types; the index alone decides which one runs, and no
        // branch falls through to another.
        switch (this.caseIndex) {
            case 0: {
                ContextMenuColors surface = (ContextMenuColors) first;
                Composer scope = (Composer) second;
                int flags = (Integer) third;
                // Record whether the receiver changed since the last composition.
                if ((flags & 6) == 0) {
                    // Bits 1 and 2 (mask 6) hold the receiver's state: 2 means unchanged, 4 means
                    // changed, and 0 means the caller did not know, so the composer is asked here.
                    flags |= !scope.changed(surface) ? 2 : 4;
                }
                // Mask 0x13 keeps force bit 0, the receiver bits and bit 4, and 18 means receiver
                // unchanged with bit 4 set and no force. For example, flags 0 with an unchanged
                // receiver become 2; since 2 & 0x13 is 2, not 18, the body runs. Flags of 18 give
                // false, and the composer may then skip unless flags & 1 forces execution.
                if (scope.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                    // Builds a modifier chain of symmetric padding (0 and 8), full width and
                    // height 1, then a background in the receiver's colour with a rectangle shape,
                    // and places an empty Box with it.
                    BoxKt.Box(ModifierUtils.background(PaddingUtils.height(ModifierUtils.paddingSymmetric(Modifier.Companion, 0.0F, 8.0F, 1).then(PaddingUtils.fillMaxWidth), 1.0F), ContextMenuColorUtils.backgroundColor(surface), RectangleShapeKt.getRectangleShape()), scope, 0);
                } else {
                    // Jumping to the group end reuses what was emitted last time, so the slot
                    // table stays aligned without composing the body again.
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 1: {
                LazyItemScope listItemHolder = (LazyItemScope) first;
                Composer scope = (Composer) second;
                int flags = (Integer) third;
                // Only a null check: a null receiver throws NullPointerException before anything
                // is composed, and the receiver is not used afterwards.
                listItemHolder.getClass();
                // Mask 0x11 leaves out the receiver bits because the body never reads the
                // receiver; the value 16 (bit 4 set, no force) is the only one that lets the
                // composer skip.
                if (scope.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                    kotlin.collections.a.i(scope, PaddingUtils.height(PaddingUtils.fillMaxWidth, 1.0F));
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 2: {
                MarkdownComponentModel holder = (MarkdownComponentModel) first;
                Composer scope = (Composer) second;
                int flags = (Integer) third;
                holder.getClass();
                if (scope.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                    // Delegates to the horizontal-rule component that CurrentComponentsBridge
                    // supplies, passing the model through unchanged with flags 0.
                    CurrentComponentsBridge.INSTANCE.getHorizontalRule().invoke(holder, scope, 0);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 3: {
                MarkdownComponentModel holder = (MarkdownComponentModel) first;
                Composer scope = (Composer) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                    // Renders the node's unescaped text taken out of the full content, unlike
                    // branch 22, which hands over the raw content and node; the trailing 2 sets
                    // bit 1, matching the null second argument, which is left to its default.
                    MarkdownTextKt.MarkdownText(ExtensionsKt.getUnescapedTextInNode(holder.getNode(), holder.getContent()), null, holder.getTypography().getText(), scope, 0, 2);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 4: {
                MarkdownComponentModel holder = (MarkdownComponentModel) first;
                Composer scope = (Composer) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                    // The trailing 8 sets bit 3, which matches the null fourth argument left to
                    // its default; the same pattern recurs in the later Markdown branches.
                    MarkdownCheckBoxKt.MarkdownCheckBox(holder.getContent(), holder.getNode(), holder.getTypography().getText(), null, scope, 0, 8);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 5: {
                MarkdownComponentModel holder = (MarkdownComponentModel) first;
                Composer scope = (Composer) second;
                int flags = (Integer) third;
                holder.getClass();
                // Nothing is emitted on either path; the check only decides whether the group is
                // skipped.
                if (!scope.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 6: {
                MarkdownComponentModel holder = (MarkdownComponentModel) first;
                Composer scope = (Composer) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                    // Fenced code and, in the next branch, indented code blocks both use the
                    // typography's code style and differ only in the renderer called.
                    MarkdownCodeKt.MarkdownCodeFence(holder.getContent(), holder.getNode(), holder.getTypography().getCode(), null, scope, 0, 8);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 7: {
                MarkdownComponentModel holder = (MarkdownComponentModel) first;
                Composer scope = (Composer) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                    MarkdownCodeKt.MarkdownCodeBlock(holder.getContent(), holder.getNode(), holder.getTypography().getCode(), null, scope, 0, 8);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 8: {
                MarkdownComponentModel holder = (MarkdownComponentModel) first;
                Composer scope = (Composer) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                    // Branches 8 to 13 differ only in the style passed, H1 to H6 in order, so each
                    // index maps to one heading level; the null token type is defaulted through
                    // bit 3 of 8.
                    MarkdownHeaderKt.MarkdownHeader(holder.getContent(), holder.getNode(), holder.getTypography().getH1(), null, scope, 0, 8);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 9: {
                MarkdownComponentModel holder = (MarkdownComponentModel) first;
                Composer scope = (Composer) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                    MarkdownHeaderKt.MarkdownHeader(holder.getContent(), holder.getNode(), holder.getTypography().getH2(), null, scope, 0, 8);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 10: {
                MarkdownComponentModel holder = (MarkdownComponentModel) first;
                Composer scope = (Composer) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                    MarkdownHeaderKt.MarkdownHeader(holder.getContent(), holder.getNode(), holder.getTypography().getH3(), null, scope, 0, 8);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 11: {
                MarkdownComponentModel holder = (MarkdownComponentModel) first;
                Composer scope = (Composer) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                    MarkdownHeaderKt.MarkdownHeader(holder.getContent(), holder.getNode(), holder.getTypography().getH4(), null, scope, 0, 8);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 12: {
                MarkdownComponentModel holder = (MarkdownComponentModel) first;
                Composer scope = (Composer) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                    MarkdownHeaderKt.MarkdownHeader(holder.getContent(), holder.getNode(), holder.getTypography().getH5(), null, scope, 0, 8);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 13: {
                MarkdownComponentModel holder = (MarkdownComponentModel) first;
                Composer scope = (Composer) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                    MarkdownHeaderKt.MarkdownHeader(holder.getContent(), holder.getNode(), holder.getTypography().getH6(), null, scope, 0, 8);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 14: {
                MarkdownComponentModel holder = (MarkdownComponentModel) first;
                Composer scope = (Composer) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                    // Setext headings read their text from SETEXT_CONTENT tokens; a mask of 0
                    // means every argument, this token type included, is used as passed, and
                    // branch 15 does the same with the H2 style.
                    MarkdownHeaderKt.MarkdownHeader(holder.getContent(), holder.getNode(), holder.getTypography().getH1(), MarkdownTokenTypes.SETEXT_CONTENT, scope, 0, 0);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 15: {
                MarkdownComponentModel holder = (MarkdownComponentModel) first;
                Composer scope = (Composer) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                    MarkdownHeaderKt.MarkdownHeader(holder.getContent(), holder.getNode(), holder.getTypography().getH2(), MarkdownTokenTypes.SETEXT_CONTENT, scope, 0, 0);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 16: {
                MarkdownComponentModel holder = (MarkdownComponentModel) first;
                Composer scope = (Composer) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                    // Block quotes get the quote style and pass every argument explicitly, so the
                    // default mask is 0.
                    MarkdownBlockQuoteKt.MarkdownBlockQuote(holder.getContent(), holder.getNode(), holder.getTypography().getQuote(), scope, 0, 0);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 17: {
                MarkdownComponentModel holder = (MarkdownComponentModel) first;
                Composer scope = (Composer) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                    // Mask 20 is 4 + 16, bits 2 and 4, exactly the positions of the two null
                    // arguments left to their defaults.
                    MarkdownParagraphKt.MarkdownParagraph(holder.getContent(), holder.getNode(), null, holder.getTypography().getParagraph(), null, scope, 0, 20);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 18: {
                MarkdownComponentModel holder = (MarkdownComponentModel) first;
                Composer scope = (Composer) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                    String content = holder.getContent();
                    ASTNode font = holder.getNode();
                    TextStyle style = holder.getTypography().getOrdered();
                    // The depth comes from the model's extra map, so the caller must store an
                    // Integer under this key for nesting to show.
                    Object depthValue = holder.getExtra().get("markdown_list_depth");
                    // A missing key or a value of another type leaves num null, and depth 0 is
                    // used.
                    if (depthValue instanceof Integer) {
                        num = (Integer) depthValue;
                    }
                    // For example, extra holding the Integer 2 gives depth 2, while the string "2"
                    // gives 0. Mask 48 (16 + 32) defaults the two trailing nulls.
                    MarkdownListKt.MarkdownOrderedList(content, font, style, num != null ? num : 0, null, null, scope, 0, 48);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 19: {
                MarkdownComponentModel holder = (MarkdownComponentModel) first;
                Composer scope = (Composer) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                    String content = holder.getContent();
                    ASTNode font = holder.getNode();
                    TextStyle style = holder.getTypography().getBullet();
                    Object depthValue = holder.getExtra().get("markdown_list_depth");
                    if (depthValue instanceof Integer) {
                        num = (Integer) depthValue;
                    }
                    // Same depth rule as the ordered list, but using the bullet style.
                    MarkdownListKt.MarkdownBulletList(content, font, style, num != null ? num : 0, null, null, scope, 0, 48);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 20: {
                MarkdownComponentModel holder = (MarkdownComponentModel) first;
                Composer scope = (Composer) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                    // Images use only content and node; no typography style is passed.
                    MarkdownImageKt.MarkdownImage(holder.getContent(), holder.getNode(), scope, 0);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 21: {
                MarkdownComponentModel holder = (MarkdownComponentModel) first;
                Composer scope = (Composer) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                    // Mask 56 is 8 + 16 + 32 and marks the three nulls at positions 3 to 5 for
                    // defaults.
                    MarkdownTableKt.MarkdownTable(holder.getContent(), holder.getNode(), holder.getTypography().getTable(), null, null, null, scope, 0, 56);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 22: {
                MarkdownComponentModel holder = (MarkdownComponentModel) first;
                Composer scope = (Composer) second;
                int flags = (Integer) third;
                holder.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(holder) ? 2 : 4;
                }
                if (scope.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                    // Plain text nodes pass raw content plus node and default the three trailing
                    // arguments through mask 56.
                    MarkdownTextKt.MarkdownText(holder.getContent(), holder.getNode(), holder.getTypography().getText(), null, null, null, scope, 0, 56);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 23: {
                ColumnScope memoryHolder = (ColumnScope) first;
                Composer scope = (Composer) second;
                int flags = (Integer) third;
                memoryHolder.getClass();
                if (scope.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                    // Resolves the memory_loading string resource through the composer and hands
                    // the result to MemoryText with flags 0.
                    NexusContentScreens.MemoryText(StringResources.getStringResource(R.string.memory_loading, scope), scope, 0);
                } else {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 24: {
                ColumnScope memoryHolder = (ColumnScope) first;
                Composer scope = (Composer) second;
                int flags = (Integer) third;
                memoryHolder.getClass();
                // Branches 24 and 25 emit nothing and only decide whether to skip their group.
                if (!scope.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 25: {
                ColumnScope memoryHolder = (ColumnScope) first;
                Composer scope = (Composer) second;
                int flags = (Integer) third;
                memoryHolder.getClass();
                if (!scope.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            case 26: {
                Object entry = first;
                Object other = second;
                Object formatter = third;
                entry.getClass();
                throw null;
            }
            case 27: {
                RuntimeExecutionRuleEnabledMode mode = (RuntimeExecutionRuleEnabledMode) first;
                Composer scope = (Composer) second;
                ((Integer) third).getClass();
                mode.getClass();
                // The fixed key lets the composer match this group across recompositions; on the
                // normal path it is closed just before the label is returned.
                scope.startReplaceableGroup(-2043825706);
                // Branching on the ordinal ties the labels to the enum's declaration order: 0
                // enabled, 1 locked only, 2 disabled. Reordering the constants would swap the
                // labels.
                int ordinal = mode.ordinal();
                int labelRes;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            // Any ordinal beyond 2 throws without closing the group opened
                            // above.
                            throw new NoWhenBranchMatchedException();
                        }
                        labelRes = R.string.execution_rules_enabled_mode_disabled;
                    } else {
                        labelRes = R.string.execution_rules_enabled_mode_locked_only;
                    }
                } else {
                    labelRes = R.string.execution_rules_enabled_mode_enabled;
                }
                Object label = StringResources.getStringResource(labelRes, scope);
                scope.endReplaceableGroup();
                // This is the only branch that returns something other than UnitResult.INSTANCE:
                // the resolved label string, as an Object.
                return label;
            }
            case 28: {
                String text = (String) first;
                Composer scope = (Composer) second;
                int flags = (Integer) third;
                // Only a null check; the text is still tested for changes below, yet the body
                // never reads it.
                text.getClass();
                if ((flags & 6) == 0) {
                    flags |= !scope.changed(text) ? 2 : 4;
                }
                if (scope.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                    // Two empty groups; nothing is emitted for the text.
                    scope.startReplaceableGroup(1643297092);
                    scope.endReplaceableGroup();
                    scope.startReplaceableGroup(849471883);
                    scope.endReplaceableGroup();
                } else {
                    // As in the other branches, skipping relies on the composer to close the
                    // caller's group when the text is unchanged and nothing forces a run.
                    scope.skipToGroupEnd();
                }
                return UnitResult.INSTANCE;
            }
            default: {
                // Every index without its own case runs the shared CONTENT lambda, ignoring the
                // ContentScope receiver.
                // That lambda is not in the first commit and no index past 28 is built, so
                // nothing is drawn.
                Object contentScope = first;
                Composer scope = (Composer) second;
                ((Integer) third).getClass();
                // Returns without calling the composer, so this branch opens, closes and skips no
                // group and never reads the flags.
                return UnitResult.INSTANCE;
            }
        }
    }

    public ComposeSwitchLambda(int caseIndex) {
        // The index picks the branch for every later invoke; callers must pass the number of the
        // body they want.
        this.caseIndex = caseIndex;
    }
}
