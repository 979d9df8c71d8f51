package com.elsalix.nexus.agentic.app.ui.infra;

import androidx.compose.animation.g;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.Easing;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.f;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ZIndexModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.c;
import androidx.compose.ui.platform.p;
import androidx.compose.ui.unit.Density;

import java.util.ListIterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import unnamed.BottomBarEntry;
import unnamed.BottomBarStack;
import unnamed.BubbleAvoidance;
import unnamed.ColorUtils;
import unnamed.DispatchLambda4;
import unnamed.EasingCurves;
import unnamed.Effects;
import unnamed.ComposeLambda;
import unnamed.LiquidScreenLambdasKt;
import unnamed.LiquidScreenRecomposer;
import unnamed.LiquidScreenState;
import unnamed.ModifierUtils;
import unnamed.PaddingUtils;
import unnamed.PixelRect;
import unnamed.ScreenContentState;
import unnamed.ScreenLocals;
import unnamed.StateWriterLambda;
import unnamed.StringsUtil;
import unnamed.SwipeTransitionLambda;
import unnamed.TopBarInsets;
import unnamed.TopBarState;
import unnamed.ViewportOffsetEffect;
import unnamed.WindowInsetsReader;

public abstract class LiquidScreenComposablesKt {

    /**
     * Screen scaffold: content, a fading extras layer, a top bar with title and side buttons, and
     * a bottom bar stack, layered by z-index 2 to 4.
     */
    public static final void liquidScreen(
            LiquidScreenState screen,
            Modifier modifier,
            boolean showBottomBar,
            Function2 onLeftClick,
            Function2 onRightClick,
            Function2 content,
            Composer composer,
            int $changed
    ) {

        ScreenContentState contentBlock = screen.contentState;

        composer.startRestartGroup(-1749226260);

        // Each parameter takes two bits in the changed mask, with 4/2 and higher multiples marking
        // changed or unchanged; the modifier is always flagged with 0x30.
        int $dirty = $changed
                | (composer.changed(screen) ? 4 : 2)
                | 0x30
                | (composer.changed(showBottomBar) ? 256 : 128)
                | (composer.changedInstance(onLeftClick) ? 2048 : 1024)
                | (composer.changedInstance(onRightClick) ? 16384 : 8192);


        Modifier resolvedModifier;
        // Skips recomposition only when no tracked parameter changed and the composer allows
        // skipping.
        if (composer.shouldExecute(($dirty & 0x12493) != 74898, $dirty & 1)) {

            boolean predictiveBackEnabled = android.os.Build.VERSION.SDK_INT >= 34;
            ProvidableCompositionLocal densityKey = p.h;
            Density density = (Density) composer.consume(densityKey);

            Object rememberedHolder = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedHolder == empty) {
                rememberedHolder = new TopBarState();

                composer.updateRememberedValue(rememberedHolder);
            }

            TopBarState holder = (TopBarState) rememberedHolder;
            ((MutableState) holder.active).setValue(true);
            Object screenTransition = null;
            Object rememberedStack = composer.rememberedValue();

            if (rememberedStack == empty) {
                rememberedStack = new BottomBarStack();

                composer.updateRememberedValue(rememberedStack);
            }

            BottomBarStack bottomBarStack = (BottomBarStack) rememberedStack;

            float availableHeight = WindowInsetsReader.statusBarTop(composer, 0) / ((Density) composer.consume(densityKey)).getDensity();
            // The top block is the status bar inset plus 56dp of bar; content starts 16dp lower,
            // at +72dp.
            float topBlockHeight = availableHeight + 56.0F;
            float contentTopInset = availableHeight + 72.0F;

            BubbleAvoidance bubbleAvoidance = (BubbleAvoidance) ((MutableState) contentBlock.bubbleState).getValue();

            int startOffset = WindowInsetsReader.navigationBarBottom(composer, 0);
            int endOffset = WindowInsetsReader.imeBottom(composer, 0);

            Object rememberedWidth = composer.rememberedValue();
            if (rememberedWidth == empty) {
                rememberedWidth = f.h(0);
                composer.updateRememberedValue(rememberedWidth);
            }
            MutableState widthPx = (MutableState) rememberedWidth;

            // Width is 0 until onSizeChanged reports it, and avoidance stays off while it is 0.
            float layoutWidthPx = ((Number) widthPx.getValue()).intValue();

            float clearanceLeftWithStart = topBlockHeight * density.getDensity();
            float clearanceRightWithEnd = Math.max(startOffset, endOffset);
            float paddingLeftWithStart = bubbleAvoidance != null ? 8.0F * density.getDensity() : 0.0F;
            float paddingRightWithEnd = bubbleAvoidance != null ? 12.0F * density.getDensity() : 0.0F;

            // 气泡超出安全区域时，计算把视口推回安全区域所需的偏移
            float viewportOffsetRaw;
            // Uses the bubble's bottom and top against a safe band between the top block and the
            // larger bottom inset; for example with safeRight 900 and a bubble bottom of 950, the
            // offset is -50.
            if (bubbleAvoidance != null && !(layoutWidthPx <= 0.0F)) {
                float safeLeft = clearanceLeftWithStart + paddingLeftWithStart;
                float safeRight = layoutWidthPx - clearanceRightWithEnd - paddingRightWithEnd;
                // If the band collapses (safeRight <= safeLeft), no offset is applied rather than
                // an impossible one.
                if (!(safeRight <= safeLeft)) {

                    PixelRect bubbleBounds = bubbleAvoidance.bounds;
                    if (bubbleBounds.bottom > safeRight) {
                        viewportOffsetRaw = safeRight - bubbleBounds.bottom;
                    } else if (bubbleBounds.top < safeLeft) {
                        viewportOffsetRaw = safeLeft - bubbleBounds.top;
                    } else {
                        viewportOffsetRaw = 0.0F;
                    }
                } else {
                    viewportOffsetRaw = 0.0F;
                }
            } else {
                viewportOffsetRaw = 0.0F;
            }

            Easing viewportOffsetSpec = EasingCurves.primary;
            State viewportOffsetRawWithSpec = androidx.compose.animation.core.b.a(
                    viewportOffsetRaw,
                    AnimationSpecKt.tween(33, 0, viewportOffsetSpec),
                    "viewportAvoidanceOffset",
                    composer
            );
            int screenChangedBits = $dirty & 0xe;
            // The effect is rebuilt when the screen, top block height or animated offset changes;
            // bits 0xe == 4 mean screen changed.
            boolean offsetEffectChanged = screenChangedBits == 4 | composer.changed(topBlockHeight) | composer.changed(viewportOffsetRawWithSpec);
            Object offsetEffect = composer.rememberedValue();
            if (offsetEffectChanged || offsetEffect == empty) {
                offsetEffect = new ViewportOffsetEffect(screen, topBlockHeight, viewportOffsetRawWithSpec);
                composer.updateRememberedValue(offsetEffect);
            }

            EffectsKt.SideEffect((Function0) offsetEffect, composer, 0);
            Modifier rootModifier = PaddingUtils.fillMaxSize;

            Object measureEdgeInset = composer.rememberedValue();
            if (measureEdgeInset == empty) {
                measureEdgeInset = new StateWriterLambda(widthPx, 10);
                composer.updateRememberedValue(measureEdgeInset);
            }

            Modifier measuredModifier = ColorUtils.onMeasured(rootModifier, (Function1) measureEdgeInset);

            Alignment layoutAlignment = Alignment.Companion.getTopStart();
            MeasurePolicy rootPolicy = BoxKt.maybeCachedBoxMeasurePolicy(layoutAlignment, false);

            int rootKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rootLocals = composer.getCurrentCompositionLocalMap();
            Modifier rootMaterialized = androidx.compose.ui.b.c(composer, measuredModifier);

            Function0 nodeFactory = c.b;
            // Manual Box node emission: create when inserting, otherwise reuse, then set the
            // policy, locals, key hash and modifier.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            Function2 setMeasurePolicy = c.f;
            kotlin.collections.a.R(setMeasurePolicy, composer, rootPolicy);

            Function2 setLocalMap = c.e;
            kotlin.collections.a.R(setLocalMap, composer, rootLocals);

            Integer rootKeyHashBoxed = rootKeyHash;

            Function2 setKeyHash = c.g;
            kotlin.collections.a.R(setKeyHash, composer, rootKeyHashBoxed);

            Function1 reuseHandler = c.h;
            kotlin.collections.a.Q(composer, reuseHandler);

            Function2 setModifier = c.d;
            kotlin.collections.a.R(setModifier, composer, rootMaterialized);

            BoxScope boxScope = BoxScopeInstance.INSTANCE;

            ProvidedValue[] providedLocals = new ProvidedValue[3];
            providedLocals[0] = ScreenLocals.topBarInsets.provides(new TopBarInsets(topBlockHeight, holder));
            providedLocals[1] = ScreenLocals.contentState.provides(contentBlock);
            providedLocals[2] = ScreenLocals.bottomBarStack.provides(bottomBarStack);
            // Content sees the top bar insets, shared content state and bottom bar stack through
            // composition locals.
            CompositionLocalKt.CompositionLocalProvider(providedLocals, (Function2) LiquidScreenLambdasKt.ViewportContentLambda(0, viewportOffsetRawWithSpec, content), composer, 48);

            boolean extrasVisible = (Boolean) ((MutableState) screen.extrasVisible).getValue();
            Modifier extrasZIndex = ZIndexModifierKt.zIndex(Modifier.Companion, 2.0F);
            Alignment topCenter = Alignment.Companion.getTopCenter();

            androidx.compose.animation.a.f(
                    extrasVisible,
                    boxScope.align(extrasZIndex, topCenter),
                    g.c(AnimationSpecKt.tween(320, 0, viewportOffsetSpec), 2),
                    g.d(AnimationSpecKt.tween(320, 0, viewportOffsetSpec), 2),
                    null,
                    LiquidScreenLambdasKt.TopBarContentLambda(contentTopInset, screenTransition, holder, predictiveBackEnabled),
                    composer,
                    196608,
                    16
            );

            // 顶部栏：标题与左右按钮
            Modifier topBarModifier = boxScope.align(ZIndexModifierKt.zIndex(Modifier.Companion, 3.0F), topCenter);
            Modifier fillMaxWidth = PaddingUtils.fillMaxWidth;
            Modifier topBarPadded = ModifierUtils.paddingSymmetric(PaddingUtils.height(topBarModifier.then(fillMaxWidth), contentTopInset), 4.0F, 0.0F, 2);
            MeasurePolicy topBarPolicy = BoxKt.maybeCachedBoxMeasurePolicy(layoutAlignment, false);

            int topBarKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap topBarLocals = composer.getCurrentCompositionLocalMap();
            Modifier topBarMaterialized = androidx.compose.ui.b.c(composer, topBarPadded);

            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            kotlin.collections.a.R(setMeasurePolicy, composer, topBarPolicy);
            kotlin.collections.a.R(setLocalMap, composer, topBarLocals);
            StringsUtil.setCompositeKeyHash(topBarKeyHash, composer, setKeyHash, composer, reuseHandler);
            kotlin.collections.a.R(setModifier, composer, topBarMaterialized);

            Object rememberedLeftClick = composer.rememberedValue();

            if (rememberedLeftClick == empty) {
                // Remembered click states fill in only when the parameter is null, and keep the
                // first lambda seen.
                rememberedLeftClick = f.h(onLeftClick);

                composer.updateRememberedValue(rememberedLeftClick);
            }
            MutableState leftClickState = (MutableState) rememberedLeftClick;
            Object rememberedRightClick = composer.rememberedValue();

            if (rememberedRightClick == empty) {
                rememberedRightClick = f.h(onRightClick);

                composer.updateRememberedValue(rememberedRightClick);
            }
            MutableState rightClickState = (MutableState) rememberedRightClick;

            Function2 effectiveLeftClick = onLeftClick;
            if (effectiveLeftClick == null) {
                effectiveLeftClick = (Function2) leftClickState.getValue();
            }
            Function2 effectiveRightClick = onRightClick;
            if (effectiveRightClick == null) {
                effectiveRightClick = (Function2) rightClickState.getValue();
            }


            Boolean leftClickHost = screen.isLeftButtonVisible();
            // Mask 0x1c00 == 2048 means onLeftClick changed; 0xe000 == 16384 is the same for
            // onRightClick.
            int leftEffectChanged = (($dirty & 0x1c00) == 2048 ? 1 : 0) | (screenChangedBits == 4 ? 1 : 0);
            Object leftEffect = composer.rememberedValue();
            if (leftEffectChanged != 0 || leftEffect == empty) {
                leftEffect = new LiquidScreenKt$LiquidScreen$3$3$1$1(onLeftClick, screen, leftClickState, null);
                composer.updateRememberedValue(leftEffect);
            }

            // Restarts when the click handler or button visibility changes.
            EffectsKt.LaunchedEffect(onLeftClick, leftClickHost, (Function2) leftEffect, composer, 0);
            Boolean rightClickHost = screen.isRightButtonVisible();
            int rightEffectChanged = (($dirty & 0xe000) == 16384 ? 1 : 0) | (screenChangedBits == 4 ? 1 : 0);
            Object rightEffect = composer.rememberedValue();
            if (rightEffectChanged != 0 || rightEffect == empty) {
                rightEffect = new LiquidScreenKt$LiquidScreen$3$3$2$1(onRightClick, screen, rightClickState, null);
                composer.updateRememberedValue(rightEffect);
            }
            EffectsKt.LaunchedEffect(onRightClick, rightClickHost, (Function2) rightEffect, composer, 0);
            String title = (String) ((MutableState) screen.title).getValue();
            Modifier modifierCompanion = Modifier.Companion;

            Modifier titleModifier = ModifierUtils.paddingSymmetric(
                    ModifierUtils.paddingEdges(
                            boxScope.align(modifierCompanion, topCenter).then(fillMaxWidth),
                            0.0F, availableHeight, 0.0F, 0.0F, 13
                    ).then(PaddingUtils.fillMaxHeight),
                    48.0F, 0.0F, 2
            );

            int titleTransitionChanged = screenChangedBits == 4 ? 1 : 0;
            Object titleTransition = composer.rememberedValue();
            if (titleTransitionChanged != 0 || titleTransition == empty) {
                titleTransition = new DispatchLambda4(23, screen);
                composer.updateRememberedValue(titleTransition);
            }
            androidx.compose.animation.a.b(
                    title,
                    titleModifier,
                    (Function1) titleTransition,
                    null,
                    "title",
                    null,
                    LiquidScreenLambdasKt.TitleContentLambda(predictiveBackEnabled),
                    composer,
                    1597440,
                    40
            );

            Object phoneLayoutChrome;

            // Distinct replace-group keys per branch keep slot tables stable when a button appears
            // or disappears.
            if (effectiveLeftClick == null) {
                composer.startReplaceGroup(980626794);
                composer.endReplaceGroup();

                phoneLayoutChrome = screenTransition;
            } else {
                composer.startReplaceGroup(980626795);
                float leftTargetScale = screen.isLeftButtonVisible() ? 1.0F : 0.0F;
                Easing buttonEasing = EasingCurves.emphasized;

                State leftButtonScale = androidx.compose.animation.core.b.a(leftTargetScale, AnimationSpecKt.tween(280, 0, buttonEasing), "leftButtonScale", composer);

                phoneLayoutChrome = screenTransition;
                androidx.compose.animation.a.f(
                        screen.isLeftButtonVisible(),
                        ModifierUtils.paddingEdges(boxScope.align(modifierCompanion, layoutAlignment), 0.0F, availableHeight, 0.0F, 0.0F, 13),
                        g.c(AnimationSpecKt.tween(280, 0, buttonEasing), 2),
                        g.d(AnimationSpecKt.tween(280, 0, buttonEasing), 2),
                        null,
                        LiquidScreenLambdasKt.SideButtonLambda(leftButtonScale, screen, showBottomBar, phoneLayoutChrome, effectiveLeftClick, 0),
                        composer,
                        196608,
                        16
                );

                composer.endReplaceGroup();
            }

            if (effectiveRightClick == null) {
                composer.startReplaceGroup(982018756);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(982018757);
                float rightTargetScale = screen.isRightButtonVisible() ? 1.0F : 0.0F;
                Easing buttonEasing = EasingCurves.emphasized;

                State rightButtonScale = androidx.compose.animation.core.b.a(rightTargetScale, AnimationSpecKt.tween(280, 0, buttonEasing), "rightButtonScale", composer);

                androidx.compose.animation.a.f(
                        screen.isRightButtonVisible(),
                        ModifierUtils.paddingEdges(boxScope.align(modifierCompanion, Alignment.Companion.getTopEnd()), 0.0F, availableHeight, 0.0F, 0.0F, 13),
                        g.c(AnimationSpecKt.tween(280, 0, buttonEasing), 2),
                        g.d(AnimationSpecKt.tween(280, 0, buttonEasing), 2),
                        null,
                        LiquidScreenLambdasKt.SideButtonLambda(rightButtonScale, screen, showBottomBar, phoneLayoutChrome, effectiveRightClick, 1),
                        composer,
                        196608,
                        16
                );

                composer.endReplaceGroup();
            }

            composer.endNode();

            // 底栏：按登记顺序渲染 BottomBarStack 中的内容
            Modifier bottomBarModifier = rootModifier.then(ZIndexModifierKt.zIndex(Modifier.Companion, 4.0F));
            MeasurePolicy bottomBarPolicy = BoxKt.maybeCachedBoxMeasurePolicy(layoutAlignment, false);
            int bottomBarKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap bottomBarLocals = composer.getCurrentCompositionLocalMap();
            Modifier bottomBarMaterialized = androidx.compose.ui.b.c(composer, bottomBarModifier);

            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            kotlin.collections.a.R(setMeasurePolicy, composer, bottomBarPolicy);
            kotlin.collections.a.R(setLocalMap, composer, bottomBarLocals);
            StringsUtil.setCompositeKeyHash(bottomBarKeyHash, composer, setKeyHash, composer, reuseHandler);
            kotlin.collections.a.R(setModifier, composer, bottomBarMaterialized);

            composer.startReplaceGroup(993399679);

            // Each entry is a movable group keyed by entry.key, so reordering keeps its state.
            ListIterator bottomBarGroups = bottomBarStack.entries.listIterator();
            while (bottomBarGroups.hasNext()) {
                BottomBarEntry bottomBarGroup = (BottomBarEntry) bottomBarGroups.next();
                composer.startMovableGroup(-693337601, bottomBarGroup.key);
                Function2 groupContent = (Function2) ((MutableState) bottomBarGroup.content).getValue();

                groupContent.invoke(composer, 0);
                composer.endMovableGroup();
            }
            composer.endReplaceGroup();
            composer.endNode();
            composer.endNode();

            // After a full run, the restart lambda receives the companion, not the caller's
            // modifier.
            resolvedModifier = modifierCompanion;

        } else {
            composer.skipToGroupEnd();

            resolvedModifier = modifier;
        }

        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new LiquidScreenRecomposer(
                    screen,
                    resolvedModifier,
                    showBottomBar,
                    onLeftClick,
                    onRightClick,
                    content,
                    $changed
            ));
        }
    }

    /**
     * Animated content swap keyed by currentScreenKey; the direction enum chooses the swipe
     * transition.
     */
    public static final void liquidScreenSwipeContent(
            Object currentScreenKey,
            TitleDirection topPadding,
            Modifier bottomPadding,
            Function1 userModifier,
            Function4 screenName,
            Composer screenId,
            int changed
    ) {
        screenId.startRestartGroup(1494215411);

        int dirty = changed | (screenId.changedInstance(currentScreenKey) ? 4 : 2) | (screenId.changed(topPadding.ordinal()) ? 0x20 : 0x10);

        if (screenId.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            Easing saveableStateHolder = EasingCurves.primary;

            // Mask 0x70 == 32 means the direction changed, forcing a rebuild of the back effect
            // and the transition.
            boolean directionChanged = (dirty & 0x70) == 32;
            Object backNavEffect = screenId.rememberedValue();
            Object empty = Composer.Companion.getEmpty();

            if (directionChanged || backNavEffect == empty) {
                backNavEffect = new LiquidScreenSwipeContentKt$LiquidScreenSwipeContent$2$1(topPadding, userModifier, null);
                screenId.updateRememberedValue(backNavEffect);
            }

            Function2 handleBackNav = (Function2) backNavEffect;
            int keyChangedBits = dirty & 0xe;
            Effects.launchedEffect(currentScreenKey, topPadding, handleBackNav, screenId);

            boolean transitionChanged = screenId.changed(saveableStateHolder) | directionChanged;
            Object transitionSpec = screenId.rememberedValue();

            if (transitionChanged || transitionSpec == empty) {
                transitionSpec = new SwipeTransitionLambda(0, saveableStateHolder, topPadding);
                screenId.updateRememberedValue(transitionSpec);
            }

            androidx.compose.animation.a.b(currentScreenKey, bottomPadding, (Function1) transitionSpec, null, "liquid-screen-content", null, screenName, screenId, keyChangedBits | 0x186038, 40);

        } else {
            screenId.skipToGroupEnd();
        }

        ScopeUpdateScope endRestartGroup = screenId.endRestartGroup();

        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ComposeLambda(
                    currentScreenKey,
                    topPadding,
                    bottomPadding,
                    userModifier,
                    screenName,
                    changed,
                    1
            ));
        }
    }
}
