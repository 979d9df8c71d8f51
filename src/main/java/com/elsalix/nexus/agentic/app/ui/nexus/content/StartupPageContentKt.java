/*
 * Composable startup page: a scrolling column that shows the letters of "NEXUS" one per line in
 * gradient text over a drawn background, with fade boxes at the top and bottom. It also shows a
 * cursor image and a call-to-action button that appears after the page is scrolled far enough. All
 * state lives in remembered Compose slots: float states for the layout offsets, text offsets,
 * cursor position and angle, and Animatables for cursor and button alpha and scale. A
 * LaunchedEffect keyed on Unit receives most of these along with onClick, and it is left out when
 * skipAnimation is set. A second effect, keyed on the scroll threshold, receives isCtaVisible and
 * the button alpha.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ZIndexModifierKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnPlacedModifierKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;

import com.elsalix.nexus.agentic.R;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.AnimatableFactory;
import unnamed.BoxLayout;
import unnamed.CollectionIndicesKt;
import unnamed.ColorOps;
import unnamed.ColorUtils;
import unnamed.ContentHelper;
import unnamed.CursorOffsetLambda;
import unnamed.DispatchAction;
import unnamed.MiscUtils;
import unnamed.ModifierUtils;
import unnamed.PaddingUtils;
import unnamed.SizeUtils;
import unnamed.SlideLambda;
import unnamed.StartupBackgroundDraw;
import unnamed.StartupDemoButtonLambda;
import unnamed.StartupExitButtonLambda;
import unnamed.StartupSlideLambda;

/**
 * Static holder for the page composable and its layout constants.
 */
public abstract class StartupPageContentKt {
    /**
     * Height of the spacer placed after each logo letter, not a text letter-spacing value.
     */
    public static final float letterSpacing = 28.0F;

    /**
     * Font size of each logo letter; the letter's line height is derived from it in the loop.
     */
    public static final long logoFontSize = kotlin.collections.a.A(96);

    /**
     * Mutable static flag read once per composition. When true it removes the intro effect and the
     * cursor image, and it is also passed to verticalScroll.
     */
    public static boolean skipAnimation = false;

