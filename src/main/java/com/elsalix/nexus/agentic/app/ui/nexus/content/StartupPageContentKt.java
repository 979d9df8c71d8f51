package com.elsalix.nexus.agentic.app.ui.nexus.content;

import androidx.compose.ui.platform.p;

import com.elsalix.nexus.agentic.R;

import java.util.List;

import unnamed.AnimatableFactory;
import unnamed.ArrangementSpec;
import unnamed.Artboard;
import unnamed.BoxAlignment;
import unnamed.BoxLayout;
import unnamed.BrushTextColor;
import unnamed.CollectionIndicesKt;
import unnamed.ColorOps;
import unnamed.ColorUtils;
import unnamed.ColumnLayout;
import unnamed.ComposeEffect;
import unnamed.ComposeFunction1;
import unnamed.ComposeFunction2;
import unnamed.ComposeNodeHelpers;
import unnamed.ComposeXposedHelpers;
import unnamed.Composer;
import unnamed.ComposerEmpty;
import unnamed.ContentBrush;
import unnamed.ContentHelper;
import unnamed.CoroutineBuildersKt;
import unnamed.CursorOffsetLambda;
import unnamed.Density;
import unnamed.DispatchAction;
import unnamed.FillModifier;
import unnamed.FloatState;
import unnamed.FontFamilyHolder;
import unnamed.FontWeights;
import unnamed.GradientBrush;
import unnamed.HashCombiner;
import unnamed.HorizontalBias;
import unnamed.ImageComposables;
import unnamed.LayerIndexModifier;
import unnamed.LayoutPolicy;
import unnamed.LocalValuesMap;
import unnamed.MiscUtils;
import unnamed.Modifier;
import unnamed.ModifierCompanion;
import unnamed.ModifierUtils;
import unnamed.OnClick;
import unnamed.PaddingUtils;
import unnamed.Painter;
import unnamed.RestartScope;
import unnamed.ScrollProgress;
import unnamed.SizeUtils;
import unnamed.SlideLambda;
import unnamed.SpanStyle;
import unnamed.StartupDemoButtonLambda;
import unnamed.StartupExitButtonLambda;
import unnamed.StartupSlideLambda;
import unnamed.TextComposables;
import unnamed.TextStyleSpec;
import unnamed.TextUnits;
import unnamed.ThemeHolder;
import unnamed.ThemeLocals;
import unnamed.Unit;
import unnamed.WindowBoundsProvider;

public abstract class StartupPageContentKt {
    /**
     * Used as the vertical gap between stacked logo letters, not as text letter spacing.
     */
    public static final float letterSpacing = 28.0F;

    public static final long logoFontSize = kotlin.collections.a.A(96);

    /**
     * When true, the intro animation, its LaunchedEffect and the cursor image are all skipped; the
     * value is read once per composition.
     */
    public static boolean skipAnimation = false;

