/*
 * Provides a composition-local text style and a text composable built on it. ProvideTextStyle
 * merges a style onto the one in LocalTextStyle and makes the result visible to its content.
 * StyledText fills in its defaults, picks a color, merges everything into one style and renders
 * through BasicTextKit.basicText. Both record argument changes in packed bit words, can skip their
 * body, and register a restart block.
 */
package unnamed;

public abstract class TextComposables {
    public static final ProvidableLocal LocalTextStyle = new ProvidableLocal(new DefaultValueFactory(22));

    public static final void ProvideTextStyle(TextStyleSpec style, androidx.compose.runtime.internal.a content,
            ComposeScope composer, int changed) {
        composer.startRestartGroup(15327438);
        // Each argument owns a 3-bit slot after bit 0: style uses bits 1 to 3 and content bits 4
        // to 6, where 4 and 32 mean changed and 2 and 16 mean unchanged. Style is always compared,
        // but content only when the caller left its slot empty.
        int dirty = (composer.changed(style) ? 4 : 2) | changed;
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(content) ? 32 : 16;
        }
        // The second argument is false only when both slots report unchanged and bit 0 is clear: 2
        // | 16 = 18.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ProvidableLocal local = LocalTextStyle;
            // The merged style replaces the local only inside content, and content's change bits
            // are passed on in their slot.
            HexUtils.provide(local.provides(((TextStyleSpec) composer.consume(local)).merge(style)), content, composer,
                    dirty & 0x70 | 8);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block captures the caller's original changed word, not the computed
            // dirty bits.
            scope.updateBlock = new RestartLambda(changed, 11, style, content);
        }
    }

    public static final void StyledText(String text, tc1 modifier, long color, long fontSize, jd0 fontWeight,
            long letterSpacing, TextAlignment textAlign, long lineHeight, int overflow, boolean softWrap,
            int maxLines, int minLines, TextStyleSpec style, ComposeScope composer, int changed, int changed1,
            int defaults) {
        // Bit masks record which arguments changed and which take their defaults.
        composer.startRestartGroup(1809465675);
        int dirty;
        // In the first word, text uses bits 1 to 3, modifier 4 to 6, color 7 to 9 and font weight
        // 19 to 21. A slot holding 3, such as 0x30 for modifier, marks the argument as fixed
        // without comparing it.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        tc1 currentModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            currentModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            currentModifier = modifier;
            dirty |= composer.changed(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        int colorDefault = defaults & 4;
        if (colorDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.changedLong(color) ? 256 : 128;
        }
        // Slots 3, 4 and 5 are marked fixed with no comparison; slots 7 to 9 are marked fixed at
        // 750 in the same way.
        int dirty1 = 0x36c00 | dirty;
        int fontWeightDefault = defaults & 0x40;
        jd0 currentFontWeight;
        if (fontWeightDefault != 0) {
            dirty1 = 0x1b6c00 | dirty;
            currentFontWeight = fontWeight;
        } else if ((0x180000 & changed) == 0) {
            currentFontWeight = fontWeight;
            dirty1 |= composer.changed(fontWeight) ? 1048576 : 524288;
        } else {
            currentFontWeight = fontWeight;
        }
        int dirty2 = dirty1 | 0x36c00000;
        int alignDefault = defaults & 0x400;
        int dirtyB;
        TextAlignment currentAlign;
        if (alignDefault != 0) {
            dirtyB = changed1 | 6;
            currentAlign = textAlign;
        } else {
            currentAlign = textAlign;
            dirtyB = changed1 | (composer.changed(textAlign) ? 4 : 2);
        }
        int dirtyB1 = dirtyB | 0x30;
        int overflowDefault = defaults & 0x1000;
        if (overflowDefault != 0) {
            dirtyB1 = dirtyB | 0x1b0;
        } else if ((changed1 & 0x180) == 0) {
            dirtyB1 |= composer.changedInt(overflow) ? 256 : 128;
        }
        int softWrapDefault = defaults & 0x2000;
        int dirtyB2;
        if (softWrapDefault != 0) {
            dirtyB2 = dirtyB1 | 0xc00;
        } else {
            dirtyB2 = (changed1 & 0xc00) == 0 ? dirtyB1 | (composer.changedBoolean(softWrap) ? 2048 : 1024) : dirtyB1;
        }
        int maxLinesDefault = defaults & 0x4000;
        if (maxLinesDefault != 0) {
            dirtyB2 |= 0x6000;
        } else if ((changed1 & 0x6000) == 0) {
            dirtyB2 |= composer.changedInt(maxLines) ? 16384 : 8192;
        }
        int dirtyB3 = dirtyB2 | 0x1b0000 | ((defaults & 0x20000) == 0 && composer.changed(style) ? 8388608 : 4194304);
        int currentMinLines = 1;
        TextStyleSpec currentStyle;
        // The masks pick bit 0 and the low bit of each slot. The second argument is false only
        // when, in both words, every slot has that bit set, meaning unchanged or fixed.
        if (composer.shouldExecute(dirty2 & 1, (dirty2 & 0x12492493) != 306783378 || (dirtyB3 & 0x492493) != 4793490)) {
            composer.startDefaults();
            // With bit 0 of changed set and valid stored defaults, the defaults are not
            // recomputed, and the passed min lines and style are kept.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaults & 0x20000) != 0) {
                    // Clearing bits 22 to 24 empties style's slot when style is a default, so its
                    // uncompared unchanged mark is not passed on.
                    dirtyB3 &= 0xfe3fffff;
                }
                currentMinLines = minLines;
                currentStyle = style;
            } else {
                // Each argument whose default bit is set takes its default here. The style default
                // comes from LocalTextStyle, so an enclosing ProvideTextStyle decides it.
                if (modifierDefault != 0) {
                    currentModifier = ModifierRoot.EMPTY;
                }
                if (colorDefault != 0) {
                    color = ColorOps.UNSPECIFIED;
                }
                fontSize = TextUnits.UNSPECIFIED;
                if (fontWeightDefault != 0) {
                    currentFontWeight = null;
                }
                if (alignDefault != 0) {
                    currentAlign = null;
                }
                if (overflowDefault != 0) {
                    overflow = 1;
                }
                if (softWrapDefault != 0) {
                    softWrap = true;
                }
                if (maxLinesDefault != 0) {
                    maxLines = Integer.MAX_VALUE;
                }
                if ((defaults & 0x20000) != 0) {
                    currentStyle = (TextStyleSpec) composer.consume(LocalTextStyle);
                    dirtyB3 &= 0xfe3fffff;
                    letterSpacing = fontSize;
                } else {
                    currentStyle = style;
                    letterSpacing = fontSize;
                }
                lineHeight = letterSpacing;
            }
            composer.endDefaults();
            composer.startReplaceGroup(-565217490);
            long textColor;
            // A color of 16 falls back to the style's color, and if that is also 16, to
            // ContentColors.LOCAL.
            if (color != 16L) {
                textColor = color;
            } else {
                // The inner group wraps the branch that reads composition locals.
                composer.startReplaceGroup(-565216717);
                textColor = currentStyle.getColor();
                if (textColor == 16L) {
                    textColor = ((ColorOps) composer.consume(ContentColors.LOCAL)).value;
                }
                composer.endGroup(false);
            }
            composer.endGroup(false);
            TextStyleSpec mergedStyle = TextStyleSpec.copy(currentStyle, textColor, fontSize, currentFontWeight,
                    letterSpacing, currentAlign != null ? currentAlign.value : 0, lineHeight, 16609104);
            // Repacks the change bits for basicText: text and modifier keep their slots, while
            // overflow, soft wrap and max lines move up two slots through the shift by 6. Slots 3,
            // 7 and 9 carry fixed marks.
            int shifted = dirtyB3 << 6;
            BasicTextKit.basicText(text, currentModifier, mergedStyle, overflow, softWrap, maxLines, currentMinLines,
                    null, composer,
                    dirty2 & 0x7e | 0xc00 | shifted & 0xe000 | shifted & 0x70000 | shifted & 0x380000 | 0xc00000
                    | dirty2 << 18 & 0x70000000, 256);
        } else {
            // When skipped, the passed min lines and style are kept, so the restart block repeats
            // them.
            composer.skipToGroupEnd();
            currentMinLines = minLines;
            currentStyle = style;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new TextRestart(text, currentModifier, color, fontSize, currentFontWeight,
                    letterSpacing, currentAlign, lineHeight, overflow, softWrap, maxLines, currentMinLines,
                    currentStyle, changed, changed1, defaults);
        }
    }
}