    /**
     * onClick is run by the call-to-action button; i carries the caller's changed flags.
     */
    public static final void StartupPageContent(final Function0 onClick, Composer composer, int i) {
        onClick.getClass();
        // Restart group that must close with endRestartGroup below on both the execute and skip
        // paths.
        composer.startRestartGroup(1350915783);
        // Adds 4 to the low flag bits when the onClick instance changed and 2 otherwise. Later
        // checks of (i3 & 0xe) == 4 detect a new callback.
        int i3 = i | (composer.changedInstance(onClick) ? 4 : 2);
        if (composer.shouldExecute((i3 & 3) != 2, i3 & 1)) {
            // Density converts the pixel offsets held in state into dp for spacers and the cursor
            // offset.
            Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
            boolean skipAnimation = StartupPageContentKt.skipAnimation;
            // Scroll state starts at position 0 and supplies both the fraction below and the
            // column's scrolling.
            ScrollState windowSize = ScrollKt.rememberScrollState(0, composer, 0, 1);

            // Each of these blocks reads the next slot and creates a value only when the slot is
            // Empty, so the value survives recompositions. Slots are positional, so adding,
            // removing or reordering these reads shifts every later slot.
            Object objectValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (objectValue == empty) {
                objectValue = androidx.compose.runtime.f.d(0.0F);
                composer.updateRememberedValue(objectValue);
            }
            // _offsetX and _offsetY are handed to the root's SlideLambda, and _offsetY also sizes
            // the column's top and bottom spacers.
            MutableFloatState _offsetX = (MutableFloatState) objectValue;
            objectValue = composer.rememberedValue();
            if (objectValue == empty) {
                objectValue = androidx.compose.runtime.f.d(0.0F);
                composer.updateRememberedValue(objectValue);
            }
            MutableFloatState _offsetY = (MutableFloatState) objectValue;
            objectValue = composer.rememberedValue();
            if (objectValue == empty) {
                objectValue = androidx.compose.runtime.f.d(0.0F);
                composer.updateRememberedValue(objectValue);
            }
            MutableFloatState _textOffsetX = (MutableFloatState) objectValue;
            objectValue = composer.rememberedValue();
            if (objectValue == empty) {
                objectValue = androidx.compose.runtime.f.d(0.0F);
                composer.updateRememberedValue(objectValue);
            }
            MutableFloatState _textOffsetY = (MutableFloatState) objectValue;
            // how far the page has been scrolled, 0..1
            float scrollFraction = windowSize.getMaxValue() > 0 ? (float) windowSize.getValue() / windowSize.getMaxValue() : 0.0F;
            objectValue = composer.rememberedValue();
            if (objectValue == empty) {
                objectValue = AnimatableFactory.create(0.0F);
                composer.updateRememberedValue(objectValue);
            }
            Animatable cursorAlpha = (Animatable) objectValue;
            objectValue = composer.rememberedValue();
            if (objectValue == empty) {
                objectValue = AnimatableFactory.create(1.0F);
                composer.updateRememberedValue(objectValue);
            }
            Animatable cursorScale = (Animatable) objectValue;
            objectValue = composer.rememberedValue();
            if (objectValue == empty) {
                objectValue = androidx.compose.runtime.f.d(0.0F);
                composer.updateRememberedValue(objectValue);
            }
            MutableFloatState _cursorX = (MutableFloatState) objectValue;
            objectValue = composer.rememberedValue();
            if (objectValue == empty) {
                objectValue = androidx.compose.runtime.f.d(0.0F);
                composer.updateRememberedValue(objectValue);
            }
            MutableFloatState _cursorY = (MutableFloatState) objectValue;
            objectValue = composer.rememberedValue();
            if (objectValue == empty) {
                // The cursor angle starts in radians.
                objectValue = androidx.compose.runtime.f.d(-2.3561945F);
                composer.updateRememberedValue(objectValue);
            }
            MutableFloatState _cursorAngle = (MutableFloatState) objectValue;
            objectValue = composer.rememberedValue();
            if (objectValue == empty) {
                // The rotation starts as the same angle converted to degrees (about -135), so both
                // states agree at first.
                objectValue = androidx.compose.runtime.f.d((float) Math.toDegrees(-2.356194496154785));
                composer.updateRememberedValue(objectValue);
            }
            MutableFloatState _cursorRotationDeg = (MutableFloatState) objectValue;
            objectValue = composer.rememberedValue();
            if (objectValue == empty) {
                objectValue = AnimatableFactory.create(1.0F);
                composer.updateRememberedValue(objectValue);
            }
            Animatable ctaScale = (Animatable) objectValue;
            // Both branches open a replace group, with different keys, that the shared
            // endReplaceGroup below closes, which keeps the group structure balanced.
            if (!skipAnimation) {
                composer.startReplaceGroup(1289921099);
                // The lambda is rebuilt when any captured Animatable, the scroll state or onClick
                // changes. Because the effect key is Unit, it is launched only once and a rebuilt
                // lambda does not restart it.
                boolean changed = composer.changedInstance(cursorAlpha) | composer.changed(windowSize) | composer.changedInstance(cursorScale) | composer.changedInstance(ctaScale) | (i3 & 0xe) == 4;
                objectValue = composer.rememberedValue();
                if (changed || objectValue == empty) {
                    objectValue = new StartupPageContentKt$StartupPageContent$1$1(cursorAlpha, windowSize, onClick, _offsetY, _offsetX, _cursorX, _cursorY, _cursorAngle, _cursorRotationDeg, _textOffsetX,
                            _textOffsetY, cursorScale, ctaScale, null);
                    composer.updateRememberedValue(objectValue);
                }
                EffectsKt.LaunchedEffect(kotlin.Unit.INSTANCE, (Function2) objectValue, composer, 0);
            }
            else {
                composer.startReplaceGroup(1285752219);
            }
            composer.endReplaceGroup();

            // the call-to-action appears once the page is scrolled near its end
            boolean isCollapsed;
            // For example, 520 of 600 (about 0.87) sets the flag, and 500 of 600 (about 0.83) does
            // not.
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
            // Starts false, and the button is composed only while it is true. Within this method,
            // only the second effect receives it.
            MutableState isCtaVisible = (MutableState) objectValue;
            objectValue = composer.rememberedValue();
            if (objectValue == empty) {
                objectValue = AnimatableFactory.create(0.0F);
                composer.updateRememberedValue(objectValue);
            }
            Animatable ctaAlpha = (Animatable) objectValue;
            Boolean collapsedKey = isCollapsed;
            // The effect lambda is rebuilt when the threshold flag or the ctaAlpha instance
            // changes.
            boolean ctaChanged = composer.changed(isCollapsed) | composer.changedInstance(ctaAlpha);
            Object _ctaAlpha = composer.rememberedValue();
            if (ctaChanged || _ctaAlpha == empty) {
                _ctaAlpha = new StartupPageContentKt$StartupPageContent$2$1(isCollapsed, ctaAlpha, isCtaVisible, null);
                composer.updateRememberedValue(_ctaAlpha);
            }
            // Keyed on the threshold flag, so the effect restarts each time scrolling crosses 0.85
            // in either direction.
            EffectsKt.LaunchedEffect(collapsedKey, (Function2) _ctaAlpha, composer, 0);
            long bgColor = ColorUtils.INSTANCE.themeBackground(composer, 0);
            boolean isDark = DarkThemeKt.isSystemInDarkTheme(composer, 0);
            List colors;
            // The three-stop palette for the logo gradient depends on the system dark theme.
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
            // Cover and accent colours also depend on the theme and feed the background drawing
            // below.
            long coverColor = ColorUtils.colorOfInt(isDark ? 260871860 : 440882537);
            long accentColor = ColorUtils.colorOfInt(isDark ? 142115488 : 305416547);
            Modifier fillMaxSize = PaddingUtils.fillMaxSize;
            Modifier modifierT0 = ModifierUtils.background(fillMaxSize, bgColor, ContentHelper.rectangleShape);
            boolean colorsChanged = composer.changed(coverColor) | composer.changed(accentColor);
            objectValue = composer.rememberedValue();
            if (colorsChanged || objectValue == empty) {
                // Rebuilt when either colour changes, for example on a theme switch.
                objectValue = new StartupBackgroundDraw(coverColor, accentColor, 2);
                composer.updateRememberedValue(objectValue);
            }
            Modifier inCtaRegion = SizeUtils.drawBehind(modifierT0, (Function1) objectValue);
            objectValue = composer.rememberedValue();
            if (objectValue == empty) {
                // Remembered once without keys; it receives the page offset states and is attached
                // through onMeasured.
                objectValue = new SlideLambda(0, _offsetX, _offsetY);
                composer.updateRememberedValue(objectValue);
            }
            Modifier modifier = ColorUtils.onMeasured(inCtaRegion, (Function1) objectValue);
            // The root is a Box emitted by hand: the measure policy, composition locals, composite
            // key hash and modifier are each handed to the node with a matching node function
            // field.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier2 = androidx.compose.ui.b.c(composer, modifier);
            Function0 value = androidx.compose.ui.node.c.b;
            // This node stays open until the last endNode, so the column, fade boxes, cursor and
            // button all become its children.
            composer.startReusableNode();
            // A new node is created only while inserting; on recomposition the existing node is
            // reused.
            if (composer.getInserting()) {
                composer.createNode(value);
            }
            else {
                composer.useNode();
            }
            Function2 function2 = androidx.compose.ui.node.c.f;
            kotlin.collections.a.R(function2, composer, boxPolicy);
            Function2 function22 = androidx.compose.ui.node.c.e;
            kotlin.collections.a.R(function22, composer, localMap);
            Integer keyHash = hashCode;
            Function2 function23 = androidx.compose.ui.node.c.g;
            kotlin.collections.a.R(function23, composer, keyHash);
            Function1 function1 = androidx.compose.ui.node.c.h;
            kotlin.collections.a.Q(composer, function1);
            Function2 function24 = androidx.compose.ui.node.c.d;
            kotlin.collections.a.R(function24, composer, modifier2);
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // The column fills the page, scrolls with windowSize and gets horizontal padding of
            // 24.
            Modifier columnModifier = ModifierUtils.paddingSymmetric(SizeUtils.verticalScroll(fillMaxSize, windowSize, skipAnimation, 12), 24.0F, 0.0F, 2);
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            // Children are stacked from the top and centred horizontally.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(ColorUtils.TOP, horizontalAlignment, composer, 48);
            int hashCode1 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap1 = composer.getCurrentCompositionLocalMap();
            Modifier modifier3 = androidx.compose.ui.b.c(composer, columnModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(value);
            }
            else {
                composer.useNode();
            }
            kotlin.collections.a.R(function2, composer, columnMeasurePolicy);
            kotlin.collections.a.R(function22, composer, localMap1);
            kotlin.collections.a.R(function23, composer, hashCode1); kotlin.collections.a.Q(composer, function1);
            kotlin.collections.a.R(function24, composer, modifier3);
            // Converts pixels to dp at 35 percent. For example, an offset of 700 px at density 2.0
            // gives 700 × 0.35 / 2 = 122.5. Zero or negative offsets give no spacing.
            float topSpacing = _offsetY.getFloatValue() > 0.0F ? _offsetY.getFloatValue() * 0.35F / density.getDensity() : 0.0F;
            Modifier base = Modifier.Companion;
            kotlin.collections.a.i(composer, PaddingUtils.height(base, topSpacing));
            composer.startReplaceGroup(1513177326);

            // One pass per character of "NEXUS". The bound of 5 must match the string length, or
            // charAt throws.
            for (int i14 = 0; i14 < 5; i14++) {
                String valueOf = String.valueOf("NEXUS".charAt(i14));
                FontWeight weight = FontWeight.Companion.getBold();
                long letterSpacingEm = kotlin.collections.a.z(-0.04);
                long fontSize = StartupPageContentKt.logoFontSize;
                kotlin.collections.a.t(fontSize);
                // Takes the float in fontSize's low 32 bits times 0.8 and keeps fontSize's bits
                // under mask 0xff00000000, so the line height is 80 percent of the font size in
                // the same unit; 96 becomes 76.8.
                long lineHeight = kotlin.collections.a.L(Float.intBitsToFloat((int) fontSize) * 0.8F, fontSize & 0xff00000000L);
                Brush brush = ColorUtils.gradientOf(colors);
                TextStyle textStyle = ContentHelper.textStyle(brush, fontSize, weight, letterSpacingEm, lineHeight, 3);
                ContentHelper.INSTANCE.Text(valueOf, PaddingUtils.fillMaxWidth, textStyle, composer, 48);
                kotlin.collections.a.i(composer, PaddingUtils.height(base, letterSpacing));
            }
            composer.endReplaceGroup();
            // The bottom spacer is the full offset in dp, so 700 px at density 2.0 adds 350.
            kotlin.collections.a.i(composer, PaddingUtils.height(base, _offsetY.getFloatValue() > 0.0F ? _offsetY.getFloatValue() / density.getDensity() : 0.0F));
            // Closes the column node; the boxes that follow are siblings of the column inside the
            // root Box.
            composer.endNode();
            Modifier fillMaxWidth = PaddingUtils.fillMaxWidth;
            // The top strip is 100 high and shades from the page background into transparent.
            Modifier backgroundModifier = boxScope.align(PaddingUtils.height(fillMaxWidth, 100.0F), Alignment.Companion.getTopCenter());
            ColorOps[] colors3 = new ColorOps[2];
            colors3[0] = new ColorOps(bgColor);
            long transparent = ColorOps.TRANSPARENT;
            colors3[1] = new ColorOps(transparent);
            BoxLayout.Box(ModifierUtils.backgroundBrush(backgroundModifier, MiscUtils.gradientOf(CollectionIndicesKt.listOf(colors3))), composer, 0);
            // The bottom strip is 120 high and shades from transparent into the page background.
            Modifier outsideBottomModifier = PaddingUtils.height(fillMaxWidth, 120.0F);
            Alignment bottomCenter = Alignment.Companion.getBottomCenter();
            BoxLayout.Box(ModifierUtils.backgroundBrush(boxScope.align(outsideBottomModifier, bottomCenter), MiscUtils.gradientOf(CollectionIndicesKt.listOf(new ColorOps[]{new ColorOps(transparent), new ColorOps(bgColor)}))), composer, 0);

            // The cursor image is composed only when animations run. Its replace group key differs
            // from the key used on the other branch.
            if (!skipAnimation) {
                composer.startReplaceGroup(321818880);
                // A 40 dp offset converted to whole pixels; density 2.75 gives 110.
                int cursorOffsetPx = SizeUtils.roundToInt(40.0F * density.getDensity());
                Painter painter = PainterResources_androidKt.painterResource(R.drawable.cursor, composer, 0);
                // The cursor is 80 square with zIndex 2, which draws it above the button's zIndex
                // 1.
                Modifier cursorMaxModifier = PaddingUtils.size(base, 80.0F).then(ZIndexModifierKt.zIndex(Modifier.Companion, 2.0F));
                boolean offsetChanged = composer.changed(cursorOffsetPx);
                objectValue = composer.rememberedValue();
                if (offsetChanged || objectValue == empty) {
                    // Rebuilt when the pixel offset changes, such as on a density change; it reads
                    // the cursor x and y states.
                    objectValue = new CursorOffsetLambda(cursorOffsetPx, _cursorX, _cursorY);
                    composer.updateRememberedValue(objectValue);
                }
                Modifier cursorOffsetModifier = SizeUtils.offset(cursorMaxModifier, (Function1) objectValue);
                // Only the two Animatable instances are keys, and the angle state is a remembered
                // object that keeps the same identity.
                boolean matrixChanged = composer.changedInstance(cursorAlpha) | composer.changedInstance(cursorScale);
                objectValue = composer.rememberedValue();
                if (matrixChanged || objectValue == empty) {
                    objectValue = new StartupExitButtonLambda((Object) cursorAlpha, (Object) cursorScale, (Object) _cursorAngle, 22);
                    composer.updateRememberedValue(objectValue);
                }
                ImageKt.Image(painter, null, androidx.compose.ui.graphics.d.a(cursorOffsetModifier, (Function1) objectValue), null, null, 0.0F, null, composer, 48, 120);
            }
            else {
                composer.startReplaceGroup(309165269);
            }
            composer.endReplaceGroup();

            // The button box exists only while isCtaVisible is true.
            if ((Boolean) isCtaVisible.getValue()) {
                composer.startReplaceGroup(322900253);
                // Aligned bottom centre, padded with the values 24, 0, 24, 56, stretched to full
                // width and given zIndex 1.
                Modifier ctaModifier = ModifierUtils.paddingEdges(boxScope.align(base, bottomCenter), 24.0F, 0.0F, 24.0F, 56.0F, 2).then(fillMaxWidth).then(ZIndexModifierKt.zIndex(Modifier.Companion, 1.0F));
                boolean layerChanged = composer.changedInstance(ctaAlpha) | composer.changedInstance(ctaScale);
                objectValue = composer.rememberedValue();
                if (layerChanged || objectValue == empty) {
                    // Receives the button's alpha and scale Animatables and is rebuilt when either
                    // instance changes.
                    objectValue = new StartupSlideLambda(18, ctaAlpha, ctaScale);
                    composer.updateRememberedValue(objectValue);
                }
                Modifier graphicsLayer = androidx.compose.ui.graphics.d.a(ctaModifier, (Function1) objectValue);
                objectValue = composer.rememberedValue();
                if (objectValue == empty) {
                    // Remembered once; it receives the text offset states and is attached through
                    // onPlaced, so it runs whenever the button box is placed.
                    objectValue = new SlideLambda(1, _textOffsetX, _textOffsetY);
                    composer.updateRememberedValue(objectValue);
                }
                Modifier resolvedLayerModifier = OnPlacedModifierKt.onPlaced(graphicsLayer, (Function1) objectValue);
                // A second hand-emitted Box centres the button and follows the same node setup as
                // the root.
                MeasurePolicy centerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                int hashCode2 = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
                Modifier modifier7 = androidx.compose.ui.b.c(composer, resolvedLayerModifier);
                Function0 nodeFactory = androidx.compose.ui.node.c.b;
                composer.startReusableNode();
                if (composer.getInserting()) {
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
                String buttonLabel = StringResources_androidKt.stringResource(R.string.ui_onboard_startup_demo_button, composer, 0);
                // A non-zero value means onClick changed, so the click lambda is rebuilt to call
                // the current callback.
                int clickChanged = (i3 & 0xe) == 4 ? 1 : 0;
                objectValue = composer.rememberedValue();
                if (clickChanged != 0 || objectValue == empty) {
                    objectValue = new StartupDemoButtonLambda(6, onClick);
                    composer.updateRememberedValue(objectValue);
                }
                ContentHelper.INSTANCE.PrimaryButton(buttonLabel, (Function0) objectValue, null, false, 0L, 0L, composer, 0, 60);
                composer.endNode();
            } else {
                composer.startReplaceGroup(309165269);
            }

            // Closes whichever replace group the button branch or its else branch opened.
            composer.endReplaceGroup();
            // Closes the root Box opened at the start of the body.
            composer.endNode();
        } else {
            // Nothing relevant changed, so the previous output is reused.
            composer.skipToGroupEnd();
        }
        // A non-null scope means Compose may restart this function later. DispatchAction re-runs
        // it with the original flags and onClick.
        ScopeUpdateScope composeScopeUpdate = composer.endRestartGroup();
        if (composeScopeUpdate != null) {
            composeScopeUpdate.updateScope(new DispatchAction(i, 2, onClick));
        }
    }
}
