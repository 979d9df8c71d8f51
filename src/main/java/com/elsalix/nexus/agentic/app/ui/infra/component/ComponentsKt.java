/*
 * Input widgets drawn on backdrop glass surfaces: a text-field container, a two-state toggle, an
 * expandable text setting with its content, and a clickable row surface, plus the routine that
 * applies a toggle transition. Each composable packs its arguments into three-bit changed slots
 * and skips its body when no slot reports a change. Otherwise it reads remembered slots in a fixed
 * order to cache state, callbacks and effects, then emits its layout nodes. On exit each one
 * registers a restart lambda that calls it again with the resolved arguments. LiquidToggle shares
 * its toggle state, animatables and controller with its drag handler and effects, and
 * applyToggleTransition is the step that writes that state and notifies the caller.
 */
package com.elsalix.nexus.agentic.app.ui.infra.component;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimatableKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.SpringSpec;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.relocation.BringIntoViewRequester;
import androidx.compose.foundation.relocation.BringIntoViewRequesterKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.f;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.focus.FocusChangedModifierKt;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.layer.GraphicsLayer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.node.c;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.p;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.unit.Density;

import com.kyant.backdrop.Backdrop;
import com.kyant.backdrop.backdrops.CombinedBackdropKt;
import com.kyant.backdrop.backdrops.LayerBackdrop;
import com.kyant.backdrop.backdrops.LayerBackdropModifierKt;
import com.kyant.backdrop.shadow.Shadow;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

import unnamed.AppDefaults;
import unnamed.DispatchLambda3;
import unnamed.DispatchLambda4;
import unnamed.ColorOps;
import unnamed.ColorDrawAction;
import unnamed.Colors;
import unnamed.TextFieldInvoker;
import unnamed.ComponentContent;
import unnamed.IconViews;
import unnamed.InteractiveHighlight;
import unnamed.LiquidToggleController;
import unnamed.LiquidToggleTransition;
import unnamed.PaddingUtils;
import unnamed.ScreenContentState;
import unnamed.ScreenLocals;
import unnamed.SettingTextFieldKt;
import unnamed.SettledState;
import unnamed.ToggleDragState;
import unnamed.TogglePressState;
import unnamed.ToggleReleaseState;
import unnamed.ToggleState;
import unnamed.WindowInsetsReader;

/**
 * Holder of static members only, and being abstract it cannot be instantiated directly; every
 * composable here takes the Composer and its flag words as trailing parameters.
 */
public abstract class ComponentsKt {
    /**
     * A 3 by 3 size, kept as the packed long that Size produces.
     */
    public static final long DefaultSize = androidx.compose.ui.geometry.SizeKt.Size(3.0F, 3.0F);

