/*
 * Jetpack Compose building blocks for a home screen: small rounded icon buttons, an error banner,
 * Markdown text, a draft input with a send/stop action, a tool-state indicator, a content card, a
 * per-message action bar, a used-tools label and a heading. Each function follows the Compose
 * restart-group protocol. It folds per-parameter change flags into a $dirty mask, skips its body
 * when nothing changed, emits layout nodes, and registers a lambda that re-invokes it with the
 * same arguments. ActionBar composes IconAction several times. The only shared state is two static
 * colors and two icon vectors that are built on first use and then reused by every caller.
 */
package unnamed;

import android.content.res.Resources;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import com.elsalix.nexus.agentic.R;
import com.elsalix.nexus.agentic.app.ui.nexus.model.ActionSource;
import com.elsalix.nexus.agentic.app.ui.nexus.model.HomeToolState;
import com.elsalix.nexus.agentic.chat.LlmErrorCode;

import com.mikepenz.markdown.model.Input;
import com.mikepenz.markdown.model.MarkdownStateImpl;
import com.mikepenz.markdown.model.ReferenceLinkHandlerImpl;

import org.intellij.markdown.flavours.gfm.GFMFlavourDescriptor;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class HomeComposables {
    /**
     * Dot color for a finished tool state of ordinal 1 in ToolStateIndicator.
     */
    public static final long agentColor = ColorUtils.colorOf(0xFF4F8F6BL);
    /**
     * Dot color for a finished tool state of ordinal 2 in ToolStateIndicator.
     */
    public static final long idleColor = ColorUtils.colorOf(0xFFB85C5CL);

    // The copy and fork icons, built on first use.
    private static ImageVector contentCopyIcon;
    private static ImageVector callSplitIcon;

    /**
     * Draws a 38-unit square button with 14-unit rounded corners, filled with surfaceVariant at
     * 72% alpha, and centers a 20-unit icon tinted onSurface at 82% alpha. onClick fires on a tap
     * anywhere in the square.
     */
    public static final void IconAction(ImageVector icon, String contentDescription, Function0 onClick, Composer $composer, int $changed) {
        $composer.startRestartGroup(1178985941);
        int $dirty;
        // Each parameter owns a 3-bit slot in $changed and $dirty: icon at bits 1-3,
        // contentDescription at 4-6, onClick at 7-9. A slot is only asked of the composer when the
        // caller left it empty; 4 (or 32, 256) records a change and 2 (or 16, 128) records the
        // same value.
        if (($changed & 6) == 0) {
            $dirty = ($composer.changed(icon) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.changed(contentDescription) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer.changedInstance(onClick) ? 256 : 128;
        }
        // 146 is the three "unchanged" bits together (2+16+128), and 0x93 adds bit 0. So the body
        // runs when any parameter changed or bit 0 forces it, and otherwise the previous output is
        // kept.
        if ($composer.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            ThemeColors colorScheme = ThemeLocals.colors($composer, 0);
            long containerColor = Colors.withAlpha(0.72F, colorScheme.surfaceVariant);
            long iconTint = Colors.withAlpha(0.82F, colorScheme.onSurface);
            CornerShape shape = new CornerShape(14.0F);
            Modifier companion = Modifier.Companion;
            // Clip comes before background, so the fill follows the rounded shape. clickable wraps
            // the whole sized, clipped box, so the hit area is the full 38-unit square.
            Modifier buttonModifier = ClickSupport.clickable(
                    ModifierUtils.background(ClipKt.clip(PaddingUtils.size(companion, 38.0F), shape), containerColor, shape),
                    false, null, onClick, 15);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int currentCompositeKeyHash = Long.hashCode($composer.getCompoundKeyHash());
            CompositionLocalMap composition = $composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = androidx.compose.ui.b.c($composer, buttonModifier);
            Function0 factory = androidx.compose.ui.node.c.b;
            // Emit the layout node and apply its measure policy, locals, key hash and modifier
            $composer.startNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            kotlin.collections.a.R(androidx.compose.ui.node.c.f, $composer, measurePolicy);
            kotlin.collections.a.R(androidx.compose.ui.node.c.e, $composer, composition);
            Integer keyHash = currentCompositeKeyHash;
            kotlin.collections.a.R(androidx.compose.ui.node.c.g, $composer, keyHash);
            kotlin.collections.a.Q($composer, androidx.compose.ui.node.c.h);
            kotlin.collections.a.R(androidx.compose.ui.node.c.d, $composer, materializedModifier);
            // Passes on the icon and contentDescription slots from $dirty unchanged. 0x180 marks
            // the third argument, a size modifier built inline here, as static.
            IconViews.icon(icon, contentDescription, PaddingUtils.size(companion, 20.0F), iconTint, $composer,
                    $dirty & 0xe | 0x180 | $dirty & 0x70);
            $composer.endNode();
        } else {
            $composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing read during this call can trigger
        // recomposition. Otherwise the lambda replays IconAction with the original $changed.
        ScopeUpdateScope scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new ComposableLambda(icon, contentDescription, onClick, $changed, 7));
        }
    }

    /**
     * Shows a rounded (18-unit) banner whose title and body depend on errorCode. ConfigRequired
     * gets its own fixed title and body, and any other code or null falls back to a generic title
     * with the trimmed message or a retry hint.
     */
    public static final void ErrorBanner(String content, LlmErrorCode errorCode, Modifier modifier, Composer $composer, int $changed) {
        $composer.startRestartGroup(829079135);
        // errorCode is tracked by its ordinal, with null mapped to -1, so a change between codes
        // or to null invalidates the banner. The modifier slot is taken as given in $changed.
        int $dirty = ($composer.changed(content) ? 4 : 2) | $changed
                | ($composer.changed(errorCode == null ? -1 : errorCode.ordinal()) ? 32 : 16);
        if ($composer.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            ThemeColors colorScheme = ThemeLocals.colors($composer, 0);
            CornerShape shape = new CornerShape(18.0F);
            int branch;
            // Maps null to -1, ConfigRequired to 1 and every other code to 2. Branches -1 and 2
            // then share the generic path below.
            if (errorCode == null) {
                branch = -1;
            } else {
                branch = errorCode == LlmErrorCode.ConfigRequired ? 1 : 2;
            }
            String body = null;
            ErrorText errorText;
            resolve: {
                if (branch != -1) {
                    if (branch == 1) {
                        errorText = new ErrorText(R.string.ui_home_error_config_required_title,
                                R.string.ui_home_error_config_required_body, null, 4);
                        break resolve;
                    }
                    // Any mapped branch other than 1 or 2 throws here, before the
                    // restart scope is closed.
                    if (branch != 2) {
                        Failures.unexpectedBranch();
                        return;
                    }
                }
                // Unknown or generic errors show the trimmed message, or a retry hint when it is empty
                String detail = StringHelpers.trim(content).toString();
                if (detail.length() == 0) {
                    errorText = new ErrorText(R.string.ui_home_error_generic_title, R.string.ui_home_error_retry_body, null, 4);
                } else {
                    errorText = new ErrorText(R.string.ui_home_error_generic_title, null, detail, 2);
                }
            }
            // Each ErrorText carries either a body resource or a literal detail. The two
            // replace-group keys keep the stringResource call in its own group, so switching
            // between the cases does not disturb remembered slots.
            Number bodyRes = errorText.bodyRes;
            if (bodyRes == null) {
                $composer.startReplaceGroup(-1260095224);
            } else {
                $composer.startReplaceGroup(-1260095223);
                body = ResourceSupport.stringResource(bodyRes.intValue(), $composer);
            }
            $composer.endReplaceGroup();
            // The body resolves as resource text first, then the literal detail, then the empty
            // string. The banner content always receives a non-null String.
            if (body == null) {
                body = errorText.detail;
                if (body == null) {
                    body = "";
                }
            }
            // The banner fills the available width and centers its content. Shape, colors, the
            // resolved ErrorText and the body string are captured in a remembered lambda that
            // receives the box constraints.
            BoxWithConstraintsKt.BoxWithConstraints(modifier.then(PaddingUtils.fillMaxWidth), Alignment.Companion.getCenter(), false,
                    Lambdas.rememberLambda(2048632629, new BannerContentLambda(shape, colorScheme, errorText, body, 4), $composer),
                    $composer, 3120, 4);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new ComposeLambda3(content, errorCode, modifier, $changed));
        }
    }

    /**
     * Parses content as GitHub-flavoured Markdown and renders it inside a selection container,
     * using a set of text styles derived from the theme's bodyLarge style.
     */
    public static final void StyledText(String content, Modifier modifier, Composer $composer, int $changed) {
        $composer.startRestartGroup(873498474);
        int $dirty = ($composer.changed(content) ? 4 : 2) | $changed;
        if ($composer.shouldExecute(($dirty & 0x13) != 18, $dirty & 1)) {
            // The base style is bodyLarge with its font size raised by 1 and its line height by 2.
            // Every other style below is a copy of this base.
            TextStyle bodyBaseStyle = TextStyleSpec.copy(ThemeLocals.typography($composer, 0).getBodyLarge(), 0L,
                    kotlin.collections.a.L(TextUnits.fontSize(ThemeLocals.typography($composer, 0).getBodyLarge()) + 1.0F, 4294967296L),
                    null, null, null, 0L, 0L,
                    kotlin.collections.a.L(TextUnits.lineHeight(ThemeLocals.typography($composer, 0).getBodyLarge()) + 2.0F, 4294967296L),
                    null, 16646141);
            // Heading sizes step down from 18/22 for h1 through 15/20, 14/19, 13/18 and 12/17 to
            // 11/16 for h6. h1 to h3 are semi-bold and h4 to h6 are medium.
            long h1Size = kotlin.collections.a.A(18);
            long h1LineHeight = kotlin.collections.a.A(22);
            FontWeight semiBold = FontWeight.Companion.getSemiBold();
            TextStyle h1Style = TextStyleSpec.copy(bodyBaseStyle, 0L, h1Size, semiBold, null, null, 0L, 0L, h1LineHeight, null, 16646137);
            TextStyle h2Style = TextStyleSpec.copy(bodyBaseStyle, 0L, kotlin.collections.a.A(15), semiBold, null, null, 0L, 0L,
                    kotlin.collections.a.A(20), null, 16646137);
            TextStyle h3Style = TextStyleSpec.copy(bodyBaseStyle, 0L, kotlin.collections.a.A(14), semiBold, null, null, 0L, 0L,
                    kotlin.collections.a.A(19), null, 16646137);
            long h4Size = kotlin.collections.a.A(13);
            long h4LineHeight = kotlin.collections.a.A(18);
            FontWeight medium = FontWeight.Companion.getMedium();
            TextStyle h4Style = TextStyleSpec.copy(bodyBaseStyle, 0L, h4Size, medium, null, null, 0L, 0L, h4LineHeight, null, 16646137);
            TextStyle h5Style = TextStyleSpec.copy(bodyBaseStyle, 0L, kotlin.collections.a.A(12), medium, null, null, 0L, 0L,
                    kotlin.collections.a.A(17), null, 16646137);
            TextStyle h6Style = TextStyleSpec.copy(bodyBaseStyle, 0L, kotlin.collections.a.A(11), medium, null, null, 0L, 0L,
                    kotlin.collections.a.A(16), null, 16646137);
            TextStyle paragraphStyle = TextStyleSpec.copy(bodyBaseStyle, 0L, kotlin.collections.a.A(16), null, null, null, 0L, 0L,
                    kotlin.collections.a.A(22), null, 16646141);
            long codeSize = kotlin.collections.a.A(15);
            long codeLineHeight = kotlin.collections.a.A(22);
            // Inline code keeps the base style at 15/22 and switches the family to monospace.
            TextStyle inlineCodeStyle = TextStyleSpec.copy(bodyBaseStyle, 0L, codeSize, null, null, FontFamily.Companion.getMonospace(), 0L, 0L,
                    codeLineHeight, null, 16646109);
            long quoteSize = kotlin.collections.a.A(16);
            long quoteLineHeight = kotlin.collections.a.A(24);
            // Quotes use FontStyle 1 (italic) with the theme's onSurface color at 16/24sp.
            TextStyle quoteStyle = TextStyleSpec.copy(bodyBaseStyle, ThemeLocals.colors($composer, 0).onSurface,
                    quoteSize, null, 1, null, 0L, 0L, quoteLineHeight, null, 16646132);
            int $dirty2 = $dirty & 0xe | 0x30000;
            // Remembered values are matched by call position, so these five remember steps must
            // stay in this order. The flavour descriptor and the reference-link handler are
            // created once. The MarkdownParser held in imageHandler is rebuilt only when the
            // descriptor instance changes.
            Object rememberedValue = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                rememberedValue = new GFMFlavourDescriptor();
                $composer.updateRememberedValue(rememberedValue);
            }
            GFMFlavourDescriptor handler = (GFMFlavourDescriptor) rememberedValue;
            boolean handlerChanged = $composer.changed(handler);
            Object rememberedValue2 = $composer.rememberedValue();
            if (handlerChanged || rememberedValue2 == empty) {
                rememberedValue2 = new org.intellij.markdown.parser.MarkdownParser(handler);
                $composer.updateRememberedValue(rememberedValue2);
            }
            org.intellij.markdown.parser.MarkdownParser imageHandler = (org.intellij.markdown.parser.MarkdownParser) rememberedValue2;
            Object rememberedValue3 = $composer.rememberedValue();
            if (rememberedValue3 == empty) {
                rememberedValue3 = new ReferenceLinkHandlerImpl();
                $composer.updateRememberedValue(rememberedValue3);
            }
            ReferenceLinkHandlerImpl lineHeightSp = (ReferenceLinkHandlerImpl) rememberedValue3;
            // The content part is true when the caller left content's slot unset and the composer
            // reports a change, or when $dirty already marks it changed. Any change in content or
            // the three helpers yields a new Input.
            boolean configChanged = (($dirty2 & 0xe ^ 6) > 4 && $composer.changed(content) || ($dirty2 & 6) == 4)
                    | $composer.changed(true) | $composer.changed(handler) | $composer.changed(imageHandler)
                    | $composer.changed(lineHeightSp);
            Object rememberedValue4 = $composer.rememberedValue();
            if (configChanged || rememberedValue4 == empty) {
                rememberedValue4 = new Input(content, true, handler, imageHandler, lineHeightSp);
                $composer.updateRememberedValue(rememberedValue4);
            }
            Input config = (Input) rememberedValue4;
            boolean parserChanged = $composer.changed(config);
            Object rememberedValue5 = $composer.rememberedValue();
            // A new MarkdownStateImpl is built and parsed synchronously during composition
            // whenever Input changes. Large content therefore costs parse time on that frame, and
            // an unchanged Input reuses the parsed state.
            if (parserChanged || rememberedValue5 == empty) {
                MarkdownStateImpl parser = new MarkdownStateImpl(config);
                rememberedValue5 = parser;
                parser.parseBlocking$multiplatform_markdown_renderer_release();
                $composer.updateRememberedValue(rememberedValue5);
            }
            MarkdownStateImpl parser = (MarkdownStateImpl) rememberedValue5;
            $composer.startReplaceGroup(1667715592);
            $composer.endReplaceGroup();
            // SelectionContainer makes the rendered text selectable. The remembered lambda
            // receives all ten styles plus the parsed state held in parser.
            SelectionContainerKt.SelectionContainer(modifier.then(PaddingUtils.fillMaxWidth),
                    Lambdas.rememberLambda(295331751, new StyledTextContent(h1Style, h2Style, h3Style, h4Style, h5Style, h6Style,
                            bodyBaseStyle, inlineCodeStyle, quoteStyle, paragraphStyle, parser), $composer),
                    $composer, 48, 0);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new TextRestart(content, modifier, $changed, 0));
        }
    }

    /**
     * Renders an outlined text field bound to draft and onDraftChange, with a placeholder and a
     * trailing action built from onSend, onStop and isLoading. maxLines limits how tall the field
     * grows.
     */
    public static final void InputField(String draft, Function1 onDraftChange, Function0 onSend, Function0 onStop, boolean isLoading,
            Modifier modifier, int maxLines, Composer $composer, int $changed) {
        $composer.startRestartGroup(-1699068188);
        int $dirty = $changed | ($composer.changed(draft) ? 4 : 2) | ($composer.changedInstance(onDraftChange) ? 32 : 16)
                | ($composer.changedInstance(onSend) ? 256 : 128) | ($composer.changedInstance(onStop) ? 2048 : 1024)
                | ($composer.changed(isLoading) ? 16384 : 8192) | ($composer.changed(modifier) ? 131072 : 65536);
        if ($composer.shouldExecute((0x92493 & $dirty) != 599186, $dirty & 1)) {
            // Example: draft "  " with isLoading false gives canSend false and showStopAction
            // false, so the action is dimmed. Draft "hi" or isLoading true gives showStopAction
            // true and the primary color.
            boolean canSend = !isLoading && !StringHelpers.isBlank(draft);
            boolean showStopAction = isLoading || canSend;
            String stopLabel = ResourceSupport.stringResource(R.string.ui_home_stop_content_description, $composer);
            long actionContainerColor;
            // Separate replace groups for the two color branches keep each theme read in its own
            // group as the branch flips.
            if (showStopAction) {
                $composer.startReplaceGroup(-750272115);
                actionContainerColor = ThemeLocals.colors($composer, 0).primary;
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(-750216656);
                actionContainerColor = Colors.withAlpha(0.38F, ThemeLocals.colors($composer, 0).onSurface);
                $composer.endReplaceGroup();
            }
            // The field fills the width. The trailing content is a remembered lambda that gets the
            // chosen color, both callbacks, the stop label, isLoading and showStopAction, so it is
            // rebuilt when any of them changes.
            TextInputs.outlinedInput(draft, onDraftChange, ResourceSupport.stringResource(R.string.ui_home_input_placeholder, $composer),
                    modifier.then(PaddingUtils.fillMaxWidth), true, false, 0, maxLines, false,
                    Lambdas.rememberLambda(-1629020135,
                            new InputFieldActions(actionContainerColor, onStop, onSend, stopLabel, isLoading, showStopAction), $composer),
                    $composer, $dirty & 0xe | 0x30036000 | $dirty & 0x70 | 0xc00000, 0);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new InputFieldRestart(draft, onDraftChange, onSend, onStop, isLoading, modifier, maxLines, $changed));
        }
    }

    /**
     * Shows a 14-unit circular spinner in connectColor while the state has ordinal 0. For ordinals
     * 1 and 2 it shows a 10-unit round dot.
     */
    public static final void ToolStateIndicator(HomeToolState state, long connectColor, Composer $composer, int $changed) {
        $composer.startRestartGroup(178344722);
        // state is tracked by its ordinal, so only a change to a different enum constant
        // invalidates the indicator.
        int $dirty = ($composer.changed(state.ordinal()) ? 4 : 2) | $changed | ($composer.changed(connectColor) ? 32 : 16);
        if ($composer.shouldExecute(($dirty & 0x13) != 18, $dirty & 1)) {
            int ordinal = state.ordinal();
            Modifier companion = Modifier.Companion;
            // Ordinal 0 shows a spinner in connectColor. Ordinals 1 and 2 show a finished dot, and
            // any other ordinal throws.
            if (ordinal != 0) {
                if (ordinal != 1 && ordinal != 2) {
                    $composer.startReplaceGroup(-409410087);
                    $composer.endReplaceGroup();
                    Failures.unexpectedBranch();
                    return;
                }
                // Finished states show a dot in the state's color
                $composer.startReplaceGroup(193446555);
                // Inside this branch the ordinal is 1 or 2. Ordinal 1 picks agentColor and ordinal
                // 2 picks idleColor.
                int dotOrdinal = state.ordinal();
                long lastDotColor;
                if (dotOrdinal != 0) {
                    if (dotOrdinal != 1) {
                        if (dotOrdinal != 2) {
                            Failures.unexpectedBranch();
                            return;
                        }
                        lastDotColor = idleColor;
                    } else {
                        lastDotColor = agentColor;
                    }
                } else {
                    lastDotColor = connectColor;
                }
                Shape dotShape = RoundedCornerShapeKt.getCircleShape();
                // The dot is clipped to a circle and filled with the chosen color at 82% alpha.
                BoxKt.Box(ModifierUtils.background(ClipKt.clip(PaddingUtils.size(companion, 10.0F), dotShape),
                        Colors.withAlpha(0.82F, lastDotColor), dotShape), $composer, 0);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(-409409218);
                // The spinner gets a stroke width of 2. connectColor's dirty slot is passed
                // through so the spinner can skip when the color is unchanged.
                ProgressIndicators.circular(PaddingUtils.size(companion, 14.0F), connectColor, 2.0F, 0L, 0, 0.0F, $composer,
                        $dirty & 0x70 | 0x186);
                $composer.endReplaceGroup();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new ToolStateRestart(state, connectColor, $changed));
        }
    }

    /**
     * Lays out a full-width column that holds one full-width BoxWithConstraints. The box content
     * shows message in a circular-shaped container with surfaceVariant fill and an onSurface tint.
     */
    public static final void ContentCard(String message, Modifier modifier, Composer $composer, int $changed, int $default) {
        $composer.startRestartGroup(-746369777);
        int $dirty = ($composer.changed(message) ? 4 : 2) | $changed;
        // Bit 2 of $default means the caller omitted modifier. Its slot is then marked static
        // (0x30), so the composer never compares it.
        int modifierDefault = $default & 2;
        Modifier modifier2;
        if (modifierDefault != 0) {
            $dirty |= 0x30;
            modifier2 = modifier;
        } else if (($changed & 0x30) == 0) {
            modifier2 = modifier;
            $dirty |= $composer.changed(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        if ($composer.shouldExecute(($dirty & 0x13) != 18, $dirty & 1)) {
            // The default Modifier.Companion is substituted only when the body actually runs.
            // modifier2 is what the restart lambda later receives.
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            ThemeColors colorScheme = ThemeLocals.colors($composer, 0);
            long containerColor = Colors.withAlpha(0.72F, colorScheme.surfaceVariant);
            long iconTint = Colors.withAlpha(0.82F, colorScheme.onSurface);
            Shape shape = RoundedCornerShapeKt.getCircleShape();
            Modifier fillMaxWidth = PaddingUtils.fillMaxWidth;
            Modifier columnModifier = modifier2.then(fillMaxWidth);
            Alignment.Horizontal start = Alignment.Companion.getStart();
            // The column centers its children vertically and aligns them at the start. The
            // node-emission steps below follow the same order as in IconAction.
            MeasurePolicy bodyMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), start, $composer, 48);
            int currentCompositeKeyHash = Long.hashCode($composer.getCompoundKeyHash());
            CompositionLocalMap composition = $composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = androidx.compose.ui.b.c($composer, columnModifier);
            Function0 factory = androidx.compose.ui.node.c.b;
            $composer.startNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            kotlin.collections.a.R(androidx.compose.ui.node.c.f, $composer, bodyMeasurePolicy);
            kotlin.collections.a.R(androidx.compose.ui.node.c.e, $composer, composition);
            Integer keyHash = currentCompositeKeyHash;
            kotlin.collections.a.R(androidx.compose.ui.node.c.g, $composer, keyHash);
            kotlin.collections.a.Q($composer, androidx.compose.ui.node.c.h);
            kotlin.collections.a.R(androidx.compose.ui.node.c.d, $composer, materializedModifier);
            BoxWithConstraintsKt.BoxWithConstraints(fillMaxWidth, Alignment.Companion.getCenter(), false,
                    Lambdas.rememberLambda(624775387, new ContentCardBody(shape, containerColor, message, iconTint), $composer),
                    $composer, 3126, 4);
            $composer.endNode();
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            // $default is forwarded so a restart applies the same defaulting of modifier again.
            scopeUpdate.updateScope(new CardRestart(message, modifier2, $changed, $default));
        }
    }

    /**
     * Renders a full-width row of icon buttons for one message. A copy button always appears, and
     * regenerate and fork buttons appear only when actionSource is Agent.
     */
    public static final void ActionBar(ActionSource actionSource, Function0 onCopy, Function0 onContinue, Function0 onBranch,
            Modifier modifier, Composer $composer, int $changed) {
        $composer.startRestartGroup(41244883);
        int $dirty = $changed | ($composer.changedInstance(onCopy) ? 32 : 16) | ($composer.changedInstance(onContinue) ? 256 : 128)
                | ($composer.changedInstance(onBranch) ? 2048 : 1024);
        if ($composer.shouldExecute(($dirty & 0x2493) != 9362, $dirty & 1)) {
            // isAgent drives both the horizontal alignment and the extra buttons. The two effects
            // always agree.
            boolean isAgent = actionSource == ActionSource.Agent;
            Modifier boxModifier = modifier.then(PaddingUtils.fillMaxWidth);
            // Agent actions sit at the start, user actions at the end
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(isAgent ? Alignment.Companion.getCenterStart() : Alignment.Companion.getCenterEnd(), false);
            int currentCompositeKeyHash = Long.hashCode($composer.getCompoundKeyHash());
            CompositionLocalMap composition = $composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = androidx.compose.ui.b.c($composer, boxModifier);
            Function0 factory = androidx.compose.ui.node.c.b;
            $composer.startNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            Function2 setMeasurePolicy = androidx.compose.ui.node.c.f;
            kotlin.collections.a.R(setMeasurePolicy, $composer, boxMeasurePolicy);
            Function2 setCompositionLocals = androidx.compose.ui.node.c.e;
            kotlin.collections.a.R(setCompositionLocals, $composer, composition);
            Integer keyHash = currentCompositeKeyHash;
            Function2 setKeyHash = androidx.compose.ui.node.c.g;
            kotlin.collections.a.R(setKeyHash, $composer, keyHash);
            Function1 applyKeyHash = androidx.compose.ui.node.c.h;
            kotlin.collections.a.Q($composer, applyKeyHash);
            Function2 setModifier = androidx.compose.ui.node.c.d;
            kotlin.collections.a.R(setModifier, $composer, materializedModifier);
            // An inner row with 8-unit spacing and vertically centered buttons is nested inside
            // the aligned outer box. The second startNode opens that row as a child of the box.
            MeasurePolicy actionBarMeasurePolicy = RowKt.rowMeasurePolicy(new SpacedArrangement(8.0F, null),
                    Alignment.Companion.getCenterVertically(), $composer, 54);
            int currentCompositeKeyHash2 = Long.hashCode($composer.getCompoundKeyHash());
            CompositionLocalMap composition2 = $composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = androidx.compose.ui.b.c($composer, Modifier.Companion);
            $composer.startNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            kotlin.collections.a.R(setMeasurePolicy, $composer, actionBarMeasurePolicy);
            kotlin.collections.a.R(setCompositionLocals, $composer, composition2);
            kotlin.collections.a.R(setKeyHash, $composer, currentCompositeKeyHash2);
            kotlin.collections.a.Q($composer, applyKeyHash);
            kotlin.collections.a.R(setModifier, $composer, rowModifier);
            // The copy icon vector is built once and cached
            ImageVector contentCopyIcon = HomeComposables.contentCopyIcon;
            if (contentCopyIcon == null) {
                // The copy glyph is three subpaths on a 24-unit grid: an L-shaped band for the
                // back sheet, a rounded rectangle from x 6 to 21 and y 5 to 23 for the front
                // sheet, and an inner rectangle from x 8 to 19 and y 7 to 21.
                VectorIconBuilder builder = new VectorIconBuilder("Filled.ContentCopy", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                long brush = Colors.BLACK;
                PathBuilder path = new PathBuilder();

                path.moveTo(16.0F, 1.0F);
                path.lineTo(4.0F, 1.0F);
                path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                path.verticalLineToRelative(14.0F);
                path.horizontalLineToRelative(2.0F);
                path.lineTo(4.0F, 3.0F);
                path.horizontalLineToRelative(12.0F);
                path.lineTo(16.0F, 1.0F);
                path.close();

                path.moveTo(19.0F, 5.0F);
                path.lineTo(8.0F, 5.0F);
                path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                path.verticalLineToRelative(14.0F);
                path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                path.horizontalLineToRelative(11.0F);
                path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                path.lineTo(21.0F, 7.0F);
                path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                path.close();

                path.moveTo(19.0F, 21.0F);
                path.lineTo(8.0F, 21.0F);
                path.lineTo(8.0F, 7.0F);
                path.horizontalLineToRelative(11.0F);
                path.verticalLineToRelative(14.0F);
                path.close();

                VectorIconBuilder.addPath(builder, path.getNodes(), brush);

                contentCopyIcon = builder.build();
                HomeComposables.contentCopyIcon = contentCopyIcon;
            }

            // onCopy's dirty slot sits at bits 4-6, but IconAction expects onClick at bits 7-9.
            // Shifting left by 3 and masking 0x380 moves it there.
            IconAction(contentCopyIcon, ResourceSupport.stringResource(R.string.ui_home_action_copy_content_description, $composer),
                    onCopy, $composer, $dirty << 3 & 0x380);

            // The two replace-group keys separate the agent and non-agent subtrees, so switching
            // actionSource replaces the extra buttons instead of misaligning their slots.
            if (isAgent) {
                $composer.startReplaceGroup(802741834);

                // onContinue already occupies bits 7-9 of $dirty, which matches IconAction's
                // onClick slot, so it is only masked.
                IconAction(IconSet.refreshIcon(),
                        ResourceSupport.stringResource(R.string.ui_home_action_regenerate_content_description, $composer),
                        onContinue, $composer, $dirty & 0x380);

                // The fork icon is cached in the same way as the copy icon. Its builder differs in
                // the eighth argument (true here) and in its two-arrow path.
                ImageVector branchIcon = callSplitIcon;
                if (branchIcon == null) {
                    VectorIconBuilder builder2 = new VectorIconBuilder("AutoMirrored.Filled.CallSplit", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true, 96);
                    long brush2 = Colors.BLACK;
                    PathBuilder path2 = new PathBuilder();

                    path2.moveTo(14.0F, 4.0F);
                    path2.lineToRelative(2.29F, 2.29F);
                    path2.lineToRelative(-2.88F, 2.88F);
                    path2.lineToRelative(1.42F, 1.42F);
                    path2.lineToRelative(2.88F, -2.88F);
                    path2.lineTo(20.0F, 10.0F);
                    path2.lineTo(20.0F, 4.0F);
                    path2.close();

                    path2.moveTo(10.0F, 4.0F);
                    path2.lineTo(4.0F, 4.0F);
                    path2.verticalLineToRelative(6.0F);
                    path2.lineToRelative(2.29F, -2.29F);
                    path2.lineToRelative(4.71F, 4.7F);
                    path2.lineTo(11.0F, 20.0F);
                    path2.horizontalLineToRelative(2.0F);
                    path2.verticalLineToRelative(-8.41F);
                    path2.lineToRelative(-5.29F, -5.3F);
                    path2.close();

                    VectorIconBuilder.addPath(builder2, path2.getNodes(), brush2);

                    branchIcon = builder2.build();
                    callSplitIcon = branchIcon;
                }

                // onBranch's slot sits at bits 10-12. Shifting right by 3 moves it down to
                // IconAction's onClick slot.
                IconAction(branchIcon, ResourceSupport.stringResource(R.string.ui_home_action_fork_content_description, $composer),
                        onBranch, $composer, $dirty >> 3 & 0x380);
            } else {
                $composer.startReplaceGroup(785664089);
            }
            $composer.endReplaceGroup();
            // The first endNode closes the row and the second closes the outer box. Their order
            // mirrors the two startNode calls.
            $composer.endNode();
            $composer.endNode();
        } else {
            $composer.skipToGroupEnd();
        }

        ScopeUpdateScope scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new ComposeLambda(actionSource, onCopy, onContinue, onBranch, modifier, $changed, 0));
        }
    }

    /**
     * Shows a pluralised count of tools used inside the same column and full-width
     * BoxWithConstraints arrangement as ContentCard. onClick is handed to the box content.
     */
    public static final void UsedToolsLabel(int toolCount, Function0 onClick, Modifier modifier, Composer $composer, int $changed) {
        $composer.startRestartGroup(1403794579);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.changed(toolCount) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.changedInstance(onClick) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer.changed(modifier) ? 256 : 128;
        }
        if ($composer.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            ThemeColors colorScheme = ThemeLocals.colors($composer, 0);
            long containerColor = Colors.withAlpha(0.72F, colorScheme.surfaceVariant);
            long iconTint = Colors.withAlpha(0.82F, colorScheme.onSurface);
            Shape shape = RoundedCornerShapeKt.getCircleShape();
            // toolCount serves both as the plural quantity and as the single format argument. For
            // example, 1 and 3 select different plural forms, each showing its number.
            Object[] formatArgs = {toolCount};
            String quantityString = ((Resources) $composer.consume(AndroidCompositionLocals_androidKt.getLocalResources()))
                    .getQuantityString(R.plurals.ui_home_used_tools, toolCount, Arrays.copyOf(formatArgs, 1));
            Modifier fillMaxWidth = PaddingUtils.fillMaxWidth;
            Modifier modifier2 = modifier.then(fillMaxWidth);
            Alignment.Horizontal start = Alignment.Companion.getStart();
            MeasurePolicy bodyMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), start, $composer, 48);
            int currentCompositeKeyHash = Long.hashCode($composer.getCompoundKeyHash());
            CompositionLocalMap composition = $composer.getCurrentCompositionLocalMap();
            Modifier finalModifier = androidx.compose.ui.b.c($composer, modifier2);
            Function0 factory = androidx.compose.ui.node.c.b;
            $composer.startNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            kotlin.collections.a.R(androidx.compose.ui.node.c.f, $composer, bodyMeasurePolicy);
            kotlin.collections.a.R(androidx.compose.ui.node.c.e, $composer, composition);
            Integer keyHash = currentCompositeKeyHash;
            kotlin.collections.a.R(androidx.compose.ui.node.c.g, $composer, keyHash);
            kotlin.collections.a.Q($composer, androidx.compose.ui.node.c.h);
            kotlin.collections.a.R(androidx.compose.ui.node.c.d, $composer, finalModifier);
            // The remembered lambda receives the circle shape, colors, onClick and the
            // already-formatted string. A changed count therefore re-runs the plural lookup before
            // the body sees it.
            BoxWithConstraintsKt.BoxWithConstraints(fillMaxWidth, Alignment.Companion.getCenter(), false,
                    Lambdas.rememberLambda(201099079, new UsedToolsBody(shape, containerColor, onClick, quantityString, iconTint), $composer),
                    $composer, 3126, 4);
            $composer.endNode();
        } else {
            $composer.skipToGroupEnd();
        }

        ScopeUpdateScope scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            // This restart uses the four-argument CardRestart form that carries toolCount and
            // onClick.
            scopeUpdate.updateScope(new CardRestart(toolCount, onClick, modifier, $changed));
        }
    }

    /**
     * Renders label in a full-width box that aligns its content to the end, inside a 24-unit
     * rounded shape drawn with the theme colors.
     */
    public static final void Heading(String label, Modifier modifier, Composer $composer, int $changed) {
        $composer.startRestartGroup(-1015448754);
        // 0x30 marks the modifier slot as static, so only label changes invalidate the heading.
        int $dirty = ($composer.changed(label) ? 4 : 2) | $changed | 0x30;
        if ($composer.shouldExecute(($dirty & 0x13) != 18, $dirty & 1)) {
            ThemeColors colorScheme = ThemeLocals.colors($composer, 0);
            CornerShape headingShape = new CornerShape(24.0F);
            // The box is laid out with fillMaxWidth alone. The label, shape and color scheme reach
            // the content through the remembered lambda.
            BoxWithConstraintsKt.BoxWithConstraints(PaddingUtils.fillMaxWidth, Alignment.Companion.getCenterEnd(), false,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-825573064, true, new ComposeContent(headingShape, colorScheme, label, 0), $composer, 54),
                    $composer, 3120, 4);
            // After a run, the restart lambda receives Modifier.Companion rather than the argument
            // that was passed in.
            modifier = Modifier.Companion;
        } else {
            $composer.skipToGroupEnd();
        }

        ScopeUpdateScope scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new TextRestart(label, modifier, $changed, 1));
        }
    }
}
