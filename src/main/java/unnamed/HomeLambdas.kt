package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.addPathNodes
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.elsalix.nexus.agentic.app.ui.nexus.model.HomeToolState
import com.mikepenz.markdown.compose.Markdown
import com.mikepenz.markdown.model.DefaultMarkdownColors
import com.mikepenz.markdown.model.DefaultMarkdownTypography
import com.mikepenz.markdown.model.MarkdownState

// The lambdas of the home composables (HomeComposables.java), written from their arguments: the
// bodies they hand to BoxWithConstraints, SelectionContainer and the input field, and their restart
// blocks.

/** The error banner's texts: a title, and a body resource or the error's own detail. */
class ErrorText(@JvmField val titleRes: Int, @JvmField val bodyRes: Int?, @JvmField val detail: String?, mask: Int)

/** A BoxWithConstraints content lambda: the composable body (a ComposableLambda), invoked with the composer handed in. */
abstract class BoxBody(private val body: @Composable BoxWithConstraintsScope.() -> Unit) : (BoxWithConstraintsScope, Composer, Int) -> Unit {
    /**
     * The body must be a ComposableLambda, which Compose builds for a composable lambda literal;
     * anything else throws ClassCastException. The composer and changed mask pass through
     * unchanged.
     */
    override fun invoke(p1: BoxWithConstraintsScope, p2: Composer, p3: Int) {
        (body as ComposableLambda).invoke(p1, p2, p3)
    }
}

/** A content lambda without receiver. */
abstract class ContentBody(private val body: @Composable () -> Unit) : (Composer, Int) -> Unit {
    /**
     * The same cast as BoxBody, without the scope receiver.
     */
    override fun invoke(p1: Composer, p2: Int) {
        (body as ComposableLambda).invoke(p1, p2)
    }
}

/** The banner: title and body on the error container. */
class BannerContentLambda(shape: Shape, colors: ThemeColors, errorText: ErrorText, body: String, kind: Int) : BoxBody({
    /**
     * Clip comes before background so the fill keeps the shape; padding comes last, inside the
     * fill.
     */
    Column(
        Modifier.fillMaxWidth().clip(shape).background(colors.scheme.errorContainer).padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(stringResource(errorText.titleRes), color = colors.scheme.onErrorContainer, style = MaterialTheme.typography.titleSmall)
        Text(body, color = colors.scheme.onErrorContainer, style = MaterialTheme.typography.bodyMedium)
    }
})

/** The text of ComposeContent's bubble (its ContentLambda 10): the user's text in onSurface, bodyLarge. */
class BubbleText(colors: ThemeColors, label: String, kind: Int) : ContentBody({
    Text(label, color = colors.scheme.onSurface, style = MaterialTheme.typography.bodyLarge)
})

/** The used-tools chip; a click folds the tool rows in or out. */
class UsedToolsBody(shape: Shape, containerColor: Long, onClick: () -> Unit, label: String, tint: Long) : BoxBody({
    // Clickable after clip and background keeps the ripple inside the shape. Padding after it
    // makes the padded area part of the touch target.
    Text(
        label,
        modifier = Modifier.clip(shape).background(Color(containerColor.toULong())).clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        color = Color(tint.toULong()),
        style = MaterialTheme.typography.labelMedium,
    )
})

/** A chip with the message's text. */
class ContentCardBody(shape: Shape, containerColor: Long, message: String, tint: Long) : BoxBody({
    // The same chip as UsedToolsBody, without a click.
    Text(
        message,
        modifier = Modifier.clip(shape).background(Color(containerColor.toULong())).padding(horizontal = 12.dp, vertical = 6.dp),
        color = Color(tint.toULong()),
        style = MaterialTheme.typography.labelMedium,
    )
})