    /**
     * Onboarding start page: a vertical "NEXUS" logo in a scroll column, an animated cursor, and a
     * demo button that appears near the end of the scroll.
     */
    public static final void StartupPageContent(final OnClick onClick, Composer composer, int i) {
        onClick.getClass();
        composer.startRestartGroup(1350915783);
        // 4 marks onClick as changed and 2 as unchanged; (i3 & 0xe) == 4 is tested again later to
        // decide whether onClick-capturing lambdas must be rebuilt.
        int i3 = i | (composer.changedInstance(onClick) ? 4 : 2);
        if (composer.shouldExecute(i3 & 1, (i3 & 3) != 2)) {
            Density density = (Density) composer.consume(p.h);
            boolean skipAnimation = StartupPageContentKt.skipAnimation;
            ScrollProgress windowSize = SizeUtils.rememberScroll(composer);

            // Each rememberedValue/updateRememberedValue pair must keep its position and order,
            // because remembered slots are matched by call order.
            Object objectValue = composer.rememberedValue();
            MiscUtils empty = ComposerEmpty.INSTANCE;
            if (objectValue == empty) {
                objectValue = androidx.compose.runtime.f.d(0.0F);
                composer.updateRememberedValue(objectValue);
            }
            FloatState _offsetX = (FloatState) objectValue;
            objectValue = composer.rememberedValue();
            if (objectValue == empty) {
                objectValue = androidx.compose.runtime.f.d(0.0F);
                composer.updateRememberedValue(objectValue);
            }
            FloatState _offsetY = (FloatState) objectValue;
            objectValue = composer.rememberedValue();
            if (objectValue == empty) {
                objectValue = androidx.compose.runtime.f.d(0.0F);
                composer.updateRememberedValue(objectValue);
            }
            FloatState _textOffsetX = (FloatState) objectValue;
            objectValue = composer.rememberedValue();
            if (objectValue == empty) {
                objectValue = androidx.compose.runtime.f.d(0.0F);
                composer.updateRememberedValue(objectValue);
            }
            FloatState _textOffsetY = (FloatState) objectValue;
            // how far the page has been scrolled, 0..1
            float scrollFraction = windowSize.maxValue.getIntValue() > 0 ? (float) windowSize.value.getIntValue() / windowSize.maxValue.getIntValue() : 0.0F;
            objectValue = composer.rememberedValue();
            if (objectValue == empty) {
                objectValue = AnimatableFactory.create(0.0F);
                composer.updateRememberedValue(objectValue);
            }
            androidx.compose.animation.core.a cursorAlpha = (androidx.compose.animation.core.a) objectValue;
            objectValue = composer.rememberedValue();
            if (objectValue == empty) {
                objectValue = AnimatableFactory.create(1.0F);
                composer.updateRememberedValue(objectValue);
            }
            androidx.compose.animation.core.a cursorScale = (androidx.compose.animation.core.a) objectValue;
            objectValue = composer.rememberedValue();
            if (objectValue == empty) {
                objectValue = androidx.compose.runtime.f.d(0.0F);
                composer.updateRememberedValue(objectValue);
            }
            FloatState _cursorX = (FloatState) objectValue;
            objectValue = composer.rememberedValue();
            if (objectValue == empty) {
                objectValue = androidx.compose.runtime.f.d(0.0F);
                composer.updateRememberedValue(objectValue);
            }
            FloatState _cursorY = (FloatState) objectValue;
            objectValue = composer.rememberedValue();
            if (objectValue == empty) {
                // The cursor starts pointing at -3π/4 radians, which is the same angle stored in
                // degrees below: -135.
                objectValue = androidx.compose.runtime.f.d(-2.3561945F);
                composer.updateRememberedValue(objectValue);
            }
            FloatState _cursorAngle = (FloatState) objectValue;
            objectValue = composer.rememberedValue();
            if (objectValue == empty) {
                objectValue = androidx.compose.runtime.f.d((float) Math.toDegrees(-2.356194496154785));
                composer.updateRememberedValue(objectValue);
            }
            FloatState _cursorRotationDeg = (FloatState) objectValue;
            objectValue = composer.rememberedValue();
            if (objectValue == empty) {
                objectValue = AnimatableFactory.create(1.0F);
                composer.updateRememberedValue(objectValue);
            }
            androidx.compose.animation.core.a ctaScale = (androidx.compose.animation.core.a) objectValue;
            if (!skipAnimation) {
                // Both branches open a replace group with different keys, so the single end(false)
                // after them closes whichever one was opened.
                composer.startReplaceGroup(1289921099);
                boolean changed = composer.changedInstance(cursorAlpha) | composer.changed(windowSize) | composer.changedInstance(cursorScale) | composer.changedInstance(ctaScale) | (i3 & 0xe) == 4;
                objectValue = composer.rememberedValue();
                if (changed || objectValue == empty) {
                    objectValue = new StartupPageContentKt$StartupPageContent$1$1(cursorAlpha, windowSize, onClick, _offsetY, _offsetX, _cursorX, _cursorY, _cursorAngle, _cursorRotationDeg, _textOffsetX,
                            _textOffsetY, cursorScale, ctaScale, null);
                    composer.updateRememberedValue(objectValue);
                }
                ContentBrush.LaunchedEffect((ComposeFunction2) objectValue, composer, Unit.INSTANCE);
            }
            else {
                composer.startReplaceGroup(1285752219);
            }
            composer.end(false);

            // the call-to-action appears once the page is scrolled near its end
            boolean isCollapsed;
            // At or above 0.85 scrolled, the button is shown; for example, 0.84 keeps it hidden.
            if (scrollFraction >= 0.85F) {
                isCollapsed = true;
            } else {
                isCollapsed = false;
            }
            objectValue = composer.rememberedValue();
            if (objectValue == empty) {
                objectValue = androidx.compose.runtime.f.h(Boolean.FALSE);
                composer.updateRememberedValue(objectValue);
            }
            ComposeEffect isCtaVisible = (ComposeEffect) objectValue;
            objectValue = composer.rememberedValue();
            if (objectValue == empty) {
                objectValue = AnimatableFactory.create(0.0F);
                composer.updateRememberedValue(objectValue);
            }
            androidx.compose.animation.core.a ctaAlpha = (androidx.compose.animation.core.a) objectValue;
            Boolean collapsedKey = isCollapsed;
            boolean ctaChanged = composer.changedBoolean(isCollapsed) | composer.changedInstance(ctaAlpha);
            Object _ctaAlpha = composer.rememberedValue();
            if (ctaChanged || _ctaAlpha == empty) {
                _ctaAlpha = new StartupPageContentKt$StartupPageContent$2$1(isCollapsed, ctaAlpha, isCtaVisible, null);
                composer.updateRememberedValue(_ctaAlpha);
            }
            // Keyed on collapsedKey, so the fade effect restarts each time the threshold is
            // crossed in either direction.
            ContentBrush.LaunchedEffect((ComposeFunction2) _ctaAlpha, composer, collapsedKey);
            long bgColor = ((ThemeHolder) composer.consume(ThemeLocals.LocalTheme)).colors.background;
            boolean isDark = CoroutineBuildersKt.isDarkTheme(composer);
            List colors;
            if (isDark) {
                ColorOps[] palette = new ColorOps[3];
                palette[0] = new ColorOps(ColorUtils.colorOf(4293455090L));
                palette[1] = new ColorOps(ColorUtils.colorOf(4290297800L));
                palette[2] = new ColorOps(ColorUtils.colorOf(4285428860L));
                colors = CollectionIndicesKt.listOf(palette);
            }
            else {
                ColorOps[] palette = new ColorOps[3];
                palette[0] = new ColorOps(ColorUtils.colorOf(4280101177L));
                palette[1] = new ColorOps(ColorUtils.colorOf(4281614420L));
                palette[2] = new ColorOps(ColorUtils.colorOf(4284903557L));
                colors = CollectionIndicesKt.listOf(palette);
            }
            // Cover and accent tints differ for dark and light themes; both go into the background
            // draw below.
            long coverColor = ColorUtils.colorOfInt(isDark ? 260871860 : 440882537);
            long accentColor = ColorUtils.colorOfInt(isDark ? 142115488 : 305416547);
            FillModifier fillMaxSize = PaddingUtils.fillMaxSize;
            Modifier modifierT0 = ModifierUtils.background(fillMaxSize, bgColor, ContentHelper.rectangleShape);
            boolean colorsChanged = composer.changedLong(coverColor) | composer.changedLong(accentColor);
            objectValue = composer.rememberedValue();
            if (colorsChanged || objectValue == empty) {
                objectValue = new HashCombiner(coverColor, accentColor, 2);
                composer.updateRememberedValue(objectValue);
            }
            Modifier inCtaRegion = SizeUtils.drawBehind(modifierT0, (ComposeFunction1) objectValue);
            // Remembered without keys, since the measured-size writer only captures the two stable
            // offset states.
            objectValue = composer.rememberedValue();
            if (objectValue == empty) {
                objectValue = new SlideLambda(0, _offsetX, _offsetY);
                composer.updateRememberedValue(objectValue);
            }
            Modifier modifier = ColorUtils.onMeasured(inCtaRegion, (ComposeFunction1) objectValue);
            LayoutPolicy boxPolicy = BoxLayout.boxPolicy(WindowBoundsProvider.TOP_START, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalValuesMap localMap = composer.currentCompositionLocalMap();
            Modifier modifier2 = androidx.compose.ui.b.c(composer, modifier);
            OnClick value = androidx.compose.ui.node.c.b;
            // Starts the outer Box node; it reuses the existing node unless this is first
            // insertion.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(value);
            }
            else {
                composer.useNode();
            }
            ComposeFunction2 function2 = androidx.compose.ui.node.c.f;
            kotlin.collections.a.R(function2, composer, boxPolicy);
            ComposeFunction2 function22 = androidx.compose.ui.node.c.e;
            kotlin.collections.a.R(function22, composer, localMap);
            Integer keyHash = hashCode;
            ComposeFunction2 function23 = androidx.compose.ui.node.c.g;
            kotlin.collections.a.R(function23, composer, keyHash);
            ComposeFunction1 function1 = androidx.compose.ui.node.c.h;
            kotlin.collections.a.Q(composer, function1);
            ComposeFunction2 function24 = androidx.compose.ui.node.c.d;
            kotlin.collections.a.R(function24, composer, modifier2);
            WindowBoundsProvider boxScope = WindowBoundsProvider.SCOPE;
            // The column scrolls with the same scroll state that drives scrollFraction; its
            // horizontal padding is 24.
            Modifier columnModifier = ModifierUtils.paddingSymmetric(SizeUtils.verticalScroll(fillMaxSize, windowSize, skipAnimation, 12), 24.0F, 0.0F, 2);
            HorizontalBias horizontalAlignment = WindowBoundsProvider.CENTER_HORIZONTALLY;
            ArrangementSpec columnMeasurePolicy = ColumnLayout.columnPolicy(ColorUtils.TOP, horizontalAlignment, composer, 48);
            int hashCode1 = Long.hashCode(composer.compoundKeyHash);
            LocalValuesMap localMap1 = composer.currentCompositionLocalMap();
            Modifier modifier3 = androidx.compose.ui.b.c(composer, columnModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(value);
            }
            else {
                composer.useNode();
            }
            kotlin.collections.a.R(function2, composer, columnMeasurePolicy);
            kotlin.collections.a.R(function22, composer, localMap1);
            ComposeNodeHelpers.applyKeyHash(hashCode1, composer, function23, composer, function1);
            kotlin.collections.a.R(function24, composer, modifier3);
            // Top spacing is 35% of the measured offset, converted from pixels to dp; for example,
            // 1000 px at density 2.5 gives 140 dp.
            float topSpacing = _offsetY.getFloatValue() > 0.0F ? _offsetY.getFloatValue() * 0.35F / density.getDensity() : 0.0F;
            ModifierCompanion base = ModifierCompanion.INSTANCE;
            kotlin.collections.a.i(composer, PaddingUtils.height(base, topSpacing));
            composer.startReplaceGroup(1513177326);

            // One Text per letter of the five-character logo, each followed by a 28 dp spacer, so
            // the word reads top to bottom.
            for (int i14 = 0; i14 < 5; i14++) {
                String valueOf = String.valueOf("NEXUS".charAt(i14));
                FontWeights weight = FontWeights.BOLD;
                long letterSpacingEm = kotlin.collections.a.z(-0.04);
                long fontSize = StartupPageContentKt.logoFontSize;
                kotlin.collections.a.t(fontSize);
                // Line height is 80% of the font size and keeps its unit bits; for example, 96
                // gives 76.8.
                long lineHeight = kotlin.collections.a.L(TextUnits.unitValue(fontSize) * 0.8F, fontSize & 0xff00000000L);
                GradientBrush brush = MiscUtils.gradientOf(colors);
                Object defaultStyle = TextStyleSpec.DEFAULT;
                long unspecified = ColorOps.UNSPECIFIED;
                BrushTextColor textColor = new BrushTextColor(brush, Float.NaN);
                SpanStyle spanStyle = new SpanStyle(textColor, fontSize, weight, null, null, null, null, letterSpacingEm, null, null, null, unspecified, null, null, null, null);
                Artboard artboard = new Artboard(3, 0, lineHeight, null, null, null, 0, 0, null);
                TextStyleSpec textStyle = new TextStyleSpec(spanStyle, artboard, null);
                TextComposables.Text(valueOf, PaddingUtils.fillMaxWidth, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 48, 0, 131068);
                kotlin.collections.a.i(composer, PaddingUtils.height(base, letterSpacing));
            }
            composer.end(false);
            // Bottom padding equals the full offset in dp, so the logo can scroll clear above the
            // fixed button area.
            kotlin.collections.a.i(composer, PaddingUtils.height(base, _offsetY.getFloatValue() > 0.0F ? _offsetY.getFloatValue() / density.getDensity() : 0.0F));
            // Closes the scroll column; the gradient boxes below are drawn in the outer Box scope,
            // over the column.
            composer.end(true);
            FillModifier fillMaxWidth = PaddingUtils.fillMaxWidth;
            // A 100 dp fade from the background colour to transparent at the top masks content
            // scrolling under the edge.
            Modifier backgroundModifier = boxScope.align(PaddingUtils.height(fillMaxWidth, 100.0F), WindowBoundsProvider.TOP_CENTER);
            ColorOps[] colors3 = new ColorOps[2];
            colors3[0] = new ColorOps(bgColor);
            long transparent = ColorOps.TRANSPARENT;
            colors3[1] = new ColorOps(transparent);
            BoxLayout.Box(ModifierUtils.backgroundBrush(backgroundModifier, MiscUtils.gradientOf(CollectionIndicesKt.listOf(colors3))), composer, 0);
            // A 120 dp fade to the background colour at the bottom keeps the button readable over
            // the letters.
            Modifier outsideBottomModifier = PaddingUtils.height(fillMaxWidth, 120.0F);
            BoxAlignment bottomCenter = WindowBoundsProvider.BOTTOM_CENTER;
            BoxLayout.Box(ModifierUtils.backgroundBrush(boxScope.align(outsideBottomModifier, bottomCenter), MiscUtils.gradientOf(CollectionIndicesKt.listOf(new ColorOps[]{new ColorOps(transparent), new ColorOps(bgColor)}))), composer, 0);

            if (!skipAnimation) {
                composer.startReplaceGroup(321818880);
                // 40 dp in pixels, rounded, is handed to the cursor offset lambda; it is rebuilt
                // only when the density changes this value.
                int cursorOffsetPx = SizeUtils.roundToInt(density.toPx(40.0F));
                Painter painter = FontFamilyHolder.painterResource(R.drawable.cursor, composer);
                // The z-index of 2 draws the cursor above the button layer, which uses 1.
                Modifier cursorMaxModifier = PaddingUtils.size(base, 80.0F).then(new LayerIndexModifier(2.0F));
                boolean offsetChanged = composer.changedInt(cursorOffsetPx);
                objectValue = composer.rememberedValue();
                if (offsetChanged || objectValue == empty) {
                    objectValue = new CursorOffsetLambda(cursorOffsetPx, _cursorX, _cursorY);
                    composer.updateRememberedValue(objectValue);
                }
                Modifier cursorOffsetModifier = SizeUtils.offset(cursorMaxModifier, (ComposeFunction1) objectValue);
                boolean matrixChanged = composer.changedInstance(cursorAlpha) | composer.changedInstance(cursorScale);
                objectValue = composer.rememberedValue();
                if (matrixChanged || objectValue == empty) {
                    objectValue = new StartupExitButtonLambda((Object) cursorAlpha, (Object) cursorScale, (Object) _cursorAngle, 22);
                    composer.updateRememberedValue(objectValue);
                }
                ImageComposables.Image(painter, androidx.compose.ui.graphics.d.a(cursorOffsetModifier, (ComposeFunction1) objectValue), null, null, 0.0F, null, composer, 56, 120);
            }
            else {
                composer.startReplaceGroup(309165269);
            }
            composer.end(false);

            // The visibility state is written by the threshold effect, so the button stays
            // composed while it fades out rather than vanishing at once.
            if ((Boolean) isCtaVisible.getValue()) {
                composer.startReplaceGroup(322900253);
                Modifier ctaModifier = ModifierUtils.paddingEdges(boxScope.align(base, bottomCenter), 24.0F, 0.0F, 24.0F, 56.0F, 2).then(fillMaxWidth).then(new LayerIndexModifier(1.0F));
                boolean layerChanged = composer.changedInstance(ctaAlpha) | composer.changedInstance(ctaScale);
                objectValue = composer.rememberedValue();
                if (layerChanged || objectValue == empty) {
                    objectValue = new StartupSlideLambda(18, ctaAlpha, ctaScale);
                    composer.updateRememberedValue(objectValue);
                }
                Modifier graphicsLayer = androidx.compose.ui.graphics.d.a(ctaModifier, (ComposeFunction1) objectValue);
                objectValue = composer.rememberedValue();
                if (objectValue == empty) {
                    // Records the button's placed position into the text offset states that the
                    // intro animation reads.
                    objectValue = new SlideLambda(1, _textOffsetX, _textOffsetY);
                    composer.updateRememberedValue(objectValue);
                }
                Modifier resolvedLayerModifier = ContentBrush.onPlaced(graphicsLayer, (ComposeFunction1) objectValue);
                LayoutPolicy centerPolicy = BoxLayout.boxPolicy(WindowBoundsProvider.CENTER, false);
                int hashCode2 = Long.hashCode(composer.compoundKeyHash);
                LocalValuesMap localMap2 = composer.currentCompositionLocalMap();
                Modifier modifier7 = androidx.compose.ui.b.c(composer, resolvedLayerModifier);
                OnClick nodeFactory = androidx.compose.ui.node.c.b;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                }
                else {
                    composer.useNode();
                }
                kotlin.collections.a.R(androidx.compose.ui.node.c.f, composer, centerPolicy);
                kotlin.collections.a.R(androidx.compose.ui.node.c.e, composer, localMap2);
                Integer keyHash2 = hashCode2;
                kotlin.collections.a.R(androidx.compose.ui.node.c.g, composer, keyHash2);
                kotlin.collections.a.Q(composer, androidx.compose.ui.node.c.h);
                kotlin.collections.a.R(androidx.compose.ui.node.c.d, composer, modifier7);
                String buttonLabel = ComposeXposedHelpers.getStringResource(R.string.ui_onboard_startup_demo_button, composer);
                // The lambda is rebuilt only when onClick itself changed, per the flag set at
                // entry.
                int clickChanged = (i3 & 0xe) == 4 ? 1 : 0;
                objectValue = composer.rememberedValue();
                if (clickChanged != 0 || objectValue == empty) {
                    objectValue = new StartupDemoButtonLambda(6, onClick);
                    composer.updateRememberedValue(objectValue);
                }
                ContentHelper.PrimaryButton(buttonLabel, (OnClick) objectValue, null, false, 0L, 0L, composer, 0, 60);
                composer.end(true);
            } else {
                composer.startReplaceGroup(309165269);
            }

            composer.end(false);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope composeScopeUpdate = composer.endRestartGroup();
        if (composeScopeUpdate != null) {
            // Recomposition re-enters with the original flags i and the same onClick.
            composeScopeUpdate.updateBlock = new DispatchAction(i, 2, onClick);
        }
    }
}
