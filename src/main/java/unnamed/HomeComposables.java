package unnamed;

import android.content.res.Resources;

import com.elsalix.nexus.agentic.R;
import com.elsalix.nexus.agentic.app.ui.nexus.model.ActionSource;
import com.elsalix.nexus.agentic.app.ui.nexus.model.HomeToolState;
import com.elsalix.nexus.agentic.chat.LlmErrorCode;

import java.util.Arrays;

public abstract class HomeComposables {
    public static final long agentColor = ColorUtils.argb(0xFF4F8F6BL);
    public static final long idleColor = ColorUtils.argb(0xFFB85C5CL);

    public static final void IconAction(VectorIcon icon, String contentDescription, Callback onClick, UiComposer $composer, int $changed) {
        $composer.startRestartGroup(1178985941);
        int $dirty;
        // Each parameter takes a three-bit slot in $changed. When the caller has not already
        // settled a slot, 4 is recorded for changed and 2 for same.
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
        // 146 is 0x92, the "unchanged" code (2, 16, 128) for all three parameters; the body is
        // skipped only when all three report unchanged and bit 0 is clear.
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x93) != 146)) {
            ThemeColors colorScheme = ((ThemeValues) $composer.consume(ThemeLocals.LocalTheme)).colors;
            long containerColor = Colors.withAlpha(0.72F, colorScheme.surfaceVariant);
            long iconTint = Colors.withAlpha(0.82F, colorScheme.onSurface);
            CornerShape shape = new CornerShape(14.0F);
            ModifierRoot companion = ModifierRoot.INSTANCE;
            UiModifier buttonModifier = ClickSupport.clickable(
                    BackgroundSupport.background(ClipSupport.clip(SizeModifiers.size(companion, 38.0F), shape), containerColor, shape),
                    false, null, onClick, 15);
            BoxLayoutPolicy measurePolicy = Boxes.measurePolicy(Alignments.CENTER, false);
            int currentCompositeKeyHash = Long.hashCode($composer.compoundKeyHash);
            LocalValueMap composition = $composer.currentCompositionLocalMap();
            UiModifier materializedModifier = androidx.compose.ui.b.c($composer, buttonModifier);
            Callback factory = androidx.compose.ui.node.c.b;
            // Emit the layout node and apply its measure policy, locals, key hash and modifier
            $composer.startNode();
            if ($composer.inserting) {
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
            IconViews.icon(icon, contentDescription, SizeModifiers.size(companion, 20.0F), iconTint, $composer,
                    $dirty & 0xe | 0x180 | $dirty & 0x70, 0);
            $composer.endGroup(true);
        } else {
            $composer.skipToGroupEnd();
        }
        RestartScope scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            // The restart block recomposes this button with the original $changed, so only this
            // scope is redrawn on invalidation.
            scopeUpdate.updateBlock = new RestartLambda(icon, contentDescription, onClick, $changed, 7);
        }
    }

    public static final void ErrorBanner(String content, LlmErrorCode errorCode, UiModifier modifier, UiComposer $composer, int $changed) {
        $composer.startRestartGroup(829079135);
        int $dirty = ($composer.changed(content) ? 4 : 2) | $changed
                | ($composer.changedInt(errorCode == null ? -1 : errorCode.ordinal()) ? 32 : 16);
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x93) != 146)) {
            ThemeColors colorScheme = ((ThemeValues) $composer.consume(ThemeLocals.LocalTheme)).colors;
            CornerShape shape = new CornerShape(18.0F);
            int branch;
            // Null takes the generic path below, the same as mapped branch 2.
            if (errorCode == null) {
                branch = -1;
            } else {
                branch = ErrorCodeMappings.$SwitchMap$com$niki914$nexus$agentic$chat$LlmErrorCode[errorCode.ordinal()];
            }
            String body = null;
            ErrorText errorText;
            resolve: {
                if (branch != -1) {
                    // Branch 1 is the only code with a fixed title and body; no detail text is
                    // shown.
                    if (branch == 1) {
                        errorText = new ErrorText(R.string.ui_home_error_config_required_title,
                                R.string.ui_home_error_config_required_body, null, 4);
                        break resolve;
                    }
                    // Any mapped branch other than 1 or 2 fails here and returns before the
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
            Number bodyRes = errorText.bodyRes;
            if (bodyRes == null) {
                // The two group keys differ, so switching between the resource and no-resource
                // cases replaces the group instead of reusing it.
                $composer.startReplaceGroup(-1260095224);
            } else {
                $composer.startReplaceGroup(-1260095223);
                body = ResourceSupport.stringResource(bodyRes.intValue(), $composer);
            }
            $composer.endGroup(false);
            // Body priority is the string resource, then the trimmed detail, then an empty string,
            // so the banner never gets a null body.
            if (body == null) {
                body = errorText.detail;
                if (body == null) {
                    body = "";
                }
            }
            Containers.alignedBox(modifier.then(SizeModifiers.FILL_MAX_WIDTH), Alignments.CENTER,
                    Lambdas.rememberLambda(2048632629, new BannerContentLambda(shape, colorScheme, errorText, body, 4), $composer),
                    $composer, 3120, 4);
        } else {
            $composer.skipToGroupEnd();
        }
        RestartScope scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateBlock = new ErrorBannerRestart(content, errorCode, modifier, $changed);
        }
    }

    public static final void StyledText(String content, UiModifier modifier, UiComposer $composer, int $changed) {
        $composer.startRestartGroup(873498474);
        int $dirty = ($composer.changed(content) ? 4 : 2) | $changed;
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x13) != 18)) {
            LocalKey themeLocal = ThemeLocals.LocalTheme;
            // The base style is bodyLarge enlarged by 1sp, with its line height raised by 2sp.
            // 4294967296L is 1L << 32, the unit bits that mark a value as sp; e.g. a 16sp
            // bodyLarge becomes 17sp.
            TextStyleSpec bodyBaseStyle = TextStyleSpec.copy(((ThemeValues) $composer.consume(themeLocal)).typography.bodyLarge, 0L,
                    kotlin.collections.a.L(TextUnits.valueOf(((ThemeValues) $composer.consume(themeLocal)).typography.bodyLarge.spanStyle.fontSize) + 1.0F, 4294967296L),
                    null, null, null, 0L, 0L,
                    kotlin.collections.a.L(TextUnits.valueOf(((ThemeValues) $composer.consume(themeLocal)).typography.bodyLarge.paragraphStyle.lineHeight) + 2.0F, 4294967296L),
                    null, 16646141);
            // Heading sizes step down from h1 at 18/22sp through h6 at 11/16sp (size/line height).
            // h1 to h3 are semi-bold and h4 to h6 medium.
            long h1Size = kotlin.collections.a.A(18);
            long h1LineHeight = kotlin.collections.a.A(22);
            FontWeightValue semiBold = FontWeightValue.SEMI_BOLD;
            TextStyleSpec h1Style = TextStyleSpec.copy(bodyBaseStyle, 0L, h1Size, semiBold, null, null, 0L, 0L, h1LineHeight, null, 16646137);
            TextStyleSpec h2Style = TextStyleSpec.copy(bodyBaseStyle, 0L, kotlin.collections.a.A(15), semiBold, null, null, 0L, 0L,
                    kotlin.collections.a.A(20), null, 16646137);
            TextStyleSpec h3Style = TextStyleSpec.copy(bodyBaseStyle, 0L, kotlin.collections.a.A(14), semiBold, null, null, 0L, 0L,
                    kotlin.collections.a.A(19), null, 16646137);
            long h4Size = kotlin.collections.a.A(13);
            long h4LineHeight = kotlin.collections.a.A(18);
            FontWeightValue medium = FontWeightValue.MEDIUM;
            TextStyleSpec h4Style = TextStyleSpec.copy(bodyBaseStyle, 0L, h4Size, medium, null, null, 0L, 0L, h4LineHeight, null, 16646137);
            TextStyleSpec h5Style = TextStyleSpec.copy(bodyBaseStyle, 0L, kotlin.collections.a.A(12), medium, null, null, 0L, 0L,
                    kotlin.collections.a.A(17), null, 16646137);
            TextStyleSpec h6Style = TextStyleSpec.copy(bodyBaseStyle, 0L, kotlin.collections.a.A(11), medium, null, null, 0L, 0L,
                    kotlin.collections.a.A(16), null, 16646137);
            TextStyleSpec paragraphStyle = TextStyleSpec.copy(bodyBaseStyle, 0L, kotlin.collections.a.A(16), null, null, null, 0L, 0L,
                    kotlin.collections.a.A(22), null, 16646141);
            long codeSize = kotlin.collections.a.A(15);
            long codeLineHeight = kotlin.collections.a.A(22);
            // Inline code keeps the base weight but switches to a monospace family at 15/22sp.
            TextStyleSpec inlineCodeStyle = TextStyleSpec.copy(bodyBaseStyle, 0L, codeSize, null, null, FontFamilies.MONOSPACE, 0L, 0L,
                    codeLineHeight, null, 16646109);
            long quoteSize = kotlin.collections.a.A(16);
            long quoteLineHeight = kotlin.collections.a.A(24);
            // Quotes use FontStyleValue(1) with the theme's onSurface color at 16/24sp.
            TextStyleSpec quoteStyle = TextStyleSpec.copy(bodyBaseStyle, ((ThemeValues) $composer.consume(themeLocal)).colors.onSurface,
                    quoteSize, null, new FontStyleValue(1), null, 0L, 0L, quoteLineHeight, null, 16646132);
            int $dirty2 = $dirty & 0xe | 0x30000;
            Object rememberedValue = $composer.rememberedValue();
            EmptyMarker empty = ComposerMarkers.EMPTY;
            // The content handler is created once per composition slot and kept across
            // recompositions.
            if (rememberedValue == empty) {
                rememberedValue = new ContentHandler();
                $composer.updateRememberedValue(rememberedValue);
            }
            ContentHandler handler = (ContentHandler) rememberedValue;
            boolean handlerChanged = $composer.changed(handler);
            Object rememberedValue2 = $composer.rememberedValue();
            // The image handler wraps the current handler, so it is rebuilt whenever the handler
            // instance changes.
            if (handlerChanged || rememberedValue2 == empty) {
                rememberedValue2 = new ImageHandler(handler);
                $composer.updateRememberedValue(rememberedValue2);
            }
            ImageHandler imageHandler = (ImageHandler) rememberedValue2;
            Object rememberedValue3 = $composer.rememberedValue();
            if (rememberedValue3 == empty) {
                rememberedValue3 = new LineMetrics();
                $composer.updateRememberedValue(rememberedValue3);
            }
            LineMetrics lineHeightSp = (LineMetrics) rememberedValue3;
            // The config is rebuilt when content changes or when any of its collaborators change.
            // The first clause skips the equality check when the caller's bits already settle the
            // content slot.
            boolean configChanged = (($dirty2 & 0xe ^ 6) > 4 && $composer.changed(content) || ($dirty2 & 6) == 4)
                    | $composer.changedBoolean(true) | $composer.changed(handler) | $composer.changed(imageHandler)
                    | $composer.changed(lineHeightSp);
            Object rememberedValue4 = $composer.rememberedValue();
            if (configChanged || rememberedValue4 == empty) {
                rememberedValue4 = new MarkdownConfig(content, handler, imageHandler, lineHeightSp);
                $composer.updateRememberedValue(rememberedValue4);
            }
            MarkdownConfig config = (MarkdownConfig) rememberedValue4;
            boolean parserChanged = $composer.changed(config);
            Object rememberedValue5 = $composer.rememberedValue();
            // Parsing runs only when a new config is made, so recompositions with the same content
            // reuse the parsed result.
            if (parserChanged || rememberedValue5 == empty) {
                MarkdownParser parser = new MarkdownParser(config);
                rememberedValue5 = parser;
                parser.parse();
                $composer.updateRememberedValue(rememberedValue5);
            }
            MarkdownParser parser = (MarkdownParser) rememberedValue5;
            // This replace group is empty and is opened and closed at once.
            $composer.startReplaceGroup(1667715592);
            $composer.endGroup(false);
            ResourceSupport.textContainer(modifier.then(SizeModifiers.FILL_MAX_WIDTH),
                    Lambdas.rememberLambda(295331751, new StyledTextContent(h1Style, h2Style, h3Style, h4Style, h5Style, h6Style,
                            bodyBaseStyle, inlineCodeStyle, quoteStyle, paragraphStyle, parser), $composer),
                    $composer, 48, 0);
        } else {
            $composer.skipToGroupEnd();
        }
        RestartScope scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateBlock = new TextRestart(content, modifier, $changed, 0);
        }
    }

    public static final void InputField(String draft, Callback1 onDraftChange, Callback onSend, Callback onStop, boolean isLoading,
            UiModifier modifier, int maxLines, UiComposer $composer, int $changed) {
        $composer.startRestartGroup(-1699068188);
        int $dirty = $changed | ($composer.changed(draft) ? 4 : 2) | ($composer.changedInstance(onDraftChange) ? 32 : 16)
                | ($composer.changedInstance(onSend) ? 256 : 128) | ($composer.changedInstance(onStop) ? 2048 : 1024)
                | ($composer.changedBoolean(isLoading) ? 16384 : 8192) | ($composer.changed(modifier) ? 131072 : 65536);
        // 599186 is 0x92492, the "unchanged" code for six parameter slots; the field recomposes
        // unless all six are unchanged. maxLines is not part of this check.
        if ($composer.shouldExecute($dirty & 1, (0x92493 & $dirty) != 599186)) {
            // Sending needs a non-blank draft and no request in progress.
            boolean canSend = !isLoading && !StringHelpers.isBlank(draft);
            // The trailing action is active while loading (to stop) or when a send is possible.
            boolean showStopAction = isLoading || canSend;
            String stopLabel = ResourceSupport.stringResource(R.string.ui_home_stop_content_description, $composer);
            long actionContainerColor;
            // An active action uses the primary color; otherwise onSurface at 38% alpha marks it
            // as disabled.
            if (showStopAction) {
                $composer.startReplaceGroup(-750272115);
                actionContainerColor = ((ThemeValues) $composer.consume(ThemeLocals.LocalTheme)).colors.primary;
                $composer.endGroup(false);
            } else {
                $composer.startReplaceGroup(-750216656);
                actionContainerColor = Colors.withAlpha(0.38F, ((ThemeValues) $composer.consume(ThemeLocals.LocalTheme)).colors.onSurface);
                $composer.endGroup(false);
            }
            TextInputs.outlinedInput(draft, onDraftChange, ResourceSupport.stringResource(R.string.ui_home_input_placeholder, $composer),
                    modifier.then(SizeModifiers.FILL_MAX_WIDTH), true, false, 0, maxLines, false,
                    Lambdas.rememberLambda(-1629020135,
                            new InputFieldActions(actionContainerColor, onStop, onSend, stopLabel, isLoading, showStopAction), $composer),
                    $composer, $dirty & 0xe | 0x30036000 | $dirty & 0x70 | 0xc00000, 320);
        } else {
            $composer.skipToGroupEnd();
        }
        RestartScope scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateBlock = new InputFieldRestart(draft, onDraftChange, onSend, onStop, isLoading, modifier, maxLines, $changed);
        }
    }

    public static final void ToolStateIndicator(HomeToolState state, long connectColor, UiComposer $composer, int $changed) {
        $composer.startRestartGroup(178344722);
        // The state is compared by ordinal and the color by its raw long value.
        int $dirty = ($composer.changedInt(state.ordinal()) ? 4 : 2) | $changed | ($composer.changedLong(connectColor) ? 32 : 16);
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x13) != 18)) {
            int ordinal = state.ordinal();
            ModifierRoot companion = ModifierRoot.INSTANCE;
            // Ordinal 0 shows a spinner in connectColor. Ordinals 1 and 2 show a finished dot, and
            // any other ordinal fails and returns.
            if (ordinal != 0) {
                if (ordinal != 1 && ordinal != 2) {
                    $composer.startReplaceGroup(-409410087);
                    $composer.endGroup(false);
                    Failures.unexpectedBranch();
                    return;
                }
                // Finished states show a dot in the state's color
                $composer.startReplaceGroup(193446555);
                int dotOrdinal = state.ordinal();
                long lastDotColor;
                // Ordinal 1 maps to agentColor and 2 to idleColor. The 0 case here is not reached
                // from the outer branch.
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
                ShapeValue dotShape = Containers.circleShape();
                // The dot is a 10dp circle filled with the state color at 82% alpha.
                Boxes.box(BackgroundSupport.background(ClipSupport.clip(SizeModifiers.size(companion, 10.0F), dotShape),
                        Colors.withAlpha(0.82F, lastDotColor), dotShape), $composer, 0);
                $composer.endGroup(false);
            } else {
                $composer.startReplaceGroup(-409409218);
                // The spinner is 14dp with a 2dp stroke in connectColor.
                ProgressIndicators.circular(SizeModifiers.size(companion, 14.0F), connectColor, 2.0F, 0L, 0, 0.0F, $composer,
                        $dirty & 0x70 | 0x186);
                $composer.endGroup(false);
            }
        } else {
            $composer.skipToGroupEnd();
        }
        RestartScope scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateBlock = new ToolStateRestart(state, connectColor, $changed);
        }
    }

    public static final void ContentCard(MessageItem message, UiModifier modifier, UiComposer $composer, int $changed, int $default) {
        $composer.startRestartGroup(-746369777);
        int $dirty = ($composer.changed(message) ? 4 : 2) | $changed;
        // Bit 2 of $default means the caller left out the modifier. It is then treated as static
        // (0x30) and resolved to the empty modifier inside the body.
        int modifierDefault = $default & 2;
        UiModifier modifier2;
        if (modifierDefault != 0) {
            $dirty |= 0x30;
            modifier2 = modifier;
        } else if (($changed & 0x30) == 0) {
            modifier2 = modifier;
            $dirty |= $composer.changed(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x13) != 18)) {
            if (modifierDefault != 0) {
                modifier2 = ModifierRoot.INSTANCE;
            }
            ThemeColors colorScheme = ((ThemeValues) $composer.consume(ThemeLocals.LocalTheme)).colors;
            long containerColor = Colors.withAlpha(0.72F, colorScheme.surfaceVariant);
            long iconTint = Colors.withAlpha(0.82F, colorScheme.onSurface);
            ShapeValue shape = Containers.circleShape();
            FillModifier fillMaxWidth = SizeModifiers.FILL_MAX_WIDTH;
            UiModifier columnModifier = modifier2.then(fillMaxWidth);
            HorizontalAlignment start = Alignments.START;
            ColumnLayoutPolicy bodyMeasurePolicy = ColumnSupport.measurePolicy(ColorUtils.CENTER_VERTICALLY, start, $composer, 48);
            int currentCompositeKeyHash = Long.hashCode($composer.compoundKeyHash);
            LocalValueMap composition = $composer.currentCompositionLocalMap();
            UiModifier materializedModifier = androidx.compose.ui.b.c($composer, columnModifier);
            Callback factory = androidx.compose.ui.node.c.b;
            $composer.startNode();
            if ($composer.inserting) {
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
            Containers.alignedBox(fillMaxWidth, Alignments.CENTER,
                    Lambdas.rememberLambda(624775387, new ContentCardBody(shape, containerColor, message, iconTint), $composer),
                    $composer, 3126, 4);
            $composer.endGroup(true);
        } else {
            $composer.skipToGroupEnd();
        }
        RestartScope scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            // The resolved modifier is captured for restart, so a defaulted modifier stays the
            // empty modifier on later recompositions.
            scopeUpdate.updateBlock = new CardRestart(message, modifier2, $changed, $default);
        }
    }

    public static final void ActionBar(ActionSource actionSource, Callback onCopy, Callback onContinue, Callback onBranch,
            UiModifier modifier, UiComposer $composer, int $changed) {
        $composer.startRestartGroup(41244883);
        // The actionSource slot is never compared, so only the callbacks and the caller's bits
        // drive skipping.
        int $dirty = $changed | ($composer.changedInstance(onCopy) ? 32 : 16) | ($composer.changedInstance(onContinue) ? 256 : 128)
                | ($composer.changedInstance(onBranch) ? 2048 : 1024);
        // 9362 is 0x2492, the "unchanged" codes for the first four slots.
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x2493) != 9362)) {
            boolean isAgent = actionSource == ActionSource.Agent;
            UiModifier boxModifier = modifier.then(SizeModifiers.FILL_MAX_WIDTH);
            // Agent actions sit at the start, user actions at the end
            BoxLayoutPolicy boxMeasurePolicy = Boxes.measurePolicy(isAgent ? Alignments.CENTER_START : Alignments.CENTER_END, false);
            int currentCompositeKeyHash = Long.hashCode($composer.compoundKeyHash);
            LocalValueMap composition = $composer.currentCompositionLocalMap();
            UiModifier materializedModifier = androidx.compose.ui.b.c($composer, boxModifier);
            Callback factory = androidx.compose.ui.node.c.b;
            // Two nested layout nodes are emitted here: an outer box for alignment and an inner
            // row with 8dp spacing between the icons.
            $composer.startNode();
            if ($composer.inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            Callback2 setMeasurePolicy = androidx.compose.ui.node.c.f;
            kotlin.collections.a.R(setMeasurePolicy, $composer, boxMeasurePolicy);
            Callback2 setCompositionLocals = androidx.compose.ui.node.c.e;
            kotlin.collections.a.R(setCompositionLocals, $composer, composition);
            Integer keyHash = currentCompositeKeyHash;
            Callback2 setKeyHash = androidx.compose.ui.node.c.g;
            kotlin.collections.a.R(setKeyHash, $composer, keyHash);
            Callback1 applyKeyHash = androidx.compose.ui.node.c.h;
            kotlin.collections.a.Q($composer, applyKeyHash);
            Callback2 setModifier = androidx.compose.ui.node.c.d;
            kotlin.collections.a.R(setModifier, $composer, materializedModifier);
            RowLayoutPolicy actionBarMeasurePolicy = RowSupport.measurePolicy(new SpacedArrangement(8.0F, new ArrangementAlignment(0)),
                    Alignments.VERTICAL_CENTER, $composer, 54);
            int currentCompositeKeyHash2 = Long.hashCode($composer.compoundKeyHash);
            LocalValueMap composition2 = $composer.currentCompositionLocalMap();
            UiModifier rowModifier = androidx.compose.ui.b.c($composer, ModifierRoot.INSTANCE);
            $composer.startNode();
            if ($composer.inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            kotlin.collections.a.R(setMeasurePolicy, $composer, actionBarMeasurePolicy);
            kotlin.collections.a.R(setCompositionLocals, $composer, composition2);
            NodeUpdates.setCompositeKeyHash(currentCompositeKeyHash2, $composer, setKeyHash, $composer, applyKeyHash);
            kotlin.collections.a.R(setModifier, $composer, rowModifier);
            // The copy icon vector is built once and cached
            VectorIcon contentCopyIcon = ClickSupport.contentCopyIcon;
            if (contentCopyIcon == null) {
                VectorIconBuilder builder = new VectorIconBuilder("Filled.ContentCopy", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = VectorDefaults.DEFAULT_FILL_TYPE;
                SolidBrush brush = new SolidBrush(Colors.BLACK);
                PathBuilder path = new PathBuilder(1);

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

                VectorIconBuilder.addPath(builder, path.nodes, brush);

                contentCopyIcon = builder.build();
                ClickSupport.contentCopyIcon = contentCopyIcon;
            }

            IconAction(contentCopyIcon, ResourceSupport.stringResource(R.string.ui_home_action_copy_content_description, $composer),
                    onCopy, $composer, $dirty << 3 & 0x380);

            // Only agent messages get regenerate and fork actions; user messages show copy alone.
            if (isAgent) {
                $composer.startReplaceGroup(802741834);

                IconAction(IconSet.refreshIcon(),
                        ResourceSupport.stringResource(R.string.ui_home_action_regenerate_content_description, $composer),
                        onContinue, $composer, $dirty & 0x380);

                // The fork icon is cached the same way and flagged auto-mirrored, so it flips in
                // right-to-left layouts.
                VectorIcon branchIcon = BackgroundSupport.callSplitIcon;
                if (branchIcon == null) {
                    VectorIconBuilder builder2 = new VectorIconBuilder("AutoMirrored.Filled.CallSplit", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true, 96);
                    int fillType2 = VectorDefaults.DEFAULT_FILL_TYPE;
                    SolidBrush brush2 = new SolidBrush(Colors.BLACK);
                    PathBuilder path2 = new PathBuilder(1);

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

                    VectorIconBuilder.addPath(builder2, path2.nodes, brush2);

                    branchIcon = builder2.build();
                    BackgroundSupport.callSplitIcon = branchIcon;
                }

                IconAction(branchIcon, ResourceSupport.stringResource(R.string.ui_home_action_fork_content_description, $composer),
                        onBranch, $composer, $dirty >> 3 & 0x380);
            } else {
                $composer.startReplaceGroup(785664089);
            }
            // The three endGroup calls close, in order, the replace group, the row node and the
            // box node. The node pairs pass true.
            $composer.endGroup(false);
            $composer.endGroup(true);
            $composer.endGroup(true);
        } else {
            $composer.skipToGroupEnd();
        }

        RestartScope scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateBlock = new ActionBarRestart(actionSource, onCopy, onContinue, onBranch, modifier, $changed, 0);
        }
    }

    public static final void UsedToolsLabel(int toolCount, Callback onClick, UiModifier modifier, UiComposer $composer, int $changed) {
        $composer.startRestartGroup(1403794579);
        int $dirty;
        // Slots are checked one by one, so bits the caller has already settled are kept as given.
        if (($changed & 6) == 0) {
            $dirty = ($composer.changedInt(toolCount) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.changedInstance(onClick) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer.changed(modifier) ? 256 : 128;
        }
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x93) != 146)) {
            ThemeColors colorScheme = ((ThemeValues) $composer.consume(ThemeLocals.LocalTheme)).colors;
            long containerColor = Colors.withAlpha(0.72F, colorScheme.surfaceVariant);
            long iconTint = Colors.withAlpha(0.82F, colorScheme.onSurface);
            ShapeValue shape = Containers.circleShape();
            Object[] formatArgs = {toolCount};
            // The plural form is chosen by toolCount, and the same count is also passed as the
            // format argument; e.g. 1 and 3 can select different forms.
            String quantityString = ((Resources) $composer.consume(androidx.compose.ui.platform.f.c))
                    .getQuantityString(R.plurals.ui_home_used_tools, toolCount, Arrays.copyOf(formatArgs, 1));
            FillModifier fillMaxWidth = SizeModifiers.FILL_MAX_WIDTH;
            UiModifier modifier2 = modifier.then(fillMaxWidth);
            HorizontalAlignment start = Alignments.START;
            ColumnLayoutPolicy bodyMeasurePolicy = ColumnSupport.measurePolicy(ColorUtils.CENTER_VERTICALLY, start, $composer, 48);
            int currentCompositeKeyHash = Long.hashCode($composer.compoundKeyHash);
            LocalValueMap composition = $composer.currentCompositionLocalMap();
            UiModifier finalModifier = androidx.compose.ui.b.c($composer, modifier2);
            Callback factory = androidx.compose.ui.node.c.b;
            $composer.startNode();
            if ($composer.inserting) {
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
            Containers.alignedBox(fillMaxWidth, Alignments.CENTER,
                    Lambdas.rememberLambda(201099079, new UsedToolsBody(shape, containerColor, onClick, quantityString, iconTint), $composer),
                    $composer, 3126, 4);
            $composer.endGroup(true);
        } else {
            $composer.skipToGroupEnd();
        }

        RestartScope scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateBlock = new CardRestart(toolCount, onClick, modifier, $changed);
        }
    }

    public static final void Heading(String label, UiModifier modifier, UiComposer $composer, int $changed) {
        $composer.startRestartGroup(-1015448754);
        // 0x30 marks the modifier slot as static, so only the label decides whether this scope is
        // skipped.
        int $dirty = ($composer.changed(label) ? 4 : 2) | $changed | 0x30;
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x13) != 18)) {
            ThemeColors colorScheme = ((ThemeValues) $composer.consume(ThemeLocals.LocalTheme)).colors;
            CornerShape headingShape = new CornerShape(24.0F);
            // The heading bubble fills the width and sits at the end, inside a 24dp rounded shape.
            Containers.alignedBox(SizeModifiers.FILL_MAX_WIDTH, Alignments.CENTER_END,
                    Lambdas.rememberLambda(-825573064, new HeadingBody(headingShape, colorScheme, label, 0), $composer),
                    $composer, 3120, 4);
            modifier = ModifierRoot.INSTANCE;
        } else {
            $composer.skipToGroupEnd();
        }

        RestartScope scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateBlock = new TextRestart(label, modifier, $changed, 1);
        }
    }
}
