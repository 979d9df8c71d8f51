package unnamed

import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Path
import com.mikepenz.markdown.compose.LocalMarkdownTypography
import com.mikepenz.markdown.compose.components.MarkdownComponentModel
import com.mikepenz.markdown.compose.components.MarkdownComponents
import com.mikepenz.markdown.model.MarkdownTypography
import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.MarkdownTokenTypes
import org.intellij.markdown.ast.ASTNode

// The names that the decompiled Kotlin files give to library and app types.
typealias MutableStateHolder<T> = MutableState<T>
/**
 * These are plain aliases, so values pass between the names without any conversion.
 */
typealias Modifier2 = Modifier
typealias DisposableScope = DisposableEffectScope
typealias DrawPath = Path
// RepoWriteLambda's scroll cases: the nearest public type. The first commit's holder is the scroll
// logic's internal nested-scroll scope, so a scroll through it skips nested dispatch.
typealias ScrollScopeHolder = ScrollScope
/**
 * ScrollDispatcher and ScrollScopeHolder are both ScrollScope, so they accept the same scopes.
 */
typealias ScrollDispatcher = ScrollScope
typealias ListEntry = TakeoverRule
typealias ExecutionRule = RuleDto
typealias CustomToolItem = ShellTool
typealias HookParam = HookTarget

// The markdown renderer's names in ComposeXposedHelpers' node renderer.
typealias TreeNode = ASTNode
typealias NodeRenderers = MarkdownComponents
typealias NodeRenderState = MarkdownComponentModel
typealias RendererSettings = MarkdownTypography
typealias TokenTypeHolder = MarkdownTokenTypes
typealias ElementTypeHolder = MarkdownElementTypes

object RendererLocals {
    /**
     * The CompositionLocal holding the markdown typography, which can only be read inside
     * composition.
     */
    val SETTINGS = LocalMarkdownTypography
}

/** Draws [model] with this component, a composable called in its compiled form. */
@Suppress("UNCHECKED_CAST")
fun (@Composable (MarkdownComponentModel) -> Unit).render(model: MarkdownComponentModel, composer: Composer, changed: Int) {
    (this as (MarkdownComponentModel, Composer, Int) -> Unit)(model, composer, changed)
}

/**
 * Only the node's direct children, in source order; a leaf gives an empty list.
 */
fun TreeNode.children(): List<TreeNode> = children
