package com.elsalix.nexus.agentic.app.ui.infra.component;

import androidx.compose.animation.l;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.platform.p;

import java.util.WeakHashMap;

import unnamed.AppDefaults;
import unnamed.CacheHolder;
import unnamed.ColorOps;
import unnamed.ColorProvider;
import unnamed.ColorUtils;
import unnamed.ComposeEffect;
import unnamed.ComposeFunction1;
import unnamed.ComposeFunction2;
import unnamed.ComposeModifier;
import unnamed.ComposeScope;
import unnamed.ContentBrush;
import unnamed.ContentHelper;
import unnamed.CoroutineUtilsKt;
import unnamed.DispatchLambda3;
import unnamed.DispatchLambda4;
import unnamed.FloatPropertyUpdater;
import unnamed.FontFamilyHolder;
import unnamed.IntHelper;
import unnamed.KeyedFactory;
import unnamed.LiquidToggleController;
import unnamed.LiquidToggleState;
import unnamed.LiquidToggleTransition;
import unnamed.Logger;
import unnamed.MiscUtils;
import unnamed.ModifierCompanion;
import unnamed.PaddingUtils;
import unnamed.RepoWriteLambda;
import unnamed.SettingTextFieldKt;
import unnamed.StringsUtil;
import unnamed.TextComposables;
import unnamed.TextRangeCoercer;
import unnamed.TextStyleSpec;
import unnamed.ThemeHolder;
import unnamed.ThemeLocals;
import unnamed.ToggleDragState;
import unnamed.TogglePressState;
import unnamed.ToggleReleaseState;
import unnamed.ToggleRestState;
import unnamed.ViewUtils;
import unnamed.WeightElement;
import unnamed.WindowBoundsProvider;
import unnamed.a83;
import unnamed.ag;
import unnamed.ao;
import unnamed.aq;
import unnamed.aw;
import unnamed.ay1;
import unnamed.b31;
import unnamed.b50;
import unnamed.bo0;
import unnamed.dj2;
import unnamed.eh0;
import unnamed.el0;
import unnamed.eo;
import unnamed.f92;
import unnamed.fh0;
import unnamed.fo1;
import unnamed.fs;
import unnamed.g61;
import unnamed.g92;
import unnamed.gr0;
import unnamed.gu;
import unnamed.gw;
import unnamed.h92;
import unnamed.hg2;
import unnamed.hm2;
import unnamed.hy;
import unnamed.i8;
import unnamed.i92;
import unnamed.im2;
import unnamed.iw1;
import unnamed.j21;
import unnamed.k81;
import unnamed.lf;
import unnamed.lh;
import unnamed.lh2;
import unnamed.mg0;
import unnamed.n21;
import unnamed.o2;
import unnamed.o21;
import unnamed.o43;
import unnamed.p02;
import unnamed.p21;
import unnamed.pn;
import unnamed.pt0;
import unnamed.qa1;
import unnamed.r2;
import unnamed.st2;
import unnamed.tc1;
import unnamed.up1;
import unnamed.v63;
import unnamed.vn0;
import unnamed.vv0;
import unnamed.w02;
import unnamed.w21;
import unnamed.wq1;
import unnamed.x02;
import unnamed.x21;
import unnamed.x92;
import unnamed.xe0;
import unnamed.xl1;
import unnamed.xp;
import unnamed.y11;
import unnamed.y21;
import unnamed.yn;
import unnamed.z02;
import unnamed.zb0;
import unnamed.zl1;
import unnamed.zv1;

public abstract class ComponentsKt {
    public static final y11 DefaultSize = new y11(3.0F, 3.0F);