/** The input's trailing action: stop while loading, else send; dimmed and inert when neither applies. */
class InputFieldActions(
    containerColor: Long,
    onStop: () -> Unit,
    onSend: () -> Unit,
    stopLabel: String,
    isLoading: Boolean,
    enabled: Boolean,
) : ContentBody({
    // With enabled false the circle ignores clicks. A click calls onStop while loading, else
    // onSend.
    Box(
        Modifier.padding(end = 6.dp).size(36.dp).clip(CircleShape).background(Color(containerColor.toULong()))
            .clickable(enabled = enabled) { if (isLoading) onStop() else onSend() },
        contentAlignment = Alignment.Center,
    ) {
        // Only the stop icon has a content description; the send icon passes null, so it is
        // treated as decorative.
        Icon(
            if (isLoading) IconSet.stopIcon else IconSet.sendIcon,
            if (isLoading) stopLabel else null,
            Modifier.size(18.dp),
            tint = MaterialTheme.colorScheme.onPrimary,
        )
    }
})

/** The reply's markdown, parsed in StyledText, drawn with its heading, code and quote styles. */
class StyledTextContent(
    h1: TextStyle, h2: TextStyle, h3: TextStyle, h4: TextStyle, h5: TextStyle, h6: TextStyle,
    base: TextStyle, inlineCode: TextStyle, quote: TextStyle, paragraph: TextStyle, state: MarkdownState,
) : ContentBody({
    // The scheme is read inside the body so a theme change recomposes the markdown.
    val colors = MaterialTheme.colorScheme
    // inlineCode fills two typography slots and base several; the link style is base in the
    // primary colour.
    Markdown(
        state,
        DefaultMarkdownColors(colors.onSurface, colors.surfaceVariant, colors.surfaceVariant, colors.outlineVariant, colors.surfaceVariant),
        DefaultMarkdownTypography(
            h1, h2, h3, h4, h5, h6, base, inlineCode, inlineCode, quote, paragraph, base, base, base,
            TextLinkStyles(base.copy(color = colors.primary).toSpanStyle()), base,
        ),
        Modifier.fillMaxWidth(),
    )
})

/** kind 0: StyledText; kind 1: Heading. */
class TextRestart(private val text: String, private val modifier: Modifier, private val changed: Int, private val kind: Int) :
    (Composer, Int) -> Unit {
    // changed or 1 sets the force bit, so the restarted call recomposes instead of skipping.
    override fun invoke(p1: Composer, p2: Int) =
        if (kind == 0) HomeComposables.StyledText(text, modifier, p1, changed or 1) else HomeComposables.Heading(text, modifier, p1, changed or 1)
}

class InputFieldRestart(
    private val draft: String, private val onDraftChange: (String) -> Unit, private val onSend: () -> Unit,
    private val onStop: () -> Unit, private val isLoading: Boolean, private val modifier: Modifier, private val maxLines: Int,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The same restart rule: the stored arguments are replayed with changed or 1.
     */
    override fun invoke(p1: Composer, p2: Int) =
        HomeComposables.InputField(draft, onDraftChange, onSend, onStop, isLoading, modifier, maxLines, p1, changed or 1)
}

class ToolStateRestart(private val state: HomeToolState, private val color: Long, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) = HomeComposables.ToolStateIndicator(state, color, p1, changed or 1)
}

/** ContentCard's restart (message, modifier) or UsedToolsLabel's (count, click, modifier). */
class CardRestart private constructor(
    private val message: String?, private val toolCount: Int, private val onClick: (() -> Unit)?,
    private val modifier: Modifier, private val changed: Int, private val default: Int,
) : (Composer, Int) -> Unit {
    /**
     * The message form has no click, which is how invoke tells the two forms apart.
     */
    constructor(message: String, modifier: Modifier, changed: Int, default: Int) : this(message, 0, null, modifier, changed, default)
    /**
     * The count form always has a click and default 0.
     */
    constructor(toolCount: Int, onClick: () -> Unit, modifier: Modifier, changed: Int) : this(null, toolCount, onClick, modifier, changed, 0)

    /**
     * A null onClick selects ContentCard; otherwise UsedToolsLabel gets the stored count.
     */
    override fun invoke(p1: Composer, p2: Int) =
        if (onClick == null) HomeComposables.ContentCard(message, modifier, p1, changed or 1, default)
        else HomeComposables.UsedToolsLabel(toolCount, onClick, modifier, p1, changed or 1)
}