    /**
     * Shows an editable text field on a rounded glass surface. It keeps its own TextFieldValue in
     * remembered state, so cursor and selection persist between recompositions; changes to the
     * text argument reach that value through an effect keyed on text, and edits are reported as
     * plain strings. The field records its focus, keyboard visibility and window bounds and hands
     * them to the screen content state under a private key, with a disposable effect built from
     * the same registry and key. Omitted minLines becomes 1, omitted maxLines becomes 1 or
     * Integer.MAX_VALUE depending on singleLine, and omitted visualTransformation becomes None.
     */
    public static final void LiquidTextFieldContainer(String text, Function1 onValueChange, String placeholder,
            Modifier modifier, boolean enabled, boolean singleLine, int minLines, int maxLines, boolean selectAllOnFocus,
            VisualTransformation visualTransformation, Object trailingContent, Composer composer, int changed, int changed1,
            int defaults) {
        // These calls throw NullPointerException at once when a required argument is null, before
        // any group is opened on the composer, so a null argument never leaves a group half
        // written.
        text.getClass();
        onValueChange.getClass();
        placeholder.getClass();
        // The group opened here is closed by endRestartGroup at the end on both the run path and
        // the skip path; any new exit from this method must keep that pairing.
        composer.startRestartGroup(304133101);
        int dirty;
        // Each parameter owns a three-bit slot of dirty starting at bit 1, in parameter order: 2
        // means unchanged, 4 changed, 6 static. A slot the caller already filled (changed & 6
        // non-zero here) is trusted without asking the composer. For example a new text value
        // makes slot 0 read 4, an equal one 2.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // Lambdas are compared by instance, so a caller that passes a fresh lambda on every
            // recomposition makes this slot report a change each time.
            dirty |= composer.changedInstance(onValueChange) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(placeholder) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(modifier) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(enabled) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composer.changed(singleLine) ? 131072 : 65536;
        }
        // Bit 0x40 of defaults marks minLines as omitted; its slot is then forced to 6 (0x180000),
        // so an omitted value never causes a run by itself.
        int minLinesDefault = defaults & 0x40;
        if (minLinesDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= composer.changed(minLines) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            // When maxLines is omitted (defaults bit 0x80) its slot gets the unchanged code
            // 0x400000 without consulting the composer, because the value passed in is replaced in
            // the defaults block.
            dirty |= (defaults & 0x80) == 0 && composer.changed(maxLines) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changed(selectAllOnFocus) ? 67108864 : 33554432;
        }
        int transformationDefault = defaults & 0x200;
        VisualTransformation transformation;
        if (transformationDefault != 0) {
            // Omitted visualTransformation (bit 0x200) gets the static code 0x30000000; the actual
            // None value is filled in inside the defaults block.
            dirty |= 0x30000000;
            transformation = visualTransformation;
        } else {
            transformation = visualTransformation;
            if ((changed & 0x30000000) == 0) {
                dirty |= composer.changed(visualTransformation) ? 536870912 : 268435456;
            }
        }
        int dirty1;
        // A second flag word carries trailingContent in its first slot, because the ten slots of
        // the first word are taken by the ten other parameters.
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changedInstance(trailingContent) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        // The mask 0x12492493 keeps bit 0 and the bit worth 2 in each of the ten slots; 306783378
        // is 0x12492492, so the body is skipped only when every slot reads unchanged or static,
        // bit 0 is clear, and the second word reads exactly 2 for trailingContent. Bit 0 also goes
        // to shouldExecute as its second argument.
        if (composer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 3) != 2, dirty & 1)) {
            composer.startDefaults();
            // On a restart (bit 0 of changed) whose stored defaults are still valid, defaults are
            // not recomputed and the passed values are used as given; masking with 0xfe3fffff
            // clears the maxLines slot (0x1c00000) to unknown in that case as well as below.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaults & 0x80) != 0) {
                    dirty &= 0xfe3fffff;
                }
            } else {
                if (minLinesDefault != 0) {
                    minLines = 1;
                }
                if ((defaults & 0x80) != 0) {
                    // A defaulted maxLines follows singleLine: true gives 1, false gives
                    // Integer.MAX_VALUE, so a multi-line field has no upper line limit.
                    maxLines = singleLine ? 1 : Integer.MAX_VALUE;
                    dirty &= 0xfe3fffff;
                }
                if (transformationDefault != 0) {
                    transformation = VisualTransformation.Companion.getNone();
                }
            }
            composer.endDefaults();
            // One remembered backdrop per field, handed to the glass modifier further down.
            LayerBackdrop backdrop = ComponentsSupport.rememberBackdrop(composer, 0);
            // Each rememberedValue call reads the next remembered slot,
            // Composer.Companion.getEmpty() marks a slot never written, and updateRememberedValue
            // fills it. The slots are read in the same order on every run, so inserting, removing
            // or reordering any of these blocks shifts every later one onto the wrong cached
            // value.
            Object scopeCached = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (scopeCached == empty) {
                // The coroutine scope is made once for this field's composition and is the only
                // input of the InteractiveHighlight built next.
                scopeCached = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                composer.updateRememberedValue(scopeCached);
            }
            CoroutineScope scope = (CoroutineScope) scopeCached;
            boolean scopeChanged = composer.changed(scope);
            Object highlightCached = composer.rememberedValue();
            // The highlight is rebuilt whenever the remembered scope instance differs, so it is
            // never kept together with a scope it was not built with.
            if (scopeChanged || highlightCached == empty) {
                highlightCached = new InteractiveHighlight(scope);
                composer.updateRememberedValue(highlightCached);
            }
            InteractiveHighlight highlight = (InteractiveHighlight) highlightCached;
            FocusManager focusManager = (FocusManager) composer.consume(CompositionLocalsKt.getLocalFocusManager());
            Density density = (Density) composer.consume(p.h);
            // The screen content state comes from the ScreenLocals composition local; fieldKey is
            // a fresh Object remembered once, giving this field an identity that stays stable
            // across recompositions and differs from every other field's key.
            ScreenContentState fieldRegistry = (ScreenContentState) composer.consume(ScreenLocals.contentState);
            Object fieldKey = composer.rememberedValue();
            if (fieldKey == empty) {
                fieldKey = new Object();
                composer.updateRememberedValue(fieldKey);
            }
            Object focusedCached = composer.rememberedValue();
            if (focusedCached == empty) {
                // Focus starts as false until the first onFocusChanged callback writes the real
                // value.
                focusedCached = androidx.compose.runtime.f.h(Boolean.FALSE);
                composer.updateRememberedValue(focusedCached);
            }
            MutableState focusedState = (MutableState) focusedCached;
            Object imeCached = composer.rememberedValue();
            if (imeCached == empty) {
                imeCached = androidx.compose.runtime.f.h(Boolean.FALSE);
                composer.updateRememberedValue(imeCached);
            }
            // Holds whether the keyboard was visible earlier; only the IME effect block receives
            // it.
            MutableState imeWasVisibleState = (MutableState) imeCached;
            Object boundsCached = composer.rememberedValue();
            if (boundsCached == empty) {
                // Window bounds stay null until the first onGloballyPositioned callback below
                // writes them.
                boundsCached = androidx.compose.runtime.f.h(null);
                composer.updateRememberedValue(boundsCached);
            }
            MutableState boundsState = (MutableState) boundsCached;
            Object textCached = composer.rememberedValue();
            if (textCached == empty) {
                // The editing value is seeded from text only on first composition; later changes
                // of the text argument reach it only through the text-keyed LaunchedEffect further
                // down.
                textCached = f.h(ComponentsSupport.textValue(text));
                composer.updateRememberedValue(textCached);
            }
            MutableState textState = (MutableState) textCached;
            // The interactive highlight shows on an enabled field that is unfocused or empty. For
            // example an enabled, focused field holding "ab" hides it, and the same field shows it
            // again once its text is cleared.
            boolean showHighlight = enabled
                    && (!(Boolean) focusedState.getValue() || ((TextFieldValue) textState.getValue()).getText().length() == 0);
            // The keyboard counts as visible when the bottom inset reported by WindowInsetsReader
            // is above zero.
            boolean imeVisible = WindowInsetsReader.imeBottom(composer, 0) > 0;
            // A 28 dp rounded shape, used both by the glass surface and by the clip that follows
            // it.
            Shape shape = ComponentsSupport.roundedShape(28.0F);
            // The text slot reads 4 only when text changed on this run, and then the effect block
            // is rebuilt so it captures the new string.
            int textDirty = dirty & 0xe;
            Object textEffect = composer.rememberedValue();
            if (textDirty == 4 || textEffect == empty) {
                textEffect = ComponentsEffectsKt.textSyncEffect(text, textState);
                composer.updateRememberedValue(textEffect);
            }
            // Keyed on text, so each new text argument cancels the running block and starts the
            // rebuilt one.
            EffectsKt.LaunchedEffect(text, (Function2) textEffect, composer, 0);
            Boolean focused = (Boolean) focusedState.getValue();
            focused.getClass();
            Boolean imeVisibleKey = imeVisible;
            // The IME block captures imeVisible and focusManager, so it is rebuilt when either
            // changes; it is launched keyed on focus and keyboard visibility and restarts when
            // either of them flips.
            boolean imeEffectChanged = composer.changed(imeVisible) | composer.changedInstance(focusManager);
            Object imeEffect = composer.rememberedValue();
            if (imeEffectChanged || imeEffect == empty) {
                imeEffect = ComponentsEffectsKt.imeFocusEffect(imeVisible, focusManager, focusedState,
                        imeWasVisibleState);
                composer.updateRememberedValue(imeEffect);
            }
            EffectsKt.LaunchedEffect(focused, imeVisibleKey, (Function2) imeEffect, composer, 0);
            // The registration effect restarts when any of these six values changes, including
            // every change of the measured window bounds, so the registry receives fresh bounds
            // after each move of the field.
            Object[] registrationKeys = new Object[6];
            registrationKeys[0] = enabled;
            (registrationKeys[1] = (Boolean) focusedState.getValue()).getClass();
            registrationKeys[2] = imeVisible;
            registrationKeys[3] = boundsState.getValue();
            registrationKeys[4] = fieldRegistry;
            registrationKeys[5] = fieldKey;
            int enabledDirty = dirty & 0xe000;
            // 16384 is the changed code in the enabled slot (mask 0xe000), so the block is rebuilt
            // when enabled changed, the keyboard visibility changed, or the registry or key
            // instance differs.
            boolean registrationChanged = enabledDirty == 16384 | composer.changed(imeVisible) | composer.changed(fieldRegistry)
                    | composer.changedInstance(fieldKey);
            Object registrationEffect = composer.rememberedValue();
            if (registrationChanged || registrationEffect == empty) {
                registrationEffect = ComponentsEffectsKt.registrationEffect(enabled, imeVisible, fieldRegistry, fieldKey,
                        boundsState, focusedState);
                composer.updateRememberedValue(registrationEffect);
            }
            EffectsKt.LaunchedEffect(registrationKeys, (Function2) registrationEffect, composer, 0);
            boolean disposeChanged = composer.changed(fieldRegistry) | composer.changedInstance(fieldKey);
            Object disposeEffect = composer.rememberedValue();
            if (disposeChanged || disposeEffect == empty) {
                disposeEffect = ComponentsEffectsKt.registrationDisposal(fieldRegistry, fieldKey);
                composer.updateRememberedValue(disposeEffect);
            }
            // Keyed on registry and key: when either changes, or the field leaves composition, the
            // disposal returned by this block for the old pair runs.
            EffectsKt.DisposableEffect(fieldRegistry, fieldKey, (Function1) disposeEffect, composer, 0);
                        ComponentColors colors = ComponentsSupport.colors(composer, 0);
            // Disabled colors are dimmed by alpha: text to 45 percent, placeholder and trailing
            // content to 38 percent, and the surface to 42 percent of a lower container color; the
            // enabled tint is 32 percent of primaryContainer and the disabled tint is fully
            // transparent.
            long textColor = enabled ? colors.onSurface : Colors.withAlpha(0.45F, colors.onSurface);
            long placeholderColor = enabled ? Colors.withAlpha(0.72F, colors.onSurfaceVariant) : Colors.withAlpha(0.38F, colors.onSurfaceVariant);
            long trailingColor = enabled ? colors.onSurfaceVariant : Colors.withAlpha(0.38F, colors.onSurfaceVariant);
            long surfaceColor = enabled ? Colors.withAlpha(0.64F, colors.surfaceContainerHighest) : Colors.withAlpha(0.42F, colors.surfaceContainerHigh);
            long tintColor = enabled ? Colors.withAlpha(0.32F, colors.primaryContainer) : ColorOps.TRANSPARENT;
            TextFieldValue textValue = (TextFieldValue) textState.getValue();
            Modifier sized = ComponentsSupport.heightIn(modifier.then(PaddingUtils.fillMaxWidth), 52.0F);
            // 67108864 is the changed code in the selectAllOnFocus slot; the focus callback
            // captures that flag, so it is rebuilt when the flag changes.
            boolean selectDirty = (dirty & 0xe000000) == 67108864;
            Object focusCallback = composer.rememberedValue();
            if (selectDirty || focusCallback == empty) {
                // Focus is recorded, and a field that selects all on focus selects its whole text.
                focusCallback = (Function1<FocusState, Unit>) focusState -> {
                    focusedState.setValue(focusState.isFocused());
                    if (selectAllOnFocus && focusState.isFocused()) {
                        textState.setValue(ComponentsSupport.selectAll((TextFieldValue) textState.getValue()));
                    }
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(focusCallback);
            }
            Modifier withFocus = FocusChangedModifierKt.onFocusChanged(sized, (Function1) focusCallback);
            Object boundsCallback = composer.rememberedValue();
            if (boundsCallback == empty) {
                boundsCallback = (Function1<LayoutCoordinates, Unit>) coordinates -> {
                    // Bounds are taken in window coordinates with clipping on, so a field partly
                    // scrolled out of view reports only its visible part.
                    boundsState.setValue(LayoutCoordinatesKt.boundsInWindow(coordinates, true));
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(boundsCallback);
            }
            Modifier withBounds = OnGloballyPositionedModifierKt.onGloballyPositioned(withFocus, (Function1) boundsCallback);
            boolean shapeChanged = composer.changed(shape);
            Object shapeProvider = composer.rememberedValue();
            if (shapeChanged || shapeProvider == empty) {
                // The provider only returns the captured shape, so it is rebuilt whenever the
                // shape instance differs.
                shapeProvider = (Function0<Shape>) () -> shape;
                composer.updateRememberedValue(shapeProvider);
            }
            Function0 shapeFactory = (Function0) shapeProvider;
            Object effectsCached = composer.rememberedValue();
            if (effectsCached == empty) {
                // Vibrancy, a 2 dp blur and a lens of 12 dp height refracting 24 dp.
                effectsCached = new DispatchLambda3(19);
                composer.updateRememberedValue(effectsCached);
            }
            Function1 effects = (Function1) effectsCached;
            Function1 highlightLayer;
            // The highlight layer exists only while showHighlight holds. Each branch opens a
            // replace group with its own key, so the remembered slot inside the highlight branch
            // does not shift later slots when the branch toggles.
            if (showHighlight) {
                composer.startReplaceGroup(-1946715965);
                boolean highlightChanged = composer.changedInstance(highlight);
                Object highlightDraw = composer.rememberedValue();
                if (highlightChanged || highlightDraw == empty) {
                    // The highlight's layerBlock becomes the highlight layer of the glass
                    // modifier; it is rebuilt when the highlight instance changes.
                    highlightDraw = highlight.layerBlock;
                    composer.updateRememberedValue(highlightDraw);
                }
                highlightLayer = (Function1) highlightDraw;
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1946322327);
                composer.endReplaceGroup();
                highlightLayer = null;
            }
            // The tint drawing captures tintColor, surfaceColor and enabled, so a change to any of
            // them rebuilds it.
            boolean tintChanged = enabledDirty == 16384 | composer.changed(tintColor) | composer.changed(surfaceColor);
            Object tintDraw = composer.rememberedValue();
            if (tintChanged || tintDraw == empty) {
                tintDraw = ComponentsSupport.surfaceTint(tintColor, surfaceColor, enabled);
                composer.updateRememberedValue(tintDraw);
            }
            // Order matters here: the glass modifier wraps the size, focus and bounds modifiers,
            // and the clip with the same 28 dp shape follows it so nothing drawn inside spills
            // past the rounded corners.
            Modifier glass = ClipKt.clip(ComponentsSupport.glass(withBounds, backdrop, shapeFactory, effects, null, null,
                    highlightLayer, null, (Function1) tintDraw), shape);
            Modifier none = Modifier.Companion;
            // Highlight visuals and gestures are chained only while the highlight shows; the 18 by
            // 12 dp padding comes last, so it lies inside the glass surface and insets the text
            // from the rounded edge.
            Modifier fieldModifier = ComponentsSupport.padding(
                    glass.then(showHighlight ? highlight.modifier : none).then(showHighlight ? highlight.gestureModifier : none), 18.0F, 12.0F);
            // Body-large typography recolored with the enabled or disabled text color.
            TextStyle textStyle = ComponentsSupport.withColor(ComponentsSupport.typography(composer, 0).getBodyLarge(), textColor);
            // The value callback captures text and onValueChange, so it is rebuilt when the text
            // slot reads 4 or the onValueChange slot reads 32; with an old text captured, the
            // comparison below would judge edits against the wrong string.
            boolean valueCallbackChanged = textDirty == 4 | (dirty & 0x70) == 32;
            Object valueCallback = composer.rememberedValue();
            if (valueCallbackChanged || valueCallback == empty) {
                // Every value is kept; a text that differs from the text argument is reported.
                valueCallback = (Function1<TextFieldValue, Unit>) newValue -> {
                    textState.setValue(newValue);
                    if (!newValue.getText().equals(text)) {
                        onValueChange.invoke(newValue.getText());
                    }
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(valueCallback);
            }
            // The decoration receives the trailing content, the placeholder and both their colors
            // together with textState and the text style.
            ComponentsSupport.basicTextField(textValue, (Function1) valueCallback, fieldModifier, enabled, textStyle,
                    singleLine, maxLines, minLines, transformation,
                    ComponentsSupport.decoration((Function2) trailingContent, trailingColor, placeholder,
                            placeholderColor, textState, textStyle),
                    composer, 0, 0);
        } else {
            // On skip the composer keeps the previously emitted field as it was.
            composer.skipToGroupEnd();
        }
        // Resolved defaults are captured for the restart object, so a later restart passes the
        // same minLines, maxLines and transformation; changed, changed1 and defaults are passed
        // along as received.
        final int minLinesFinal = minLines;
        final int maxLinesFinal = maxLines;
        final VisualTransformation transformationFinal = transformation;
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new TextFieldInvoker(text, onValueChange, placeholder, modifier, enabled, singleLine, minLinesFinal, maxLinesFinal, selectAllOnFocus, transformationFinal, trailingContent, changed, changed1, defaults));
        }
    }

    /**
     * Two-state toggle: a 64 by 28 dp track whose color animates with the displayed checked value,
     * and a 39 by 24 dp glass knob slid along it by progress. Only an enabled toggle takes pointer
     * input, handled by LiquidToggleDragHandler2. A checked change from the caller reaches the
     * shared toggle state through a sync effect, and each new toggle state launches the animate
     * effect. An omitted modifier (defaults bit 4) becomes the empty modifier.
     */
    public static final void LiquidToggle(boolean checked, Function1 onCheckedChange, Modifier modifier,
            boolean enabled, Composer composer, int changed, int defaults) {
        onCheckedChange.getClass();
        composer.startRestartGroup(864498726);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(checked) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onCheckedChange) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            actualModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            actualModifier = modifier;
            dirty |= composer.changed(modifier) ? 256 : 128;
        } else {
            actualModifier = modifier;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(enabled) ? 2048 : 1024;
        }
        // The mask 0x493 keeps bit 0 and the bit worth 2 in each of the four slots; 1170 is 0x492,
        // meaning all four read unchanged or static with no forced run, the only case that skips.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            Modifier none = Modifier.Companion;
            if (modifierDefault != 0) {
                actualModifier = none;
            }
            HapticFeedback haptics = (HapticFeedback) composer.consume(CompositionLocalsKt.getLocalHapticFeedback());
            ComponentColors colors = ComponentsSupport.colors(composer, 0);
            Boolean checkedKey = checked;
            int checkedDirty = dirty & 0xe;
            // The updated states keep the latest checked value and callback readable from the
            // long-running effect and the drag handler without restarting either.
            State checkedState = SnapshotStateKt.rememberUpdatedState(checkedKey, composer, 0);
            State callbackState = SnapshotStateKt.rememberUpdatedState(onCheckedChange, composer, 0);
            // A disabled toggle uses onSurface at 12 percent alpha for both track colors; the knob
            // uses the surface color whether enabled or not.
            long onTrackColor = enabled ? colors.primary : Colors.withAlpha(0.12F, colors.onSurface);
            long offTrackColor = enabled ? colors.surfaceVariant : Colors.withAlpha(0.12F, colors.onSurface);
            long knobColor = colors.surface;
            LayerBackdrop backdrop = ComponentsSupport.rememberBackdrop(composer, 0);
            // Two backdrops: trackBackdrop is recorded by the track below, and the knob draws over
            // a combination of it and the other one.
            LayerBackdrop trackBackdrop = ComponentsSupport.rememberBackdrop(composer, 0);
            Object progressCached = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (progressCached == empty) {
                // Progress starts at 1 for a checked toggle and 0 otherwise, with 0.01 as its
                // visibility threshold.
                progressCached = AnimatableKt.Animatable(checked ? 1.0F : 0.0F, 0.01F);
                composer.updateRememberedValue(progressCached);
            }
            Animatable progress = (Animatable) progressCached;
            Object widthCached = composer.rememberedValue();
            if (widthCached == empty) {
                widthCached = androidx.compose.runtime.f.d(0.0F);
                composer.updateRememberedValue(widthCached);
            }
            // Track width in pixels, 0 until the track is first measured through onWidth.
            MutableFloatState trackWidth = (MutableFloatState) widthCached;
            Density density = (Density) composer.consume(p.h);
            Float visibilityThreshold = 0.001F;
            // A spring with damping ratio 0.5 and stiffness 300 that settles once within 0.001 of
            // its target.
            SpringSpec spring = AnimationSpecKt.spring(0.5F, 300.0F, visibilityThreshold);
            Object pressCached = composer.rememberedValue();
            if (pressCached == empty) {
                pressCached = AnimatableKt.Animatable(0.0F, 0.01F);
                composer.updateRememberedValue(pressCached);
            }
            // Press progress starts at 0; the press highlight, the press layer and the knob
            // surface below all receive it.
            Animatable pressProgress = (Animatable) pressCached;
            Object controllerCached = composer.rememberedValue();
            if (controllerCached == empty) {
                // The controller is created once and seeded with the initial checked value and a
                // settled state; later values reach it only through the effects and the handler it
                // is passed to.
                LiquidToggleController created = new LiquidToggleController();
                controllerCached = created;
                created.checked = checked;
                created.state = new SettledState(checked);
                composer.updateRememberedValue(controllerCached);
            }
            LiquidToggleController controller = (LiquidToggleController) controllerCached;
            Object stateCached = composer.rememberedValue();
            if (stateCached == empty) {
                // The displayed toggle state is a separate remembered value, also starting settled
                // at the initial checked value; it keys the animate effect.
                stateCached = f.h(new SettledState(checked));
                composer.updateRememberedValue(stateCached);
            }
            MutableState toggleState = (MutableState) stateCached;
            GraphicsLayer knobLayer = ComponentsSupport.rememberLayer(composer, 0);
            ComponentsSupport.offscreen(knobLayer);
            // The track color follows the checked value carried by the current toggle state.
            ToggleState state = (ToggleState) toggleState.getValue();
            boolean showChecked;
            // A null state falls back to the checked argument, and a state of any type other than
            // the four handled here throws NoWhenBranchMatchedException.
            if (state == null) {
                showChecked = checked;
            } else if (state instanceof SettledState) {
                showChecked = ((SettledState) state).checked;
            } else if (state instanceof TogglePressState) {
                showChecked = ((TogglePressState) state).checked;
            } else if (state instanceof ToggleDragState) {
                showChecked = ((ToggleDragState) state).checked;
            } else {
                if (!(state instanceof ToggleReleaseState)) {
                    throw new NoWhenBranchMatchedException();
                }
                showChecked = ((ToggleReleaseState) state).checked;
            }
            // The track color animates toward the on or off color chosen from that value, under
            // the label "trackColor".
            long trackColor = ComponentsSupport.animateColor(showChecked ? onTrackColor : offTrackColor, null, "trackColor",
                    composer, 384);
            Boolean checkedEffectKey = checked;
            // checkedDirty equal to 4 means checked changed, so the sync block is rebuilt with the
            // new value; it is launched keyed on checked and restarts on each change.
            boolean syncChanged = checkedDirty == 4 | composer.changedInstance(controller);
            Object syncEffect = composer.rememberedValue();
            if (syncChanged || syncEffect == empty) {
                syncEffect = ComponentsEffectsKt.toggleSyncEffect(controller, checked, toggleState);
                composer.updateRememberedValue(syncEffect);
            }
            EffectsKt.LaunchedEffect(checkedEffectKey, (Function2) syncEffect, composer, 0);
            ToggleState stateKey = (ToggleState) toggleState.getValue();
            // The animate block is launched keyed on the current toggle state value, so every new
            // state cancels the running animation and starts one for that state.
            boolean animateChanged = composer.changedInstance(progress) | composer.changedInstance(pressProgress) | composer.changedInstance(haptics)
                    | composer.changed(checkedState) | composer.changed(callbackState) | composer.changedInstance(controller);
            Object animateEffect = composer.rememberedValue();
            if (animateChanged || animateEffect == empty) {
                animateEffect = ComponentsEffectsKt.toggleAnimateEffect(controller, toggleState, progress, spring,
                        pressProgress, haptics, checkedState, callbackState);
                composer.updateRememberedValue(animateEffect);
            }
            EffectsKt.LaunchedEffect(stateKey, (Function2) animateEffect, composer, 0);
            // The outer box is 64 by 28 dp and aligns its children center-start, which puts the
            // untranslated knob at the left end.
            Modifier boxModifier = PaddingUtils.height(ComponentsSupport.width(actualModifier, 64.0F), 28.0F);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenterStart(), false);
            // Between startReusableNode and endNode the box's node is created on first insertion
            // and reused afterwards; the calls that follow hand it the measure policy, the current
            // composition locals, the composite key and the modifier materialized against this
            // composer, in that order. The track and knob emitted before endNode become its
            // children.
            int compositeKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = androidx.compose.ui.b.c(composer, boxModifier);
            Function0 nodeFactory = c.b;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            kotlin.collections.a.R(androidx.compose.ui.node.c.f, composer, measurePolicy);
            kotlin.collections.a.R(androidx.compose.ui.node.c.e, composer, locals);
            Integer compositeKeyBoxed = compositeKey;
            kotlin.collections.a.R(androidx.compose.ui.node.c.g, composer, compositeKeyBoxed);
            kotlin.collections.a.Q(composer, androidx.compose.ui.node.c.h);
            kotlin.collections.a.R(androidx.compose.ui.node.c.d, composer, materialized);
            // The track records itself into trackBackdrop, is clipped to 14 dp corners, half of
            // its 28 dp height, so both ends are fully round, and is filled with the animated
            // track color.
            Modifier trackModifier = PaddingUtils.height(
                    ComponentsSupport.width(ComponentsSupport.background(ClipKt.clip(LayerBackdropModifierKt.layerBackdrop(none, trackBackdrop), ComponentsSupport.roundedShape(14.0F)),
                            trackColor, RectangleShapeKt.getRectangleShape()), 64.0F),
                    28.0F);
            // onWidth writes the measured track width into trackWidth, which the knob's
            // translation block reads.
            BoxKt.Box(ComponentsSupport.onWidth(trackModifier, trackWidth), composer, 0);
            Modifier knobPadding = ComponentsSupport.padding(none, 2.0F, 0.0F);
            boolean layerChanged = composer.changedInstance(progress) | composer.changed(density);
            Object layerBlock = composer.rememberedValue();
            if (layerChanged || layerBlock == empty) {
                // The knob's translation is computed in the graphics layer from progress and the
                // measured track width, so moving the knob does not recompose.
                // For example, a width of 300 px at density 2 gives 39 dp = 78 px and 4 dp = 8 px,
                // so the offset is (300 - 86) x fraction, which is 214 px at fraction 1.
                layerBlock = (Function1<GraphicsLayerScope, Unit>) layer -> {
                    float fraction = (Float) progress.getValue();
                    float iconWidth = 39.0F * density.getDensity();
                    layer.setTranslationX((trackWidth.getFloatValue() - (4.0F * density.getDensity() + iconWidth)) * fraction);
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(layerBlock);
            }
            Modifier knobOffset = androidx.compose.ui.graphics.d.a(knobPadding, (Function1) layerBlock);
            Modifier dragModifier;
            // Pointer input is attached only when enabled and is keyed on enabled; the two replace
            // groups keep the remembered slot inside the enabled branch from shifting later slots
            // when enabled flips.
            if (enabled) {
                composer.startReplaceGroup(-1091147802);
                Boolean enabledKey = enabled;
                boolean handlerChanged = composer.changed(density) | composer.changedInstance(haptics) | composer.changed(checkedState)
                        | composer.changed(callbackState) | composer.changedInstance(controller) | composer.changedInstance(progress);
                Object handler = composer.rememberedValue();
                if (handlerChanged || handler == empty) {
                    // The handler shares the track width, density, controller, progress, haptics
                    // and toggle state with the rest of the toggle and reads checked and callback
                    // through the updated states; it is rebuilt when any of its compared inputs
                    // changes, while trackWidth and toggleState are remembered once and keep the
                    // same instances.
                    handler = new LiquidToggleDragHandler2(trackWidth, density, controller, progress, haptics,
                            toggleState, checkedState, callbackState);
                    composer.updateRememberedValue(handler);
                }
                dragModifier = SuspendingPointerInputFilterKt.pointerInput(none, enabledKey, (PointerInputEventHandler) handler);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1086315894);
                composer.endReplaceGroup();
                dragModifier = none;
            }
            Modifier knobModifier = knobOffset.then(dragModifier);
            backdrop.getClass();
            // The knob's glass samples both backdrops together, so the track shows through the
            // knob.
            Backdrop combinedBackdrop = CombinedBackdropKt.rememberCombinedBackdrop(backdrop, trackBackdrop, composer, 0);
            Object knobShapeCached = composer.rememberedValue();
            if (knobShapeCached == empty) {
                // The knob shape provider returns the circle shape and is made only once.
                knobShapeCached = (Function0<Shape>) RoundedCornerShapeKt::getCircleShape;
                composer.updateRememberedValue(knobShapeCached);
            }
            Function0 knobShape = (Function0) knobShapeCached;
            Object knobEffectsCached = composer.rememberedValue();
            if (knobEffectsCached == empty) {
                knobEffectsCached = new DispatchLambda3(20);
                composer.updateRememberedValue(knobEffectsCached);
            }
            Function1 knobEffects = (Function1) knobEffectsCached;
            boolean pressChanged = composer.changedInstance(pressProgress);
            Object pressSizeCached = composer.rememberedValue();
            if (pressChanged || pressSizeCached == empty) {
                pressSizeCached = ComponentsSupport.pressHighlight(pressProgress);
                composer.updateRememberedValue(pressSizeCached);
            }
            Function0 pressSize = (Function0) pressSizeCached;
            Object knobBorderCached = composer.rememberedValue();
            if (knobBorderCached == empty) {
                knobBorderCached = (Function0<Shadow>) Shadow.Companion::getDefault;
                composer.updateRememberedValue(knobBorderCached);
            }
            Function0 knobBorder = (Function0) knobBorderCached;
            boolean pressLayerChanged = composer.changedInstance(pressProgress);
            Object pressLayerCached = composer.rememberedValue();
            if (pressLayerChanged || pressLayerCached == empty) {
                pressLayerCached = new DispatchLambda4(24, pressProgress);
                composer.updateRememberedValue(pressLayerCached);
            }
            Function1 pressLayer = (Function1) pressLayerCached;
            boolean knobColorChanged = composer.changed(knobColor);
            Object knobFillCached = composer.rememberedValue();
            if (knobColorChanged || knobFillCached == empty) {
                // The knob fill draws with knobColor and is rebuilt when that color changes.
                knobFillCached = new ColorDrawAction(knobColor);
                composer.updateRememberedValue(knobFillCached);
            }
            Function2 knobFill = (Function2) knobFillCached;
            boolean knobLayerChanged = composer.changedInstance(pressProgress) | composer.changedInstance(knobLayer);
            Object knobDrawCached = composer.rememberedValue();
            if (knobLayerChanged || knobDrawCached == empty) {
                knobDrawCached = ComponentsSupport.knobSurface(pressProgress);
                composer.updateRememberedValue(knobDrawCached);
            }
            // The knob is 39 by 24 dp; its 39 dp width is the same figure the translation block
            // subtracts from the track width.
            BoxKt.Box(PaddingUtils.height(ComponentsSupport.width(ComponentsSupport.glass(knobModifier, combinedBackdrop, knobShape, knobEffects,
                    pressSize, knobBorder, pressLayer, knobFill, (Function1) knobDrawCached), 39.0F),
                    24.0F), composer, 0);
            // Closes the outer box node, after both children have been emitted.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        final Modifier actualModifierFinal = actualModifier;
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope((Function2<Composer, Integer, Unit>) (restartComposer, force) -> {
                // The restart reruns with the resolved modifier; bit 0 is set in changed, and
                // defaults is passed as first received.
                LiquidToggle(checked, onCheckedChange, actualModifierFinal, enabled, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /** The onboarding configure form's name for SettingExpandableTextItem. */
    public static final void labeledField(String title, String value, Function1 onValueChange,
            String placeholder, Modifier modifier, String summary, boolean enabled, Boolean expanded, int minLines,
            int maxLines, boolean loading, Function0 onAction, String actionLabel, String actionHint,
            Function1 onExpandedChange, Composer composer, int changed, int changed1, int defaults) {
        // Passes every argument and all three flag words through unchanged, so the flags keep the
        // slot layout of the target.
        SettingExpandableTextItem(title, value, onValueChange, placeholder, modifier, summary, enabled, expanded, minLines,
                maxLines, loading, onAction, actionLabel, actionHint, onExpandedChange, composer, changed, changed1, defaults);
    }

    /**
     * Expandable text setting. Expansion is the expanded argument when it is non-null and
     * otherwise a state from rememberSaveableState; a tap on an enabled item flips it and reports
     * the new value through onExpandedChange. An effect keyed on expansion receives the
     * BringIntoViewRequester, and all drawing is done by SettingExpandableTextItemContent with the
     * flag slots regrouped to its parameter order. Omitted loading becomes false, omitted
     * onAction, actionLabel and actionHint become null, and an omitted modifier becomes the empty
     * modifier.
     */
    public static final void SettingExpandableTextItem(String title, String value, Function1 onValueChange,
            String placeholder, Modifier modifier, String summary, boolean enabled, Boolean expanded, int minLines,
            int maxLines, boolean loading, Function0 onAction, String actionLabel, String actionHint,
            Function1 onExpandedChange, Composer composer, int changed, int changed1, int defaults) {
        title.getClass();
        value.getClass();
        onValueChange.getClass();
        placeholder.getClass();
        composer.startRestartGroup(392634975);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(value) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onValueChange) ? 256 : 128;
        }
        dirty = (changed & 0xc00) == 0 ? dirty | (composer.changed(placeholder) ? 2048 : 1024) : dirty;
        // Bit 0x10 of defaults marks modifier as omitted, and its slot is then static.
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(modifier) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composer.changed(summary) ? 131072 : 65536;
        }
        // After summary, enabled sits in slot 6, slot 7 is set static (0xc00000) on every call,
        // expanded and minLines take slots 8 and 9, and maxLines opens the second word.
        dirty = ((changed & 0x180000) == 0 ? dirty | (composer.changed(enabled) ? 1048576 : 524288) : dirty) | 0xc00000;
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changed(expanded) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changed(minLines) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changed(maxLines) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        // In the second word loading, onAction, actionLabel and actionHint follow maxLines, each
        // forced static when omitted, and onExpandedChange takes slot 5 (mask 0x70000).
        int loadingDefault = defaults & 0x800;
        if (loadingDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changed(loading) ? 32 : 16;
        }
        int actionDefault = defaults & 0x1000;
        if (actionDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.changedInstance(onAction) ? 256 : 128;
        }
        int labelDefault = defaults & 0x2000;
        if (labelDefault != 0) {
            dirty1 |= 0xc00;
        } else if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer.changed(actionLabel) ? 2048 : 1024;
        }
        int hintDefault = defaults & 0x4000;
        if (hintDefault != 0) {
            dirty1 |= 0x6000;
        } else if ((changed1 & 0x6000) == 0) {
            dirty1 |= composer.changed(actionHint) ? 16384 : 8192;
        }
        if ((changed1 & 0x30000) == 0) {
            dirty1 |= composer.changedInstance(onExpandedChange) ? 131072 : 65536;
        }
        String actualLabel;
        String actualHint;
        Modifier actualModifier;
        Function0 actualAction;
        // Skip check for the stateful wrapper. The modifier slot is marked static when it is
        // defaulted, and the placeholder is compared like the other parameters.
        if (composer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 0x12493) != 74898, dirty & 1)) {
            // Defaults are applied only on the run path; the skip path below keeps the arguments
            // as given for the restart lambda.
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
            Object initial = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (initialChanged || initial == empty) {
                // The factory returns a mutable state holding the expanded argument, or false when
                // it is null.
                initial = (Function0<MutableState>) () -> f.h(expanded != null && expanded);
                composer.updateRememberedValue(initial);
            }
            // This state matters only while expanded is null; the toggle below writes it only in
            // that case.
            MutableState expandedState = ComponentsSupport.rememberSaveableState((Function0) initial, composer, 0);
            // An explicit expanded value wins over the remembered one.
            boolean isExpanded;
            if (expanded != null) {
                isExpanded = expanded;
            } else {
                isExpanded = (Boolean) expandedState.getValue();
            }
            Object requesterCached = composer.rememberedValue();
            if (requesterCached == empty) {
                requesterCached = BringIntoViewRequesterKt.BringIntoViewRequester();
                composer.updateRememberedValue(requesterCached);
            }
            // The requester is remembered once and passed both to the scroll effect and, through
            // the content, to the bringIntoViewRequester modifier of the text field.
            BringIntoViewRequester bringIntoView = (BringIntoViewRequester) requesterCached;
            Boolean expandedKey = isExpanded;
            boolean expandedChanged = composer.changed(isExpanded);
            int enabledDirty = dirty & 0x380000;
            // The scroll block is rebuilt when isExpanded changes or the enabled slot reads
            // 1048576, and it is launched keyed on isExpanded, so each expand or collapse starts
            // it again.
            boolean scrollChanged = expandedChanged | enabledDirty == 1048576;
            Object scrollEffect = composer.rememberedValue();
            if (scrollChanged || scrollEffect == empty) {
                scrollEffect = ComponentsEffectsKt.expandScrollEffect(isExpanded, enabled, bringIntoView);
                composer.updateRememberedValue(scrollEffect);
            }
            EffectsKt.LaunchedEffect(expandedKey, (Function2) scrollEffect, composer, 0);
            // The toggle captures enabled, expanded, the remembered state, onExpandedChange and
            // isExpanded; 1048576, 67108864 and 131072 are the changed codes of enabled, expanded
            // and onExpandedChange in their slots.
            boolean toggleChanged = enabledDirty == 1048576 | (dirty & 0xe000000) == 67108864
                    | composer.changed(expandedState) | (dirty1 & 0x70000) == 131072 | composer.changed(isExpanded);
            Object toggle = composer.rememberedValue();
            if (toggleChanged || toggle == empty) {
                // For example, with expanded null and the item collapsed, a tap stores true and
                // calls onExpandedChange(true); with expanded false from the caller, the tap only
                // calls onExpandedChange(true), and the item stays collapsed until the caller
                // passes true. A disabled item ignores the tap.
                toggle = (Function0<Unit>) () -> {
                    if (enabled) {
                        boolean next = !isExpanded;
                        if (expanded == null) {
                            expandedState.setValue(next);
                        }
                        if (onExpandedChange != null) {
                            onExpandedChange.invoke(next);
                        }
                    }
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(toggle);
            }
            Function0 onToggle = (Function0) toggle;
            // The content's flags are rebuilt by moving slots: title through placeholder stay
            // (0x1ffe), summary moves right by 3 from 0x70000 to 0xe000, enabled stays at
            // 0x380000, minLines moves right by 6 to 0x1c00000, and maxLines and loading move left
            // by 24 to 0xe000000 and 0x70000000. In the second word onAction, actionLabel and
            // actionHint move right by 6, bringIntoView is static (0xc00), and modifier moves left
            // by 3 to 0x70000; expanded and onToggle stay 0, so the content compares them itself.
            int shiftedLeft = dirty1 << 24;
            int shiftedRight = dirty1 >> 6;
            Modifier none = Modifier.Companion;
            actualModifier = (defaults & 0x10) != 0 ? none : modifier;
            // The caller's modifier, or the empty modifier when it is defaulted, is passed on to
            // the content.
            SettingExpandableTextItemContent(title, value, onValueChange, placeholder, summary, isExpanded, enabled,
                    minLines, maxLines, loading, actualAction, actualLabel, actualHint, bringIntoView, onToggle, actualModifier,
                    composer,
                    dirty & 0x1ffe | dirty >> 3 & 0xe000 | enabledDirty | dirty >> 6 & 0x1c00000
                            | shiftedLeft & 0xe000000 | shiftedLeft & 0x70000000,
                    shiftedRight & 0x380 | (shiftedRight & 0xe | 0xc00 | shiftedRight & 0x70)
                            | dirty << 3 & 0x70000);
            // The restart scope receives the same modifier, so a later restart stays
            // consistent with what was rendered.
        } else {
            // On skip the arguments are kept as given, so the restart lambda passes them on
            // unchanged.
            composer.skipToGroupEnd();
            actualModifier = modifier;
            actualLabel = actionLabel;
            actualHint = actionHint;
            actualAction = onAction;
        }
        final boolean loadingFinal = loading;
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart passes the resolved values; since defaults still marks the omitted ones,
            // they resolve to the same values again on the next run.
            restartScope.updateScope((Function2<Composer, Integer, Unit>) (restartComposer, force) -> {
                SettingExpandableTextItem(title, value, onValueChange, placeholder, actualModifier, summary, enabled, expanded, minLines, maxLines, loadingFinal, actualAction, actualLabel, actualHint, onExpandedChange, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Draws the expandable setting: a column whose size animates over 320 ms, a header row with
     * the title and an arrow rotated 90 degrees when expanded and 0 otherwise, an optional
     * summary, and, only while expanded, a text field tied to bringIntoView. The field is
     * SettingActionTextField when onAction, actionLabel and actionHint are all non-null, and
     * SettingTextField otherwise. Tapping the header calls onToggle only when enabled.
     */
    public static final void SettingExpandableTextItemContent(String title, String value,
            Function1 onValueChange, String placeholder, String summary, boolean expanded, boolean enabled,
            int minLines, int maxLines, boolean loading, Function0 onAction, String actionLabel,
            String actionHint, BringIntoViewRequester bringIntoView, Function0 onToggle, Modifier modifier, Composer composer,
            int changed, int changed1) {
        title.getClass();
        value.getClass();
        onValueChange.getClass();
        placeholder.getClass();
        // bringIntoView and onToggle must be non-null here, and SettingExpandableTextItem always
        // supplies both.
        bringIntoView.getClass();
        onToggle.getClass();
        composer.startRestartGroup(-1453119167);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(title) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(value) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onValueChange) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(placeholder) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(summary) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composer.changed(expanded) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.changed(enabled) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changed(minLines) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changed(maxLines) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changed(loading) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changedInstance(onAction) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changed(actionLabel) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.changed(actionHint) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer.changed(bringIntoView) ? 2048 : 1024;
        }
        if ((changed1 & 0x6000) == 0) {
            dirty1 |= composer.changedInstance(onToggle) ? 16384 : 8192;
        }
        if ((changed1 & 0x30000) == 0) {
            dirty1 |= composer.changed(modifier) ? 131072 : 65536;
        }
        // The body is skipped only when all ten slots of the first word and all six slots of the
        // second word (mask 0x12493, compared with 0x12492) read unchanged or static and bit 0 is
        // clear.
        if (composer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 0x12493) != 74898, dirty & 1)) {
            Easing easing = EasingKt.getFastOutSlowInEasing();
            TweenSpec sizeSpec = AnimationSpecKt.tween(320, 0, easing);
            State arrowRotation = androidx.compose.animation.core.b.a(expanded ? 90.0F : 0.0F,
                    AppDefaults.A(320, 2, easing), "settingExpandableTextItemArrowRotation", composer);
                        ComponentColors colors = ComponentsSupport.colors(composer, 0);
            // For example an action label and hint without onAction give the plain text field.
            boolean hasAction = onAction != null && actionLabel != null && actionHint != null;
            boolean singleLine = maxLines == 1;
            // A single-line field (maxLines equal to 1) gets a 52 dp height bound, any other a 136
            // dp bound.
            float fieldHeight = singleLine ? 52.0F : 136.0F;
            long titleColor = enabled ? colors.onSurface : Colors.withAlpha(0.45F, colors.onSurface);
            long secondaryColor = enabled ? colors.onSurfaceVariant : Colors.withAlpha(0.45F, colors.onSurfaceVariant);
            Modifier fillWidth = PaddingUtils.fillMaxWidth;
            // The column fills the width, animates its size with the 320 ms tween, then pads its
            // content by 16 dp.
            Modifier columnModifier = ComponentsSupport.padding(ComponentsSupport.animateContentSize(modifier.then(fillWidth), sizeSpec), 16.0F);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int compositeKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            // The column node follows the same sequence as the toggle's box: created or reused,
            // then given policy, locals, key and modifier; its children are emitted until the last
            // endNode of this method.
            Modifier materialized = androidx.compose.ui.b.c(composer, columnModifier);
            Function0 nodeFactory = c.b;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = c.f;
            kotlin.collections.a.R(setMeasurePolicy, composer, columnPolicy);
            Function2 setLocals = c.e;
            kotlin.collections.a.R(setLocals, composer, locals);
            Integer compositeKeyBoxed = compositeKey;
            Function2 setCompositeKey = c.g;
            kotlin.collections.a.R(setCompositeKey, composer, compositeKeyBoxed);
            Function1 applyCompositeKey = c.h;
            kotlin.collections.a.Q(composer, applyCompositeKey);
            Function2 setModifier = c.d;
            kotlin.collections.a.R(setModifier, composer, materialized);
            Object empty = Composer.Companion.getEmpty();
            Modifier none = Modifier.Companion;
            Modifier headerClick;
            if (enabled) {
                composer.startReplaceGroup(1489361566);
                Boolean expandedKey = expanded;
                // 16384 is the changed code of onToggle in the second word, so the tap handler is
                // rebuilt for a new onToggle; the pointer input is keyed on expanded, so its
                // handling restarts on every expand or collapse.
                boolean toggleDirty = (dirty1 & 0xe000) == 16384;
                Object handler = composer.rememberedValue();
                if (toggleDirty || handler == empty) {
                    handler = ComponentsSupport.tapHandler(onToggle);
                    composer.updateRememberedValue(handler);
                }
                headerClick = SuspendingPointerInputFilterKt.pointerInput(none, expandedKey, (PointerInputEventHandler) handler);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1489547039);
                composer.endReplaceGroup();
                headerClick = none;
            }
            Modifier headerModifier = fillWidth.then(headerClick);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            // The header row centers its children vertically; its node gets the same setup
            // sequence and is closed by the endNode after the arrow icon.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int rowKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = androidx.compose.ui.b.c(composer, headerModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            kotlin.collections.a.R(setMeasurePolicy, composer, rowPolicy);
            kotlin.collections.a.R(setLocals, composer, rowLocals);
            kotlin.collections.a.R(setCompositeKey, composer, rowKey);
            kotlin.collections.a.Q(composer, applyCompositeKey);
            kotlin.collections.a.R(setModifier, composer, rowMaterialized);
            TextStyle titleStyle = ComponentsSupport.typography(composer, 0).getBodyLarge();
            // The title takes the remaining width through weight 1 with fill, leaving room for the
            // 22 dp arrow; the title's own slot from dirty is passed as its flags.
            ComponentsSupport.text(title, RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), titleColor, 2,
                    titleStyle, composer, dirty & 0xe);
            ImageVector arrowIcon = ComponentsSupport.getArrowIcon();
            Modifier iconSize = PaddingUtils.size(none, 22.0F);
            boolean rotationChanged = composer.changed(arrowRotation);
            Object rotationBlock = composer.rememberedValue();
            if (rotationChanged || rotationBlock == empty) {
                // The angle is read inside the layer block, so the rotation animation changes only
                // drawing and does not recompose the row.
                rotationBlock = (Function1<GraphicsLayerScope, Unit>) layer -> {
                    layer.setRotationZ((Float) arrowRotation.getValue());
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(rotationBlock);
            }
            IconViews.icon(arrowIcon, null, androidx.compose.ui.graphics.d.a(iconSize, (Function1) rotationBlock),
                    secondaryColor, composer, 48);
            composer.endNode();
            // The summary follows a 4 dp spacer; dirty >> 12 & 0xe moves the summary slot (0xe000)
            // into the first slot for the text call.
            if (summary != null) {
                composer.startReplaceGroup(1490399291);
                kotlin.collections.a.i(composer, PaddingUtils.height(none, 4.0F));
                ComponentsSupport.text(summary, null, secondaryColor, 2,
                        ComponentsSupport.typography(composer, 0).getBodySmall(), composer, dirty >> 12 & 0xe);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1484008951);
                composer.endReplaceGroup();
            }
            // An expanded item adds a 12 dp spacer before the field; the replace group opened here
            // is closed by the shared endReplaceGroup after the if-else.
            if (expanded) {
                composer.startReplaceGroup(1490779010);
                kotlin.collections.a.i(composer, PaddingUtils.height(none, 12.0F));
                if (hasAction) {
                    composer.startReplaceGroup(1490845164);
                    // hasAction already holds on this path, so all three values are non-null here.
                    if (onAction == null) {
                        throw new IllegalStateException("Required value was null.");
                    }
                    if (actionLabel == null) {
                        throw new IllegalStateException("Required value was null.");
                    }
                    if (actionHint == null) {
                        throw new IllegalStateException("Required value was null.");
                    }
                    SettingTextFieldKt.SettingActionTextField(value, onValueChange, placeholder, loading, onAction,
                            actionLabel, actionHint,
                            BringIntoViewRequesterKt.bringIntoViewRequester(ComponentsSupport.heightIn(fillWidth, fieldHeight), bringIntoView), enabled, singleLine,
                            true, composer, 0, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1491803126);
                    Modifier fieldModifier = BringIntoViewRequesterKt.bringIntoViewRequester(ComponentsSupport.heightIn(fillWidth, fieldHeight), bringIntoView);
                    SettingTextFieldKt.SettingTextField(value, onValueChange, placeholder, fieldModifier, enabled,
                            singleLine, minLines, maxLines, true, null, composer, 0);
                    composer.endReplaceGroup();
                }
            } else {
                // The collapsed branch opens its own group and relies on the same shared
                // endReplaceGroup, so each branch leaves exactly one group opened and closed.
                composer.startReplaceGroup(1484008951);
            }
            composer.endReplaceGroup();
            // Closes the column node.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope((Function2<Composer, Integer, Unit>) (restartComposer, force) -> {
                SettingExpandableTextItemContent(title, value, onValueChange, placeholder, summary, expanded, enabled, minLines, maxLines, loading, onAction, actionLabel, actionHint, bringIntoView, onToggle, modifier, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * A full-width row with a height bound, content padding and a background color that animates
     * over 500 ms. When enabled with a non-null onClick it takes pointer input through
     * SettingsItemInteractionHandler, which shares the background state with a highlight effect
     * keyed on highlightKey. Omitted values become padding of 16, 14, 16 and 14 dp, indication 6,
     * a null highlightKey and a 500 ms highlightDuration. Content is invoked with RowScopeInstance
     * as its receiver.
     */
    public static final void SettingsItemSurface(Modifier modifier, boolean enabled, float height, PaddingValues contentPadding,
            Integer indication, Object highlightKey, int highlightDuration, Function0 onClick,
            Function3 content, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(614384209);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(enabled) ? 32 : 16;
        }
        // Slot 2, which belongs to height, is marked static (0x180) whatever the caller passed.
        int dirtyAll = dirty | 0x180;
        int paddingDefault = defaults & 8;
        PaddingValues actualPadding;
        if (paddingDefault != 0) {
            dirtyAll = dirty | 0xd80;
            actualPadding = contentPadding;
        } else if ((changed & 0xc00) == 0) {
            actualPadding = contentPadding;
            dirtyAll |= composer.changed(contentPadding) ? 2048 : 1024;
        } else {
            actualPadding = contentPadding;
        }
        Integer actualIndication;
        if ((changed & 0x6000) == 0) {
            int indicationBits;
            // An omitted indication reports unchanged (8192) without asking the composer, because
            // its value is replaced below.
            if ((defaults & 0x10) == 0) {
                actualIndication = indication;
                if (composer.changed(indication)) {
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
            dirtyAll |= composer.changedInstance(highlightKey) ? 131072 : 65536;
        } else {
            actualKey = highlightKey;
        }
        int durationDefault = defaults & 0x40;
        if (durationDefault != 0) {
            dirtyAll |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirtyAll |= composer.changed(highlightDuration) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirtyAll |= composer.changedInstance(onClick) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirtyAll |= composer.changedInstance(content) ? 67108864 : 33554432;
        }
        if (composer.shouldExecute((dirtyAll & 0x2492493) != 38347922, dirtyAll & 1)) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // On a restart with valid defaults an omitted indication's slot is cleared to
                // unknown, the same as after applying its default below.
                dirtyAll = (defaults & 0x10) != 0 ? dirtyAll & ~0xe000 : dirtyAll;
            } else {
                if (paddingDefault != 0) {
                    actualPadding = ComponentsSupport.paddingValues(16.0F, 14.0F, 16.0F, 14.0F);
                }
                if ((defaults & 0x10) != 0) {
                    actualIndication = 6;
                    dirtyAll &= ~0xe000;
                }
                if (keyDefault != 0) {
                    actualKey = null;
                }
                if (durationDefault != 0) {
                    highlightDuration = 500;
                }
                if ((defaults & 4) != 0) {
                    // The default height is 64 dp.
                    height = 64.0F;
                }
            }
            composer.endDefaults();
            HapticFeedback haptics = (HapticFeedback) composer.consume(CompositionLocalsKt.getLocalHapticFeedback());
            State clickState = SnapshotStateKt.rememberUpdatedState(onClick, composer, 0);
            // The row is clickable only when enabled and the current onClick, read through the
            // updated state, is non-null.
            boolean clickable = enabled && (Function0) clickState.getValue() != null;
            long transparent = ColorOps.TRANSPARENT;
            long pressedColor = Colors.withAlpha(0.08F, ComponentsSupport.colors(composer, 0).onSurface);
            Object colorCached = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (colorCached == empty) {
                // The background target is kept in remembered state starting transparent; the
                // highlight effect and the interaction handler both receive this state.
                colorCached = androidx.compose.runtime.f.h(new ColorOps(transparent));
                composer.updateRememberedValue(colorCached);
            }
            MutableState backgroundState = (MutableState) colorCached;
            long targetColor;
            // The target is forced transparent unless the row is clickable or is enabled with a
            // highlight key. For example an enabled row with a null onClick and a non-null key
            // follows the state, while a disabled row with a null onClick stays transparent.
            if (!clickable && (!enabled || actualKey == null)) {
                targetColor = transparent;
            } else {
                targetColor = ((ColorOps) backgroundState.getValue()).value;
            }
            // Animates toward the target over 500 ms with fast-out-slow-in easing under the label
            // settingsItemSurfaceBackground.
            long background = ComponentsSupport.animateColor(targetColor,
                    AnimationSpecKt.tween(500, 0, EasingKt.getFastOutSlowInEasing()), "settingsItemSurfaceBackground",
                    composer, 432);
            // 1048576 is the changed code of highlightDuration, so the highlight block is rebuilt
            // on a new key, pressed color or duration; it is launched keyed on the key, so each
            // new key starts it again.
            boolean highlightChanged = composer.changedInstance(actualKey) | composer.changed(pressedColor)
                    | (0x380000 & dirtyAll) == 1048576;
            Object highlightEffect = composer.rememberedValue();
            if (highlightChanged || highlightEffect == empty) {
                highlightEffect = ComponentsEffectsKt.highlightEffect(actualKey, pressedColor, highlightDuration,
                        transparent, backgroundState);
                composer.updateRememberedValue(highlightEffect);
            }
            Function2 highlightBlock = (Function2) highlightEffect;
            // The content's slot at 0xe000000 becomes 0x1c00 after this shift of 15 bits.
            int contentDirty = dirtyAll >> 15;
            EffectsKt.LaunchedEffect(actualKey, highlightBlock, composer, 0);
            Modifier pressModifier;
            if (clickable) {
                composer.startReplaceGroup(-2029188138);
                Function0 click = (Function0) clickState.getValue();
                // The indication test asks the composer only when its slot is unknown: (slot ^
                // 0x6000) > 16384 holds for 0 but not for 8192, 16384 or 24576, and a slot already
                // reading 16384 rebuilds the handler without asking.
                boolean handlerChanged = composer.changed(pressedColor)
                        | ((dirtyAll & 0xe000 ^ 0x6000) > 16384 && composer.changed(actualIndication)
                                || (dirtyAll & 0x6000) == 16384)
                        | composer.changedInstance(haptics) | composer.changed(clickState);
                Object handlerCached = composer.rememberedValue();
                if (handlerChanged || handlerCached == empty) {
                    handlerCached = new SettingsItemInteractionHandler(pressedColor, transparent, backgroundState,
                            actualIndication, haptics, clickState);
                    composer.updateRememberedValue(handlerCached);
                }
                PointerInputEventHandler handler = (PointerInputEventHandler) handlerCached;
                // Pointer input is keyed on the current onClick, so a new click lambda restarts
                // pointer handling.
                pressModifier = SuspendingPointerInputFilterKt.pointerInput(Modifier.Companion, click, handler);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(2012770201);
                composer.endReplaceGroup();
                pressModifier = Modifier.Companion;
            }
            // Modifier order: the caller's modifier, full width, background, height bound, then
            // pointer input, with the padding innermost, so the whole padded area is both painted
            // and pressable.
            Modifier rowModifier = PaddingKt.padding(ComponentsSupport.heightIn(ComponentsSupport.background(modifier.then(PaddingUtils.fillMaxWidth),
                    background, RectangleShapeKt.getRectangleShape()), height).then(pressModifier),
                    actualPadding);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            int contentFlags = contentDirty & 0x1c00 | 0x180;
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int compositeKey = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = androidx.compose.ui.b.c(composer, rowModifier);
            Function0 nodeFactory = c.b;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            kotlin.collections.a.R(androidx.compose.ui.node.c.f, composer, rowPolicy);
            kotlin.collections.a.R(androidx.compose.ui.node.c.e, composer, locals);
            Integer compositeKeyBoxed = compositeKey;
            kotlin.collections.a.R(androidx.compose.ui.node.c.g, composer, compositeKeyBoxed);
            kotlin.collections.a.Q(composer, androidx.compose.ui.node.c.h);
            kotlin.collections.a.R(androidx.compose.ui.node.c.d, composer, materialized);
            // Taken together the content's slot moves right by 21 bits, from 0xe000000 to 0x70,
            // its place as the lambda's second parameter; the first slot, for the RowScope
            // receiver, is 6, static.
            Integer contentChanged = contentFlags >> 6 & 0x70 | 6;
            content.invoke(RowScopeInstance.INSTANCE, composer, contentChanged);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        // Resolved values go to the restart object, so a restart renders the same height, padding,
        // indication, key and duration.
        final float heightFinal = height;
        final PaddingValues actualPaddingFinal = actualPadding;
        final Integer actualIndicationFinal = actualIndication;
        final Object actualKeyFinal = actualKey;
        final int highlightDurationFinal = highlightDuration;
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new ComponentContent(modifier, enabled, heightFinal, actualPaddingFinal, actualIndicationFinal, actualKeyFinal, highlightDurationFinal, onClick, content, changed, defaults));
        }
    }

    /**
     * Applies one toggle transition: stores its state, performs haptic type 26 when
     * emitThresholdTick is set, and, when commitChecked differs from the current checked value,
     * performs type 21 for true or 22 for false and passes the value to the latest callback. For
     * example, with checked false, commitChecked true gives type 21 and callback(true), while
     * commitChecked false gives neither.
     */
    public static final void applyToggleTransition(HapticFeedback haptics, MutableState toggleState,
            State checkedState, State callbackState, LiquidToggleTransition transition) {
        toggleState.setValue(transition.state);
        if (transition.emitThresholdTick) {
            ComponentsSupport.perform(haptics, 26);
        }
        // A null commitChecked means the transition changes only the displayed state and the tick.
        Boolean checked = transition.commitChecked;
        if (checked != null) {
            boolean newChecked = checked;
            // Only a real change of the checked value gives feedback and notifies the caller.
            if (newChecked != ((Boolean) checkedState.getValue()).booleanValue()) {
                int feedbackType = newChecked ? 21 : 22;
                ComponentsSupport.perform(haptics, feedbackType);
                ((Function1) callbackState.getValue()).invoke(checked);
            }
        }
    }
}