    public static final void LiquidTextFieldContainer(String text, ComposeFunction1 onValueChange, String placeholder,
            tc1 modifier, boolean enabled, boolean singleLine, int minLines, int maxLines, boolean selectAllOnFocus,
            o43 visualTransformation, ColorProvider trailingContent, ComposeScope composer, int changed, int changed1,
            int defaults) {
        text.getClass();
        onValueChange.getClass();
        placeholder.getClass();
        composer.X(304133101);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onValueChange) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(placeholder) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.f(modifier) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.g(enabled) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composer.g(singleLine) ? 131072 : 65536;
        }
        int minLinesDefault = defaults & 0x40;
        if (minLinesDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= composer.d(minLines) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= (defaults & 0x80) == 0 && composer.d(maxLines) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.g(selectAllOnFocus) ? 67108864 : 33554432;
        }
        int transformationDefault = defaults & 0x200;
        o43 transformation;
        if (transformationDefault != 0) {
            dirty |= 0x30000000;
            transformation = visualTransformation;
        } else {
            transformation = visualTransformation;
            if ((changed & 0x30000000) == 0) {
                dirty |= composer.f(visualTransformation) ? 536870912 : 268435456;
            }
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.h(trailingContent) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        // Skip check: when every parameter is marked static or unchanged (the 0x12492493 mask
        // pattern equals 306783378) and the trailing content is unchanged, the whole body is
        // skipped and only the restart scope is re-registered.
        if (composer.N(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 3) != 2)) {
            composer.S();
            // On a recomposition where defaults were already applied, the earlier default values
            // are kept; the maxLines dirty bits are cleared so that a defaulted value is never
            // treated as stable.
            if ((changed & 1) != 0 && !composer.x()) {
                composer.Q();
                if ((defaults & 0x80) != 0) {
                    dirty &= 0xfe3fffff;
                }
            } else {
                if (minLinesDefault != 0) {
                    minLines = 1;
                }
                if ((defaults & 0x80) != 0) {
                    // maxLines falls back to 1 for a single-line field and to Integer.MAX_VALUE
                    // otherwise, so a multi-line field grows without limit unless the caller
                    // bounds it.
                    maxLines = singleLine ? 1 : Integer.MAX_VALUE;
                    dirty &= 0xfe3fffff;
                }
                if (transformationDefault != 0) {
                    transformation = MiscUtils.h;
                }
            }
            composer.q();
            vv0 backdrop = k81.P(composer);
            Object scopeCached = composer.K();
            MiscUtils empty = aq.a;
            if (scopeCached == empty) {
                scopeCached = gu.A(composer);
                composer.f0(scopeCached);
            }
            aw scope = (aw) scopeCached;
            boolean scopeChanged = composer.f(scope);
            Object highlightCached = composer.K();
            if (scopeChanged || highlightCached == empty) {
                highlightCached = new gr0(scope);
                composer.f0(highlightCached);
            }
            gr0 highlight = (gr0) highlightCached;
            androidx.compose.ui.focus.b focusManager = (androidx.compose.ui.focus.b) composer.j(p.i);
            FontFamilyHolder density = (FontFamilyHolder) composer.j(p.h);
            b31 fieldRegistry = (b31) composer.j(CacheHolder.a);
            Object fieldKey = composer.K();
            if (fieldKey == empty) {
                // A plain Object gives this field an identity key that is stable across
                // recompositions, so the registry can tell fields apart.
                fieldKey = new Object();
                composer.f0(fieldKey);
            }
            Object focusedCached = composer.K();
            if (focusedCached == empty) {
                focusedCached = androidx.compose.runtime.f.h(Boolean.FALSE);
                composer.f0(focusedCached);
            }
            ComposeEffect focusedState = (ComposeEffect) focusedCached;
            Object imeCached = composer.K();
            if (imeCached == empty) {
                imeCached = androidx.compose.runtime.f.h(Boolean.FALSE);
                composer.f0(imeCached);
            }
            ComposeEffect imeWasVisibleState = (ComposeEffect) imeCached;
            Object boundsCached = composer.K();
            if (boundsCached == empty) {
                boundsCached = androidx.compose.runtime.f.h(null);
                composer.f0(boundsCached);
            }
            ComposeEffect boundsState = (ComposeEffect) boundsCached;
            // The editable text state is created once, seeded with the initial text and the cursor
            // at the end (the range is length..length). Later updates to the text parameter reach
            // it only through the effect keyed on text.
            Object textCached = composer.K();
            if (textCached == empty) {
                int length;
                textCached = androidx.compose.runtime.f.h(
                        new st2(4, TextRangeCoercer.e(length = text.length(), length), text));
                composer.f0(textCached);
            }
            ComposeEffect textState = (ComposeEffect) textCached;
            // The highlight shows only while the field is enabled and is either unfocused or
            // empty, so it never covers text the user is editing.
            boolean showHighlight = enabled
                    && (!(Boolean) focusedState.getValue() || ((st2) textState.getValue()).a.f.length() == 0);
            WeakHashMap insetsCache = v63.v;
            // The IME counts as visible when its bottom inset is greater than zero.
            boolean imeVisible = ViewUtils.f(composer).c.e().d > 0;
            xe0 shape = new xe0(28.0F);
            int textDirty = dirty & 0xe;
            Object textEffect = composer.K();
            // The sync effect is rebuilt when the text argument changed (dirty bits equal 4), and
            // it is keyed on text, so an outside change to the text restarts it.
            if (textDirty == 4 || textEffect == empty) {
                textEffect = new LiquidTextFieldContainerKt$LiquidTextFieldContainer$1$1(text, textState, null);
                composer.f0(textEffect);
            }
            gu.e((ComposeFunction2) textEffect, composer, text);
            Boolean focused = (Boolean) focusedState.getValue();
            focused.getClass();
            Boolean imeVisibleKey = imeVisible;
            // This effect reacts both to the focus state and to IME visibility, so it restarts
            // whenever either one changes.
            boolean imeEffectChanged = composer.g(imeVisible) | composer.h(focusManager);
            Object imeEffect = composer.K();
            if (imeEffectChanged || imeEffect == empty) {
                imeEffect = new LiquidTextFieldContainerKt$LiquidTextFieldContainer$2$1(imeVisible, focusManager,
                        focusedState, imeWasVisibleState, null);
                composer.f0(imeEffect);
            }
            gu.g(focused, imeVisibleKey, (ComposeFunction2) imeEffect, composer);
            // The registration effect is keyed on all six values, so it runs again whenever the
            // field's enabled flag, focus, IME visibility, bounds or registry identity change.
            Object[] registrationKeys = new Object[6];
            registrationKeys[0] = enabled;
            (registrationKeys[1] = (Boolean) focusedState.getValue()).getClass();
            registrationKeys[2] = imeVisible;
            registrationKeys[3] = (iw1) boundsState.getValue();
            registrationKeys[4] = fieldRegistry;
            registrationKeys[5] = fieldKey;
            int enabledDirty = dirty & 0xe000;
            boolean registrationChanged = enabledDirty == 16384 | composer.g(imeVisible) | composer.f(fieldRegistry)
                    | composer.h(fieldKey);
            Object registrationEffect = composer.K();
            if (registrationChanged || registrationEffect == empty) {
                registrationEffect = new LiquidTextFieldContainerKt$LiquidTextFieldContainer$3$1(enabled, imeVisible,
                        fieldRegistry, fieldKey, boundsState, focusedState, null);
                composer.f0(registrationEffect);
            }
            gu.h(registrationKeys, (ComposeFunction2) registrationEffect, composer);
            // The disposable effect is keyed on the registry and on this field's unique key, so
            // the entry is removed when the field leaves composition or the registry is replaced.
            boolean disposeChanged = composer.f(fieldRegistry) | composer.h(fieldKey);
            Object disposeEffect = composer.K();
            if (disposeChanged || disposeEffect == empty) {
                disposeEffect = new j21(1, fieldRegistry, fieldKey);
                composer.f0(disposeEffect);
            }
            gu.c(fieldRegistry, fieldKey, (ComposeFunction1) disposeEffect, composer);
            dj2 themeLocal = ThemeLocals.a_2;
            pn colors = ((ThemeHolder) composer.j(themeLocal)).a;
            // Disabled colours are the same theme colours at lower alpha, for example text at 45%
            // and the placeholder at 38%.
            long textColor = enabled ? colors.q : ColorOps.b(0.45F, colors.q);
            long placeholderColor = enabled ? ColorOps.b(0.72F, colors.s) : ColorOps.b(0.38F, colors.s);
            long trailingColor = enabled ? colors.s : ColorOps.b(0.38F, colors.s);
            long surfaceColor = enabled ? ColorOps.b(0.64F, colors.G) : ColorOps.b(0.42F, colors.F);
            long tintColor = enabled ? ColorOps.b(0.32F, colors.c) : ColorOps.g;
            st2 textValue = (st2) textState.getValue();
            // The field fills the width and is at least 52 dp tall.
            tc1 sized = PaddingUtils.e(modifier.k0(PaddingUtils.a), 52.0F, 0.0F, 2);
            boolean selectDirty = (dirty & 0xe000000) == 67108864;
            Object focusCallback = composer.K();
            if (selectDirty || focusCallback == empty) {
                focusCallback = new fs(selectAllOnFocus, focusedState, textState, 1);
                composer.f0(focusCallback);
            }
            tc1 withFocus = ContentHelper.I(sized, (ComposeFunction1) focusCallback);
            Object boundsCallback = composer.K();
            if (boundsCallback == empty) {
                boundsCallback = new i8(boundsState, 11);
                composer.f0(boundsCallback);
            }
            tc1 withBounds = gu.M(withFocus, (ComposeFunction1) boundsCallback);
            boolean shapeChanged = composer.f(shape);
            Object shapeProvider = composer.K();
            if (shapeChanged || shapeProvider == empty) {
                shapeProvider = new o2(23, shape);
                composer.f0(shapeProvider);
            }
            ComposeModifier shapeFactory = (ComposeModifier) shapeProvider;
            Object effectsCached = composer.K();
            if (effectsCached == empty) {
                effectsCached = new DispatchLambda3(19);
                composer.f0(effectsCached);
            }
            ComposeFunction1 effects = (ComposeFunction1) effectsCached;
            ComposeFunction1 highlightLayer;
            if (showHighlight) {
                composer.W(-1946715965);
                boolean highlightChanged = composer.h(highlight);
                Object highlightDraw = composer.K();
                if (highlightChanged || highlightDraw == empty) {
                    highlightDraw = new r2(highlight, 3, false);
                    composer.f0(highlightDraw);
                }
                highlightLayer = (ComposeFunction1) highlightDraw;
                composer.p(false);
            } else {
                composer.W(-1946322327);
                composer.p(false);
                highlightLayer = null;
            }
            boolean tintChanged = enabledDirty == 16384 | composer.e(tintColor) | composer.e(surfaceColor);
            Object tintDraw = composer.K();
            if (tintChanged || tintDraw == empty) {
                tintDraw = new n21(tintColor, surfaceColor, enabled);
                composer.f0(tintDraw);
            }
            tc1 glass = AppDefaults.f(AppDefaults.i(withBounds, backdrop, shapeFactory, effects, null, null,
                    highlightLayer, null, (ComposeFunction1) tintDraw, 3000), shape);
            tc1 none = ModifierCompanion.b;
            tc1 fieldModifier = a83.r0(
                    glass.k0(showHighlight ? highlight.i : none).k0(showHighlight ? highlight.j : none), 18.0F, 12.0F);
            TextStyleSpec textStyle = ((ThemeHolder) composer.j(themeLocal)).b.j
                    .d(new TextStyleSpec(textColor, 0L, null, 0L, 0L, 0, 0L, 16777214));
            // The value callback is rebuilt when either the text or onValueChange changed, so the
            // lambda never holds a stale callback.
            boolean valueCallbackChanged = textDirty == 4 | (dirty & 0x70) == 32;
            Object valueCallback = composer.K();
            if (valueCallbackChanged || valueCallback == empty) {
                valueCallback = new RepoWriteLambda(text, onValueChange, textState);
                composer.f0(valueCallback);
            }
            lf.a(textValue, (ComposeFunction1) valueCallback, fieldModifier, enabled, textStyle, null, null,
                    singleLine, maxLines, minLines, transformation, null, null,
                    k81.O(-674723734,
                            new o21(trailingContent, trailingColor, placeholder, placeholderColor, textState),
                            composer),
                    composer,
                    dirty >> 3 & 0x1c00 | dirty << 9 & 0xe000000 | 0x70000000 & dirty << 6,
                    dirty >> 18 & 0xe | 0x30000 | dirty >> 24 & 0x70);
        } else {
            composer.Q();
        }
        // The restart lambda captures the resolved transformation, so a recomposition started from
        // the scope reuses the defaulted value.
        zv1 restartScope = composer.r();
        if (restartScope != null) {
            restartScope.d = new p21(text, onValueChange, placeholder, modifier, enabled, singleLine, minLines,
                    maxLines, selectAllOnFocus, transformation, trailingContent, changed, changed1, defaults);
        }
    }

    public static final void LiquidToggle(boolean checked, ComposeFunction1 onCheckedChange, tc1 modifier,
            boolean enabled, ComposeScope composer, int changed, int defaults) {
        onCheckedChange.getClass();
        composer.X(864498726);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.g(checked) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onCheckedChange) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        tc1 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            actualModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            actualModifier = modifier;
            dirty |= composer.f(modifier) ? 256 : 128;
        } else {
            actualModifier = modifier;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.g(enabled) ? 2048 : 1024;
        }
        // Skip check: the body runs unless checked, onCheckedChange, modifier and enabled are all
        // unchanged.
        if (composer.N(dirty & 1, (dirty & 0x493) != 1170)) {
            ModifierCompanion none = ModifierCompanion.b;
            if (modifierDefault != 0) {
                actualModifier = none;
            }
            eh0 haptics = (eh0) composer.j(p.l);
            pn colors = ((ThemeHolder) composer.j(ThemeLocals.a_2)).a;
            Boolean checkedKey = checked;
            int checkedDirty = dirty & 0xe;
            // These values are wrapped in updated states, so the long-lived effects and pointer
            // handler always read the latest checked value and callback without being restarted.
            ComposeEffect checkedState = androidx.compose.runtime.f.j(checkedKey, composer);
            ComposeEffect callbackState = androidx.compose.runtime.f.j(onCheckedChange, composer);
            long onTrackColor = enabled ? colors.a : ColorOps.b(0.12F, colors.q);
            long offTrackColor = enabled ? colors.r : ColorOps.b(0.12F, colors.q);
            long knobColor = colors.p;
            vv0 backdrop = k81.P(composer);
            vv0 trackBackdrop = k81.P(composer);
            Object progressCached = composer.K();
            MiscUtils empty = aq.a;
            if (progressCached == empty) {
                // The progress animatable starts at 1 or 0 from the initial checked value; after
                // that, only the effects move it.
                progressCached = g61.a(checked ? 1.0F : 0.0F);
                composer.f0(progressCached);
            }
            androidx.compose.animation.core.a progress = (androidx.compose.animation.core.a) progressCached;
            Object widthCached = composer.K();
            if (widthCached == empty) {
                widthCached = androidx.compose.runtime.f.d(0.0F);
                composer.f0(widthCached);
            }
            hg2 trackWidth = (hg2) widthCached;
            FontFamilyHolder density = (FontFamilyHolder) composer.j(p.h);
            Float visibilityThreshold = 0.001F;
            // The spring uses damping 0.5 and stiffness 300 and settles once it is within 0.001 of
            // the target.
            lh2 spring = new lh2(0.5F, 300.0F, visibilityThreshold);
            Object pressCached = composer.K();
            if (pressCached == empty) {
                pressCached = g61.a(0.0F);
                composer.f0(pressCached);
            }
            androidx.compose.animation.core.a pressProgress = (androidx.compose.animation.core.a) pressCached;
            Object controllerCached = composer.K();
            if (controllerCached == empty) {
                // The controller is created once per composition slot and seeded with the initial
                // checked value and a rest state. The sync effect keeps it aligned after that.
                LiquidToggleController created = new LiquidToggleController();
                controllerCached = created;
                created.checked = checked;
                created.state = new ToggleRestState(checked);
                composer.f0(controllerCached);
            }
            LiquidToggleController controller = (LiquidToggleController) controllerCached;
            Object stateCached = composer.K();
            if (stateCached == empty) {
                stateCached = androidx.compose.runtime.f.h(new ToggleRestState(checked));
                composer.f0(stateCached);
            }
            ComposeEffect toggleState = (ComposeEffect) stateCached;
            androidx.compose.ui.graphics.layer.a knobLayer = mg0.a(composer);
            knobLayer.h(1);
            // The track color follows the checked value carried by the current toggle state.
            LiquidToggleState state = (LiquidToggleState) toggleState.getValue();
            boolean showChecked;
            if (state == null) {
                showChecked = checked;
            } else if (state instanceof ToggleRestState) {
                showChecked = ((ToggleRestState) state).checked;
            } else if (state instanceof TogglePressState) {
                showChecked = ((TogglePressState) state).checked;
            } else if (state instanceof ToggleDragState) {
                showChecked = ((ToggleDragState) state).checked;
            } else {
                if (!(state instanceof ToggleReleaseState)) {
                    CoroutineUtilsKt.f();
                    return;
                }
                showChecked = ((ToggleReleaseState) state).checked;
            }
            ContentBrush trackColor = l.a(showChecked ? onTrackColor : offTrackColor, null, "trackColor", composer,
                    384, 10);
            Boolean checkedEffectKey = checked;
            // The sync effect restarts when checked changes from outside, which realigns the
            // controller and the toggle state with the new value.
            boolean syncChanged = checkedDirty == 4 | composer.h(controller);
            Object syncEffect = composer.K();
            if (syncChanged || syncEffect == empty) {
                syncEffect = new LiquidToggleKt$LiquidToggle$1$1(controller, checked, toggleState, null);
                composer.f0(syncEffect);
            }
            gu.e((ComposeFunction2) syncEffect, composer, checkedEffectKey);
            LiquidToggleState stateKey = (LiquidToggleState) toggleState.getValue();
            // The animation effect is keyed on the current toggle state, so each new state
            // restarts the animation toward that state's target.
            boolean animateChanged = composer.h(progress) | composer.h(pressProgress) | composer.h(haptics)
                    | composer.f(checkedState) | composer.f(callbackState) | composer.h(controller);
            Object animateEffect = composer.K();
            if (animateChanged || animateEffect == empty) {
                animateEffect = new LiquidToggleKt$LiquidToggle$2$1(controller, toggleState, progress, spring,
                        pressProgress, haptics, checkedState, callbackState, null);
                composer.f0(animateEffect);
            }
            gu.e((ComposeFunction2) animateEffect, composer, stateKey);
            // The toggle box is 64 by 28 dp.
            tc1 boxModifier = PaddingUtils.c(PaddingUtils.l(actualModifier, 64.0F), 28.0F);
            qa1 measurePolicy = lh.d(WindowBoundsProvider.i, false);
            int compositeKey = Long.hashCode(composer.T);
            fo1 locals = composer.l();
            tc1 materialized = androidx.compose.ui.b.c(composer, boxModifier);
            xp.d_2.getClass();
            ComposeModifier nodeFactory = androidx.compose.ui.node.c.b;
            composer.Z();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.i0();
            }
            kotlin.collections.a.R(androidx.compose.ui.node.c.f, composer, measurePolicy);
            kotlin.collections.a.R(androidx.compose.ui.node.c.e, composer, locals);
            Integer compositeKeyBoxed = compositeKey;
            kotlin.collections.a.R(androidx.compose.ui.node.c.g, composer, compositeKeyBoxed);
            kotlin.collections.a.Q(composer, androidx.compose.ui.node.c.h);
            kotlin.collections.a.R(androidx.compose.ui.node.c.d, composer, materialized);
            // The track uses the animated track colour on a 14 dp rounded shape and records its
            // measured width for the knob's offset.
            tc1 trackModifier = PaddingUtils.c(
                    PaddingUtils.l(a83.Z(AppDefaults.f(gu.K(none, trackBackdrop), p02.a(14.0F)),
                            ((ColorOps) trackColor.getValue()).a, ContentHelper.q), 64.0F),
                    28.0F);
            Object widthCallback = composer.K();
            if (widthCallback == empty) {
                widthCallback = new w21(trackWidth, 0);
                composer.f0(widthCallback);
            }
            lh.a(ColorUtils.O(trackModifier, (ComposeFunction1) widthCallback), composer, 0);
            tc1 knobPadding = a83.s0(none, 2.0F, 0.0F, 2);
            boolean layerChanged = composer.h(progress) | composer.f(density);
            Object layerBlock = composer.K();
            if (layerChanged || layerBlock == empty) {
                // The knob's translation is computed in the graphics layer from progress and the
                // measured track width, so moving the knob does not recompose.
                layerBlock = new RepoWriteLambda(progress, trackWidth, density, 14);
                composer.f0(layerBlock);
            }
            tc1 knobOffset = androidx.compose.ui.graphics.d.a(knobPadding, (ComposeFunction1) layerBlock);
            tc1 dragModifier;
            // A disabled toggle gets no pointer input at all. It still shows the current state but
            // cannot be pressed or dragged.
            if (enabled) {
                composer.W(-1091147802);
                Boolean enabledKey = enabled;
                boolean handlerChanged = composer.f(density) | composer.h(haptics) | composer.f(checkedState)
                        | composer.f(callbackState) | composer.h(controller) | composer.h(progress);
                Object handler = composer.K();
                if (handlerChanged || handler == empty) {
                    handler = new LiquidTogglePointerHandler(trackWidth, density, controller, progress, haptics,
                            toggleState, checkedState, callbackState);
                    composer.f0(handler);
                }
                // The pointer input is keyed on enabled, so turning the toggle on or off restarts
                // gesture handling.
                dragModifier = im2.a(none, enabledKey, (PointerInputEventHandler) handler);
                composer.p(false);
            } else {
                composer.W(-1086315894);
                composer.p(false);
                dragModifier = none;
            }
            tc1 knobModifier = knobOffset.k0(dragModifier);
            backdrop.getClass();
            boolean backdropChanged = composer.f(backdrop) | composer.f(trackBackdrop);
            Object combinedCached = composer.K();
            if (backdropChanged || combinedCached == empty) {
                // The knob samples both the outer backdrop and the track's backdrop, so its glass
                // refracts the track under it.
                combinedCached = new eo(backdrop, trackBackdrop);
                composer.f0(combinedCached);
            }
            eo combinedBackdrop = (eo) combinedCached;
            Object knobShapeCached = composer.K();
            if (knobShapeCached == empty) {
                knobShapeCached = new pt0(8);
                composer.f0(knobShapeCached);
            }
            ComposeModifier knobShape = (ComposeModifier) knobShapeCached;
            Object knobEffectsCached = composer.K();
            if (knobEffectsCached == empty) {
                knobEffectsCached = new DispatchLambda3(20);
                composer.f0(knobEffectsCached);
            }
            ComposeFunction1 knobEffects = (ComposeFunction1) knobEffectsCached;
            boolean pressChanged = composer.h(pressProgress);
            Object pressSizeCached = composer.K();
            if (pressChanged || pressSizeCached == empty) {
                pressSizeCached = new o2(24, pressProgress);
                composer.f0(pressSizeCached);
            }
            ComposeModifier pressSize = (ComposeModifier) pressSizeCached;
            Object knobBorderCached = composer.K();
            if (knobBorderCached == empty) {
                knobBorderCached = new pt0(9);
                composer.f0(knobBorderCached);
            }
            ComposeModifier knobBorder = (ComposeModifier) knobBorderCached;
            boolean pressLayerChanged = composer.h(pressProgress);
            Object pressLayerCached = composer.K();
            if (pressLayerChanged || pressLayerCached == empty) {
                pressLayerCached = new DispatchLambda4(24, pressProgress);
                composer.f0(pressLayerCached);
            }
            ComposeFunction1 pressLayer = (ComposeFunction1) pressLayerCached;
            boolean knobColorChanged = composer.e(knobColor);
            Object knobFillCached = composer.K();
            if (knobColorChanged || knobFillCached == empty) {
                knobFillCached = new x21(knobColor);
                composer.f0(knobFillCached);
            }
            ComposeFunction2 knobFill = (ComposeFunction2) knobFillCached;
            boolean knobLayerChanged = composer.h(pressProgress) | composer.h(knobLayer);
            Object knobDrawCached = composer.K();
            if (knobLayerChanged || knobDrawCached == empty) {
                knobDrawCached = new j21(2, pressProgress, knobLayer);
                composer.f0(knobDrawCached);
            }
            // The knob is 39 by 24 dp, which is wider than it is tall; a press changes its size
            // and layer through pressProgress.
            lh.a(PaddingUtils.c(PaddingUtils.l(AppDefaults.i(knobModifier, combinedBackdrop, knobShape, knobEffects,
                    pressSize, knobBorder, pressLayer, knobFill, (ComposeFunction1) knobDrawCached, 2464), 39.0F),
                    24.0F), composer, 0);
            composer.p(true);
        } else {
            composer.Q();
        }
        zv1 restartScope = composer.r();
        if (restartScope != null) {
            restartScope.d = new y21(checked, onCheckedChange, actualModifier, enabled, changed, defaults);
        }
    }

    public static final void SettingExpandableTextItem(String title, String value, ComposeFunction1 onValueChange,
            String placeholder, tc1 modifier, String summary, boolean enabled, Boolean expanded, int minLines,
            int maxLines, boolean loading, ComposeModifier onAction, String actionLabel, String actionHint,
            ComposeFunction1 onExpandedChange, ComposeScope composer, int changed, int changed1, int defaults) {
        title.getClass();
        value.getClass();
        onValueChange.getClass();
        placeholder.getClass();
        composer.X(392634975);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(value) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(onValueChange) ? 256 : 128;
        }
        dirty = ((changed & 0xc00) == 0 ? dirty | (composer.f(placeholder) ? 2048 : 1024) : dirty) | 0x6000;
        if ((changed & 0x30000) == 0) {
            dirty |= composer.f(summary) ? 131072 : 65536;
        }
        dirty = ((changed & 0x180000) == 0 ? dirty | (composer.g(enabled) ? 1048576 : 524288) : dirty) | 0xc00000;
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.f(expanded) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.d(minLines) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.d(maxLines) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int loadingDefault = defaults & 0x800;
        if (loadingDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.g(loading) ? 32 : 16;
        }
        int actionDefault = defaults & 0x1000;
        if (actionDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.h(onAction) ? 256 : 128;
        }
        int labelDefault = defaults & 0x2000;
        if (labelDefault != 0) {
            dirty1 |= 0xc00;
        } else if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer.f(actionLabel) ? 2048 : 1024;
        }
        int hintDefault = defaults & 0x4000;
        if (hintDefault != 0) {
            dirty1 |= 0x6000;
        } else if ((changed1 & 0x6000) == 0) {
            dirty1 |= composer.f(actionHint) ? 16384 : 8192;
        }
        if ((changed1 & 0x30000) == 0) {
            dirty1 |= composer.h(onExpandedChange) ? 131072 : 65536;
        }
        String actualLabel;
        String actualHint;
        tc1 actualModifier;
        ComposeModifier actualAction;
        // Skip check for the stateful wrapper. The modifier slot is always marked static (0x6000
        // is forced in), and the placeholder is compared like the other parameters.
        if (composer.N(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x12493) != 74898)) {
            if (loadingDefault != 0) {
                loading = false;
            }
            if (actionDefault != 0) {
                actualAction = null;
            } else {
                actualAction = onAction;
            }
            if (labelDefault != 0) {
                actualLabel = null;
            } else {
                actualLabel = actionLabel;
            }
            if (hintDefault != 0) {
                actualHint = null;
            } else {
                actualHint = actionHint;
            }
            Object[] noInputs = new Object[0];
            boolean initialChanged = (dirty & 0x1c00000) == 8388608;
            Object initial = composer.K();
            MiscUtils empty = aq.a;
            // The saver-backed expanded state survives configuration changes; its initial value
            // comes from the remembered factory.
            if (initialChanged || initial == empty) {
                initial = new ay1(8);
                composer.f0(initial);
            }
            ComposeEffect expandedState = (ComposeEffect) el0.B(noInputs, (ComposeModifier) initial, composer, 0);
            // An explicit expanded value wins over the remembered one.
            boolean isExpanded;
            if (expanded != null) {
                isExpanded = expanded;
            } else {
                isExpanded = (Boolean) expandedState.getValue();
            }
            Object requesterCached = composer.K();
            if (requesterCached == empty) {
                requesterCached = new zb0();
                composer.f0(requesterCached);
            }
            zb0 bringIntoView = (zb0) requesterCached;
            Boolean expandedKey = isExpanded;
            boolean expandedChanged = composer.g(isExpanded);
            int enabledDirty = dirty & 0x380000;
            // The bring-into-view effect restarts when the expanded value or enabled changes, so
            // newly opened content is scrolled into view.
            boolean scrollChanged = expandedChanged | enabledDirty == 1048576;
            Object scrollEffect = composer.K();
            if (scrollChanged || scrollEffect == empty) {
                scrollEffect = new SettingExpandableTextItemKt$SettingExpandableTextItem$1$1(isExpanded, enabled,
                        bringIntoView, null);
                composer.f0(scrollEffect);
            }
            gu.e((ComposeFunction2) scrollEffect, composer, expandedKey);
            boolean toggleChanged = enabledDirty == 1048576 | (dirty & 0xe000000) == 67108864
                    | composer.f(expandedState) | (dirty1 & 0x70000) == 131072 | composer.g(isExpanded);
            Object toggle = composer.K();
            if (toggleChanged || toggle == empty) {
                // The toggle handler gets both the explicit expanded value and the remembered
                // state, so it can tell a controlled item from an uncontrolled one.
                toggle = new f92(enabled, isExpanded, expanded, onExpandedChange, expandedState);
                composer.f0(toggle);
            }
            ComposeModifier onToggle = (ComposeModifier) toggle;
            int shiftedLeft = dirty1 << 24;
            int shiftedRight = dirty1 >> 6;
            ModifierCompanion none = ModifierCompanion.b;
            // The modifier is replaced with the empty modifier before it is passed on. The
            // caller's modifier is not applied to the content.
            SettingExpandableTextItemContent(title, value, onValueChange, placeholder, summary, isExpanded, enabled,
                    minLines, maxLines, loading, actualAction, actualLabel, actualHint, bringIntoView, onToggle, none,
                    composer,
                    dirty & 0x1ffe | dirty >> 3 & 0xe000 | enabledDirty | dirty >> 6 & 0x1c00000
                            | shiftedLeft & 0xe000000 | shiftedLeft & 0x70000000,
                    shiftedRight & 0x380 | (shiftedRight & 0xe | 0xc00 | shiftedRight & 0x70)
                            | dirty << 3 & 0x70000);
            // The restart scope receives the empty modifier too, so a later restart stays
            // consistent with what was rendered.
            actualModifier = none;
        } else {
            composer.Q();
            actualModifier = modifier;
            actualLabel = actionLabel;
            actualHint = actionHint;
            actualAction = onAction;
        }
        zv1 restartScope = composer.r();
        if (restartScope != null) {
            restartScope.d = new g92(title, value, onValueChange, placeholder, actualModifier, summary, enabled,
                    expanded, minLines, maxLines, loading, actualAction, actualLabel, actualHint, onExpandedChange,
                    changed, changed1, defaults);
        }
    }

    public static final void SettingExpandableTextItemContent(String title, String value,
            ComposeFunction1 onValueChange, String placeholder, String summary, boolean expanded, boolean enabled,
            int minLines, int maxLines, boolean loading, ComposeModifier onAction, String actionLabel,
            String actionHint, zb0 bringIntoView, ComposeModifier onToggle, tc1 modifier, ComposeScope composer,
            int changed, int changed1) {
        title.getClass();
        value.getClass();
        onValueChange.getClass();
        placeholder.getClass();
        bringIntoView.getClass();
        onToggle.getClass();
        composer.X(-1453119167);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.f(title) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(value) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(onValueChange) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.f(placeholder) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.f(summary) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composer.g(expanded) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.g(enabled) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.d(minLines) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.d(maxLines) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.g(loading) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.h(onAction) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.f(actionLabel) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.f(actionHint) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer.f(bringIntoView) ? 2048 : 1024;
        }
        if ((changed1 & 0x6000) == 0) {
            dirty1 |= composer.h(onToggle) ? 16384 : 8192;
        }
        if ((changed1 & 0x30000) == 0) {
            dirty1 |= composer.f(modifier) ? 131072 : 65536;
        }
        if (composer.N(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x12493) != 74898)) {
            gw easing = b50.a;
            KeyedFactory sizeSpec = AppDefaults.A(320, 2, easing);
            // The arrow turns to 90 degrees when the item is expanded and back to 0 when it is
            // collapsed, over 320 ms.
            ContentBrush arrowRotation = androidx.compose.animation.core.b.a(expanded ? 90.0F : 0.0F,
                    AppDefaults.A(320, 2, easing), "settingExpandableTextItemArrowRotation", composer);
            dj2 themeLocal = ThemeLocals.a_2;
            pn colors = ((ThemeHolder) composer.j(themeLocal)).a;
            // The action field is used only when the action, its label and its hint are all
            // present; otherwise the plain text field is shown.
            boolean hasAction = onAction != null && actionLabel != null && actionHint != null;
            boolean singleLine = maxLines == 1;
            // A single-line field (maxLines == 1) is 52 dp tall; any other field is 136 dp tall.
            float fieldHeight = singleLine ? 52.0F : 136.0F;
            long titleColor = enabled ? colors.q : ColorOps.b(0.45F, colors.q);
            long secondaryColor = enabled ? colors.s : ColorOps.b(0.45F, colors.s);
            tc1 fillWidth = PaddingUtils.a;
            tc1 columnModifier = a83.q0(k81.m(modifier.k0(fillWidth), sizeSpec, 2), 16.0F);
            ao columnPolicy = yn.a(ColorUtils.c_2, WindowBoundsProvider.r, composer, 0);
            int compositeKey = Long.hashCode(composer.T);
            fo1 locals = composer.l();
            tc1 materialized = androidx.compose.ui.b.c(composer, columnModifier);
            xp.d_2.getClass();
            ComposeModifier nodeFactory = androidx.compose.ui.node.c.b;
            composer.Z();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.i0();
            }
            ComposeFunction2 setMeasurePolicy = androidx.compose.ui.node.c.f;
            kotlin.collections.a.R(setMeasurePolicy, composer, columnPolicy);
            ComposeFunction2 setLocals = androidx.compose.ui.node.c.e;
            kotlin.collections.a.R(setLocals, composer, locals);
            Integer compositeKeyBoxed = compositeKey;
            ComposeFunction2 setCompositeKey = androidx.compose.ui.node.c.g;
            kotlin.collections.a.R(setCompositeKey, composer, compositeKeyBoxed);
            ComposeFunction1 applyCompositeKey = androidx.compose.ui.node.c.h;
            kotlin.collections.a.Q(composer, applyCompositeKey);
            ComposeFunction2 setModifier = androidx.compose.ui.node.c.d;
            kotlin.collections.a.R(setModifier, composer, materialized);
            MiscUtils empty = aq.a;
            ModifierCompanion none = ModifierCompanion.b;
            tc1 headerClick;
            if (enabled) {
                composer.W(1489361566);
                Boolean expandedKey = expanded;
                boolean toggleDirty = (dirty1 & 0xe000) == 16384;
                Object handler = composer.K();
                if (toggleDirty || handler == empty) {
                    handler = new i92(0, onToggle);
                    composer.f0(handler);
                }
                // Header taps are keyed on expanded, so the gesture handler restarts after each
                // toggle.
                headerClick = im2.a(none, expandedKey, (PointerInputEventHandler) handler);
                composer.p(false);
            } else {
                composer.W(1489547039);
                composer.p(false);
                headerClick = none;
            }
            tc1 headerModifier = fillWidth.k0(headerClick);
            ag centerVertically = WindowBoundsProvider.p;
            x02 rowPolicy = w02.a(ColorUtils.b_2, centerVertically, composer, 48);
            int rowKey = Long.hashCode(composer.T);
            fo1 rowLocals = composer.l();
            tc1 rowMaterialized = androidx.compose.ui.b.c(composer, headerModifier);
            composer.Z();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.i0();
            }
            kotlin.collections.a.R(setMeasurePolicy, composer, rowPolicy);
            kotlin.collections.a.R(setLocals, composer, rowLocals);
            StringsUtil.x(rowKey, composer, setCompositeKey, composer, applyCompositeKey);
            kotlin.collections.a.R(setModifier, composer, rowMaterialized);
            TextStyleSpec titleStyle = ((ThemeHolder) composer.j(themeLocal)).b.j;
            // The title takes the remaining row width through its weight of 1, which keeps the
            // arrow icon at the row's end.
            TextComposables.b(title, new WeightElement(1.0F, true), titleColor, 0L, null, 0L, null, 0L, 2, false, 2,
                    0, titleStyle, composer, dirty & 0xe, 24960, 110584);
            bo0 arrowIcon = TextRangeCoercer.q();
            tc1 iconSize = PaddingUtils.i(none, 22.0F);
            boolean rotationChanged = composer.f(arrowRotation);
            Object rotationBlock = composer.K();
            if (rotationChanged || rotationBlock == empty) {
                rotationBlock = new FloatPropertyUpdater(arrowRotation, 3);
                composer.f0(rotationBlock);
            }
            vn0.a(arrowIcon, null, androidx.compose.ui.graphics.d.a(iconSize, (ComposeFunction1) rotationBlock),
                    secondaryColor, composer, 48, 0);
            composer.p(true);
            if (summary != null) {
                composer.W(1490399291);
                kotlin.collections.a.i(composer, PaddingUtils.c(none, 4.0F));
                TextComposables.b(summary, null, secondaryColor, 0L, null, 0L, null, 0L, 2, false, 2, 0,
                        ((ThemeHolder) composer.j(themeLocal)).b.l, composer, dirty >> 12 & 0xe, 24960, 110586);
                composer.p(false);
            } else {
                composer.W(1484008951);
                composer.p(false);
            }
            if (expanded) {
                composer.W(1490779010);
                kotlin.collections.a.i(composer, PaddingUtils.c(none, 12.0F));
                if (hasAction) {
                    composer.W(1490845164);
                    // These null checks repeat the hasAction condition; they narrow the nullable
                    // types before the call.
                    if (onAction == null) {
                        Logger.i("Required value was null.");
                        return;
                    }
                    if (actionLabel == null) {
                        Logger.i("Required value was null.");
                        return;
                    }
                    if (actionHint == null) {
                        Logger.i("Required value was null.");
                        return;
                    }
                    IntHelper.SettingActionTextField(value, onValueChange, placeholder, loading, onAction,
                            actionLabel, actionHint,
                            hy.s(PaddingUtils.e(fillWidth, fieldHeight, 0.0F, 2), bringIntoView), enabled, singleLine,
                            true, composer, dirty >> 3 & 0x3fe | dirty >> 18 & 0x1c00 | 0xe000000 & dirty << 6);
                    composer.p(false);
                } else {
                    composer.W(1491803126);
                    tc1 fieldModifier = hy.s(PaddingUtils.e(fillWidth, fieldHeight, 0.0F, 2), bringIntoView);
                    int shifted = dirty >> 3;
                    SettingTextFieldKt.SettingTextField(value, onValueChange, placeholder, fieldModifier, enabled,
                            singleLine, minLines, maxLines, true, null, composer,
                            shifted & 0xe | 0x6000000 | shifted & 0x70 | shifted & 0x380 | dirty >> 6 & 0xe000
                                    | 0x380000 & shifted | shifted & 0x1c00000,
                            512);
                    composer.p(false);
                }
            } else {
                composer.W(1484008951);
            }
            composer.p(false);
            composer.p(true);
        } else {
            composer.Q();
        }
        zv1 restartScope = composer.r();
        if (restartScope != null) {
            restartScope.d = new h92(title, value, onValueChange, placeholder, summary, expanded, enabled, minLines,
                    maxLines, loading, onAction, actionLabel, actionHint, bringIntoView, onToggle, modifier, changed,
                    changed1);
        }
    }

    public static final void SettingsItemSurface(tc1 modifier, boolean enabled, float height, xl1 contentPadding,
            fh0 indication, Object highlightKey, int highlightDuration, ComposeModifier onClick,
            androidx.compose.runtime.internal.a content, ComposeScope composer, int changed, int defaults) {
        composer.X(614384209);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.g(enabled) ? 32 : 16;
        }
        int dirtyAll = dirty | 0x180;
        int paddingDefault = defaults & 8;
        xl1 actualPadding;
        if (paddingDefault != 0) {
            dirtyAll = dirty | 0xd80;
            actualPadding = contentPadding;
        } else if ((changed & 0xc00) == 0) {
            actualPadding = contentPadding;
            dirtyAll |= composer.f(contentPadding) ? 2048 : 1024;
        } else {
            actualPadding = contentPadding;
        }
        fh0 actualIndication;
        if ((changed & 0x6000) == 0) {
            int indicationBits;
            if ((defaults & 0x10) == 0) {
                actualIndication = indication;
                if (composer.f(indication)) {
                    indicationBits = 16384;
                } else {
                    indicationBits = 8192;
                }
            } else {
                actualIndication = indication;
                indicationBits = 8192;
            }
            dirtyAll |= indicationBits;
        } else {
            actualIndication = indication;
        }
        int keyDefault = defaults & 0x20;
        Object actualKey;
        if (keyDefault != 0) {
            dirtyAll |= 0x30000;
            actualKey = highlightKey;
        } else if ((0x30000 & changed) == 0) {
            actualKey = highlightKey;
            dirtyAll |= composer.h(highlightKey) ? 131072 : 65536;
        } else {
            actualKey = highlightKey;
        }
        int durationDefault = defaults & 0x40;
        if (durationDefault != 0) {
            dirtyAll |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirtyAll |= composer.d(highlightDuration) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirtyAll |= composer.h(onClick) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirtyAll |= composer.h(content) ? 67108864 : 33554432;
        }
        // Skip check: the body runs unless every tracked parameter is unchanged.
        if (composer.N(dirtyAll & 1, (dirtyAll & 0x2492493) != 38347922)) {
            composer.S();
            if ((changed & 1) != 0 && !composer.x()) {
                composer.Q();
                dirtyAll = (defaults & 0x10) != 0 ? dirtyAll & ~0xe000 : dirtyAll;
            } else {
                if (paddingDefault != 0) {
                    // The default padding is 16 dp horizontally and 14 dp vertically.
                    actualPadding = new zl1(16.0F, 14.0F, 16.0F, 14.0F);
                }
                if ((defaults & 0x10) != 0) {
                    actualIndication = new fh0(6);
                    dirtyAll &= ~0xe000;
                }
                if (keyDefault != 0) {
                    actualKey = null;
                }
                if (durationDefault != 0) {
                    highlightDuration = 500;
                }
                // Height is overwritten with 64 dp whenever defaults are applied, so whatever
                // height the caller passes is replaced at that point.
                height = 64.0F;
            }
            composer.q();
            eh0 haptics = (eh0) composer.j(p.l);
            ComposeEffect clickState = androidx.compose.runtime.f.j(onClick, composer);
            // The surface reacts to presses only when it is enabled and has a click handler.
            boolean clickable = enabled && (ComposeModifier) clickState.getValue() != null;
            long transparent = ColorOps.g;
            long pressedColor = ColorOps.b(0.08F, ((ThemeHolder) composer.j(ThemeLocals.a_2)).a.q);
            Object colorCached = composer.K();
            MiscUtils empty = aq.a;
            if (colorCached == empty) {
                colorCached = androidx.compose.runtime.f.h(new ColorOps(transparent));
                composer.f0(colorCached);
            }
            ComposeEffect backgroundState = (ComposeEffect) colorCached;
            long targetColor;
            // A surface that is neither clickable nor highlightable keeps a transparent background
            // and ignores the animated colour state.
            if (!clickable && (!enabled || actualKey == null)) {
                targetColor = transparent;
            } else {
                targetColor = ((ColorOps) backgroundState.getValue()).a;
            }
            // Background changes animate over 500 ms.
            ContentBrush background = l.a(targetColor, AppDefaults.A(500, 6, null), "settingsItemSurfaceBackground",
                    composer, 432, 8);
            // The highlight effect restarts when the key, the pressed colour or the duration
            // changes; a new non-null key flashes the highlight again.
            boolean highlightChanged = composer.h(actualKey) | composer.e(pressedColor)
                    | (0x380000 & dirtyAll) == 1048576;
            Object highlightEffect = composer.K();
            if (highlightChanged || highlightEffect == empty) {
                highlightEffect = new SettingsItemSurfaceKt$SettingsItemSurface$1$1(actualKey, pressedColor,
                        highlightDuration, transparent, backgroundState, null);
                composer.f0(highlightEffect);
            }
            ComposeFunction2 highlightBlock = (ComposeFunction2) highlightEffect;
            int contentDirty = dirtyAll >> 15;
            gu.e(highlightBlock, composer, actualKey);
            tc1 pressModifier;
            if (clickable) {
                composer.W(-2029188138);
                ComposeModifier click = (ComposeModifier) clickState.getValue();
                boolean handlerChanged = composer.e(pressedColor)
                        | ((dirtyAll & 0xe000 ^ 0x6000) > 16384 && composer.f(actualIndication)
                                || (dirtyAll & 0x6000) == 16384)
                        | composer.h(haptics) | composer.f(clickState);
                Object handlerCached = composer.K();
                if (handlerChanged || handlerCached == empty) {
                    handlerCached = new SettingsItemSurfacePointerHandler(pressedColor, transparent, backgroundState,
                            actualIndication, haptics, clickState);
                    composer.f0(handlerCached);
                }
                PointerInputEventHandler handler = (PointerInputEventHandler) handlerCached;
                wq1 pointerInputLocal = im2.a;
                pressModifier = new hm2(click, actualIndication, handler, 4);
                composer.p(false);
            } else {
                composer.W(2012770201);
                composer.p(false);
                pressModifier = ModifierCompanion.b;
            }
            tc1 rowModifier = a83.p0(PaddingUtils.e(a83.Z(modifier.k0(PaddingUtils.a),
                    ((ColorOps) background.getValue()).a, ContentHelper.q), height, 0.0F, 2).k0(pressModifier),
                    actualPadding);
            ag centerVertically = WindowBoundsProvider.p;
            // The content lambda receives the row scope with flags marking it static.
            int contentFlags = contentDirty & 0x1c00 | 0x180;
            x02 rowPolicy = w02.a(ColorUtils.b_2, centerVertically, composer, 48);
            int compositeKey = Long.hashCode(composer.T);
            fo1 locals = composer.l();
            tc1 materialized = androidx.compose.ui.b.c(composer, rowModifier);
            xp.d_2.getClass();
            ComposeModifier nodeFactory = androidx.compose.ui.node.c.b;
            composer.Z();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.i0();
            }
            kotlin.collections.a.R(androidx.compose.ui.node.c.f, composer, rowPolicy);
            kotlin.collections.a.R(androidx.compose.ui.node.c.e, composer, locals);
            Integer compositeKeyBoxed = compositeKey;
            kotlin.collections.a.R(androidx.compose.ui.node.c.g, composer, compositeKeyBoxed);
            kotlin.collections.a.Q(composer, androidx.compose.ui.node.c.h);
            kotlin.collections.a.R(androidx.compose.ui.node.c.d, composer, materialized);
            Integer contentChanged = contentFlags >> 6 & 0x70 | 6;
            content.d(z02.a, composer, contentChanged);
            composer.p(true);
        } else {
            composer.Q();
        }
        zv1 restartScope = composer.r();
        if (restartScope != null) {
            restartScope.d = new x92(modifier, enabled, height, actualPadding, actualIndication, actualKey,
                    highlightDuration, onClick, content, changed, defaults);
        }
    }

    /**
     * Applies one toggle transition: publishes its state, plays its own haptic if it asks for one,
     * and reports a checked change only when the value really differs from the current checked
     * state.
     */
    public static final void applyToggleTransition(eh0 haptics, ComposeEffect toggleState,
            ComposeEffect checkedState, ComposeEffect callbackState, LiquidToggleTransition transition) {
        // The state is published before the callback runs, so a caller that recomposes on the
        // callback already sees the new visual state.
        toggleState.setValue(transition.state);
        if (transition.haptic) {
            ((up1) haptics).a(26);
        }
        Boolean checked = transition.checked;
        // A null checked value means the transition leaves the checked value alone, for example
        // during a press or a drag, so no callback fires.
        if (checked != null) {
            boolean newChecked = checked;
            // Only a real change of the checked value gives feedback and notifies the caller.
            if (newChecked != ((Boolean) checkedState.getValue()).booleanValue()) {
                // Checking and unchecking use two different feedback types, so the user can feel
                // which way the toggle moved.
                int feedbackType = newChecked ? 21 : 22;
                ((up1) haptics).a(feedbackType);
                ((ComposeFunction1) callbackState.getValue()).f(checked);
            }
        }
    }
}
