package com.elsalix.nexus.agentic.app.ui.infra;

import androidx.compose.animation.g;
import androidx.compose.runtime.f;
import androidx.compose.ui.node.c;
import androidx.compose.ui.platform.p;

import java.util.ListIterator;
import java.util.WeakHashMap;

import unnamed.AppDefaults;
import unnamed.BottomBarEntry;
import unnamed.BottomBarStack;
import unnamed.BottomBarStackLocal;
import unnamed.BoxAlignment;
import unnamed.BoxLayouts;
import unnamed.BubbleAvoidance;
import unnamed.CacheHolder;
import unnamed.ColorUtils;
import unnamed.ComposeEffect;
import unnamed.ComposeFunction1;
import unnamed.ComposeFunction2;
import unnamed.ComposeModifier;
import unnamed.ComposeScope;
import unnamed.CompositionLocals;
import unnamed.ContentBrush;
import unnamed.CoroutineBuildersKt;
import unnamed.DispatchLambda4;
import unnamed.EasingCurve;
import unnamed.EasingCurves;
import unnamed.Effects;
import unnamed.FillModifier;
import unnamed.FontFamilyHolder;
import unnamed.IndexedLambda;
import unnamed.IndexedRecomposer;
import unnamed.InsetsHolder;
import unnamed.InsetsSource;
import unnamed.LiquidScreenRecomposer;
import unnamed.LiquidScreenState;
import unnamed.LocalKey;
import unnamed.LocalMap;
import unnamed.MeasurePolicyRef;
import unnamed.MiscUtils;
import unnamed.ModifierChain;
import unnamed.ModifierCompanion;
import unnamed.ObservableState;
import unnamed.PaddingDefaults;
import unnamed.PaddingModifiers;
import unnamed.PaddingUtils;
import unnamed.PixelRect;
import unnamed.ProvidedLocal;
import unnamed.RestartScope;
import unnamed.ScreenContentState;
import unnamed.ScreenTransitionState;
import unnamed.SharedFlowUtils;
import unnamed.SideButtonLambda;
import unnamed.StateWriterLambda;
import unnamed.StringsUtil;
import unnamed.SwipeTransitionLambda;
import unnamed.TitleContentLambda;
import unnamed.TopBarContentLambda;
import unnamed.TopBarInsets;
import unnamed.TopBarState;
import unnamed.ViewUtils;
import unnamed.ViewportContentLambda;
import unnamed.ViewportOffsetEffect;
import unnamed.WindowBoundsProvider;
import unnamed.ZIndexModifier;

public abstract class LiquidScreenComposablesKt {

    /**
     * Screen scaffold: content, a fading extras layer, a top bar with title and side buttons, and
     * a bottom bar stack, layered by z-index 2 to 4.
     */
    public static final void liquidScreen(
            LiquidScreenState screen,
            ModifierChain modifier,
            boolean showBottomBar,
            ComposeFunction2 onLeftClick,
            ComposeFunction2 onRightClick,
            androidx.compose.runtime.internal.a content,
            ComposeScope composer,
            int $changed
    ) {

        ScreenContentState contentBlock = screen.contentState;

        composer.startRestartGroup(-1749226260);

        // Each parameter takes two bits in the changed mask, with 4/2 and higher multiples marking
        // changed or unchanged; the modifier is always flagged with 0x30.
        int $dirty = $changed
                | (composer.changedObject(screen) ? 4 : 2)
                | 0x30
                | (composer.changedBoolean(showBottomBar) ? 256 : 128)
                | (composer.changedInstance(onLeftClick) ? 2048 : 1024)
                | (composer.changedInstance(onRightClick) ? 16384 : 8192);


        ModifierChain resolvedModifier;
        // Skips recomposition only when no tracked parameter changed and the composer allows
        // skipping.
        if (composer.shouldExecute($dirty & 1, ($dirty & 0x12493) != 74898)) {

            boolean predictiveBackEnabled = CoroutineBuildersKt.isPredictiveBackEnabled(composer);
            LocalKey densityKey = p.h;
            FontFamilyHolder density = (FontFamilyHolder) composer.consume(densityKey);

            Object rememberedHolder = composer.rememberedValue();
            IndexedLambda empty = MiscUtils.EMPTY;
            if (rememberedHolder == empty) {
                rememberedHolder = new TopBarState();

                composer.updateRememberedValue(rememberedHolder);
            }

            TopBarState holder = (TopBarState) rememberedHolder;
            ((ObservableState) holder.active).setValue(true);
            ScreenTransitionState screenTransition = SharedFlowUtils.rememberScreenState(composer);
            Object rememberedStack = composer.rememberedValue();

            if (rememberedStack == empty) {
                rememberedStack = new BottomBarStack();

                composer.updateRememberedValue(rememberedStack);
            }

            BottomBarStack bottomBarStack = (BottomBarStack) rememberedStack;

            WeakHashMap map = InsetsHolder.viewMap;

            InsetsSource fallback = ViewUtils.rememberViewInterop(composer).fallbackInstance;

            float availableHeight = ((FontFamilyHolder) composer.consume(densityKey)).pxToDp(fallback.insets().top);
            // The top block is the status bar inset plus 56dp of bar; content starts 16dp lower,
            // at +72dp.
            float topBlockHeight = availableHeight + 56.0F;
            float contentTopInset = availableHeight + 72.0F;

            BubbleAvoidance bubbleAvoidance = (BubbleAvoidance) ((ObservableState) contentBlock.bubbleState).getValue();

            int startOffset = ViewUtils.rememberViewInterop(composer).startInsets.insets().bottom;
            int endOffset = ViewUtils.rememberViewInterop(composer).endInsets.insets().bottom;

            Object rememberedWidth = composer.rememberedValue();
            if (rememberedWidth == empty) {
                rememberedWidth = f.h(0);
                composer.updateRememberedValue(rememberedWidth);
            }
            ComposeEffect widthPx = (ComposeEffect) rememberedWidth;

            // Width is 0 until onSizeChanged reports it, and avoidance stays off while it is 0.
            float layoutWidthPx = ((Number) widthPx.getValue()).intValue();

            float clearanceLeftWithStart = density.dpToPx(topBlockHeight);
            float clearanceRightWithEnd = Math.max(startOffset, endOffset);
            float paddingLeftWithStart = bubbleAvoidance != null ? density.dpToPx(8.0F) : 0.0F;
            float paddingRightWithEnd = bubbleAvoidance != null ? density.dpToPx(12.0F) : 0.0F;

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

            EasingCurve viewportOffsetSpec = EasingCurves.primary;
            ContentBrush viewportOffsetRawWithSpec = androidx.compose.animation.core.b.a(
                    viewportOffsetRaw,
                    AppDefaults.tween(33, 2, viewportOffsetSpec),
                    "viewportAvoidanceOffset",
                    composer
            );
            int screenChangedBits = $dirty & 0xe;
            // The effect is rebuilt when the screen, top block height or animated offset changes;
            // bits 0xe == 4 mean screen changed.
            boolean offsetEffectChanged = screenChangedBits == 4 | composer.changedFloat(topBlockHeight) | composer.changedObject(viewportOffsetRawWithSpec);
            Object offsetEffect = composer.rememberedValue();
            if (offsetEffectChanged || offsetEffect == empty) {
                offsetEffect = new ViewportOffsetEffect(screen, topBlockHeight, viewportOffsetRawWithSpec);
                composer.updateRememberedValue(offsetEffect);
            }

            Effects.sideEffect((ComposeModifier) offsetEffect, composer);
            ModifierChain rootModifier = PaddingUtils.fillMaxSize;

            Object measureEdgeInset = composer.rememberedValue();
            if (measureEdgeInset == empty) {
                measureEdgeInset = new StateWriterLambda(widthPx, 10);
                composer.updateRememberedValue(measureEdgeInset);
            }

            ModifierChain measuredModifier = ColorUtils.onSizeChanged(rootModifier, (ComposeFunction1) measureEdgeInset);

            BoxAlignment layoutAlignment = WindowBoundsProvider.TopStart;
            MeasurePolicyRef rootPolicy = BoxLayouts.measurePolicy(layoutAlignment, false);

            int rootKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap rootLocals = composer.currentLocalMap();
            ModifierChain rootMaterialized = androidx.compose.ui.b.c(composer, measuredModifier);

            ComposeModifier nodeFactory = c.b;
            // Manual Box node emission: create when inserting, otherwise reuse, then set the
            // policy, locals, key hash and modifier.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            ComposeFunction2 setMeasurePolicy = c.f;
            kotlin.collections.a.R(setMeasurePolicy, composer, rootPolicy);

            ComposeFunction2 setLocalMap = c.e;
            kotlin.collections.a.R(setLocalMap, composer, rootLocals);

            Integer rootKeyHashBoxed = rootKeyHash;

            ComposeFunction2 setKeyHash = c.g;
            kotlin.collections.a.R(setKeyHash, composer, rootKeyHashBoxed);

            ComposeFunction1 reuseHandler = c.h;
            kotlin.collections.a.Q(composer, reuseHandler);

            ComposeFunction2 setModifier = c.d;
            kotlin.collections.a.R(setModifier, composer, rootMaterialized);

            WindowBoundsProvider boxScope = WindowBoundsProvider.INSTANCE;

            ProvidedLocal[] providedLocals = new ProvidedLocal[3];
            providedLocals[0] = PaddingDefaults.paddingLocal.provides(new TopBarInsets(topBlockHeight, holder));
            providedLocals[1] = CacheHolder.sharedCache.provides(contentBlock);
            providedLocals[2] = BottomBarStackLocal.current.provides(bottomBarStack);
            // Content sees the top bar insets, shared content state and bottom bar stack through
            // composition locals.
            CompositionLocals.provide(providedLocals, SharedFlowUtils.rememberLambda(-1473835162, new ViewportContentLambda(0, viewportOffsetRawWithSpec, content), composer), composer, 56);

            boolean extrasVisible = (Boolean) ((ObservableState) screen.extrasVisible).getValue();
            ZIndexModifier extrasZIndex = new ZIndexModifier(2.0F);
            BoxAlignment topCenter = WindowBoundsProvider.TopCenter;

            androidx.compose.animation.a.f(
                    extrasVisible,
                    boxScope.align(extrasZIndex, topCenter),
                    g.c(AppDefaults.tween(320, 2, viewportOffsetSpec), 2),
                    g.d(AppDefaults.tween(320, 2, viewportOffsetSpec), 2),
                    null,
                    SharedFlowUtils.rememberLambda(-1891155378, new TopBarContentLambda(contentTopInset, screenTransition, holder, predictiveBackEnabled), composer),
                    composer,
                    196608,
                    16
            );

            // 顶部栏：标题与左右按钮
            ModifierChain topBarModifier = boxScope.align(new ZIndexModifier(3.0F), topCenter);
            FillModifier fillMaxWidth = PaddingUtils.fillMaxWidth;
            ModifierChain topBarPadded = PaddingModifiers.paddingSymmetric(PaddingUtils.height(topBarModifier.then(fillMaxWidth), contentTopInset), 4.0F, 0.0F, 2);
            MeasurePolicyRef topBarPolicy = BoxLayouts.measurePolicy(layoutAlignment, false);

            int topBarKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap topBarLocals = composer.currentLocalMap();
            ModifierChain topBarMaterialized = androidx.compose.ui.b.c(composer, topBarPadded);

            composer.startReusableNode();
            if (composer.inserting) {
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
            ComposeEffect leftClickState = (ComposeEffect) rememberedLeftClick;
            Object rememberedRightClick = composer.rememberedValue();

            if (rememberedRightClick == empty) {
                rememberedRightClick = f.h(onRightClick);

                composer.updateRememberedValue(rememberedRightClick);
            }
            ComposeEffect rightClickState = (ComposeEffect) rememberedRightClick;

            ComposeFunction2 effectiveLeftClick = onLeftClick;
            if (effectiveLeftClick == null) {
                effectiveLeftClick = (ComposeFunction2) leftClickState.getValue();
            }
            ComposeFunction2 effectiveRightClick = onRightClick;
            if (effectiveRightClick == null) {
                effectiveRightClick = (ComposeFunction2) rightClickState.getValue();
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
            Effects.launchedEffect(onLeftClick, leftClickHost, (ComposeFunction2) leftEffect, composer);
            Boolean rightClickHost = screen.isRightButtonVisible();
            int rightEffectChanged = (($dirty & 0xe000) == 16384 ? 1 : 0) | (screenChangedBits == 4 ? 1 : 0);
            Object rightEffect = composer.rememberedValue();
            if (rightEffectChanged != 0 || rightEffect == empty) {
                rightEffect = new LiquidScreenKt$LiquidScreen$3$3$2$1(onRightClick, screen, rightClickState, null);
                composer.updateRememberedValue(rightEffect);
            }
            Effects.launchedEffect(onRightClick, rightClickHost, (ComposeFunction2) rightEffect, composer);
            String title = (String) ((ObservableState) screen.title).getValue();
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;

            ModifierChain titleModifier = PaddingModifiers.paddingSymmetric(
                    PaddingModifiers.paddingEdges(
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
                    (ComposeFunction1) titleTransition,
                    null,
                    "title",
                    null,
                    SharedFlowUtils.rememberLambda(-1235230346, new TitleContentLambda(predictiveBackEnabled), composer),
                    composer,
                    1597440,
                    40
            );

            ScreenTransitionState phoneLayoutChrome;

            // Distinct replace-group keys per branch keep slot tables stable when a button appears
            // or disappears.
            if (effectiveLeftClick == null) {
                composer.startReplaceGroup(980626794);
                composer.endGroup(false);

                phoneLayoutChrome = screenTransition;
            } else {
                composer.startReplaceGroup(980626795);
                float leftTargetScale = screen.isLeftButtonVisible() ? 1.0F : 0.0F;
                EasingCurve buttonEasing = EasingCurves.emphasized;

                ContentBrush leftButtonScale = androidx.compose.animation.core.b.a(leftTargetScale, AppDefaults.tween(280, 2, buttonEasing), "leftButtonScale", composer);

                phoneLayoutChrome = screenTransition;
                androidx.compose.animation.a.f(
                        screen.isLeftButtonVisible(),
                        PaddingModifiers.paddingEdges(boxScope.align(modifierCompanion, layoutAlignment), 0.0F, availableHeight, 0.0F, 0.0F, 13),
                        g.c(AppDefaults.tween(280, 2, buttonEasing), 2),
                        g.d(AppDefaults.tween(280, 2, buttonEasing), 2),
                        null,
                        SharedFlowUtils.rememberLambda(1276641954, new SideButtonLambda(leftButtonScale, screen, showBottomBar, phoneLayoutChrome, effectiveLeftClick, 0), composer),
                        composer,
                        196608,
                        16
                );

                composer.endGroup(false);
            }

            if (effectiveRightClick == null) {
                composer.startReplaceGroup(982018756);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(982018757);
                float rightTargetScale = screen.isRightButtonVisible() ? 1.0F : 0.0F;
                EasingCurve buttonEasing = EasingCurves.emphasized;

                ContentBrush rightButtonScale = androidx.compose.animation.core.b.a(rightTargetScale, AppDefaults.tween(280, 2, buttonEasing), "rightButtonScale", composer);

                androidx.compose.animation.a.f(
                        screen.isRightButtonVisible(),
                        PaddingModifiers.paddingEdges(boxScope.align(modifierCompanion, WindowBoundsProvider.TopEnd), 0.0F, availableHeight, 0.0F, 0.0F, 13),
                        g.c(AppDefaults.tween(280, 2, buttonEasing), 2),
                        g.d(AppDefaults.tween(280, 2, buttonEasing), 2),
                        null,
                        SharedFlowUtils.rememberLambda(-462489717, new SideButtonLambda(rightButtonScale, screen, showBottomBar, phoneLayoutChrome, effectiveRightClick, 1), composer),
                        composer,
                        196608,
                        16
                );

                composer.endGroup(false);
            }

            composer.endGroup(true);

            // 底栏：按登记顺序渲染 BottomBarStack 中的内容
            ModifierChain bottomBarModifier = rootModifier.then(new ZIndexModifier(4.0F));
            MeasurePolicyRef bottomBarPolicy = BoxLayouts.measurePolicy(layoutAlignment, false);
            int bottomBarKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalMap bottomBarLocals = composer.currentLocalMap();
            ModifierChain bottomBarMaterialized = androidx.compose.ui.b.c(composer, bottomBarModifier);

            composer.startReusableNode();
            if (composer.inserting) {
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
                ComposeFunction2 groupContent = (ComposeFunction2) ((ObservableState) bottomBarGroup.content).getValue();

                groupContent.invoke(composer, 0);
                composer.endGroup(false);
            }
            composer.endGroup(false);
            composer.endGroup(true);
            composer.endGroup(true);

            // After a full run, the restart lambda receives the companion, not the caller's
            // modifier.
            resolvedModifier = modifierCompanion;

        } else {
            composer.skipToGroupEnd();

            resolvedModifier = modifier;
        }

        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new LiquidScreenRecomposer(
                    screen,
                    resolvedModifier,
                    showBottomBar,
                    onLeftClick,
                    onRightClick,
                    content,
                    $changed
            );
        }
    }

    /**
     * Animated content swap keyed by currentScreenKey; the direction enum chooses the swipe
     * transition.
     */
    public static final void liquidScreenSwipeContent(
            Object currentScreenKey,
            TitleDirection topPadding,
            ModifierChain bottomPadding,
            ComposeFunction1 userModifier,
            androidx.compose.runtime.internal.a screenName,
            ComposeScope screenId,
            int changed
    ) {
        screenId.startRestartGroup(1494215411);

        int dirty = changed | (screenId.changedInstance(currentScreenKey) ? 4 : 2) | (screenId.changedInt(topPadding.ordinal()) ? 0x20 : 0x10);

        if (screenId.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            EasingCurve saveableStateHolder = EasingCurves.primary;

            // Mask 0x70 == 32 means the direction changed, forcing a rebuild of the back effect
            // and the transition.
            boolean directionChanged = (dirty & 0x70) == 32;
            Object backNavEffect = screenId.rememberedValue();
            IndexedLambda empty = MiscUtils.EMPTY;

            if (directionChanged || backNavEffect == empty) {
                backNavEffect = new LiquidScreenSwipeContentKt$LiquidScreenSwipeContent$2$1(topPadding, userModifier, null);
                screenId.updateRememberedValue(backNavEffect);
            }

            ComposeFunction2 handleBackNav = (ComposeFunction2) backNavEffect;
            int keyChangedBits = dirty & 0xe;
            Effects.launchedEffect(currentScreenKey, topPadding, handleBackNav, screenId);

            boolean transitionChanged = screenId.changedObject(saveableStateHolder) | directionChanged;
            Object transitionSpec = screenId.rememberedValue();

            if (transitionChanged || transitionSpec == empty) {
                transitionSpec = new SwipeTransitionLambda(0, saveableStateHolder, topPadding);
                screenId.updateRememberedValue(transitionSpec);
            }

            androidx.compose.animation.a.b(currentScreenKey, bottomPadding, (ComposeFunction1) transitionSpec, null, "liquid-screen-content", null, screenName, screenId, keyChangedBits | 0x186038, 40);

        } else {
            screenId.skipToGroupEnd();
        }

        RestartScope endRestartGroup = screenId.endRestartGroup();

        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new IndexedRecomposer(
                    currentScreenKey,
                    topPadding,
                    bottomPadding,
                    userModifier,
                    screenName,
                    changed,
                    1
            );
        }
    }
}
