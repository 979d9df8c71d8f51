/*
 * Two composables built on the restart-group pattern: each folds the caller's changed bits and its
 * own changed() checks into a dirty mask, runs its body only when shouldExecute allows, and on
 * exit gives any returned scope a restart object carrying the same arguments. SlotEffect remembers
 * an id from idCounter and a SlotRegistration for the registry read from counterLocal, with
 * SlotRemoval as the dispose action. FadeScaleAnimation derives translucent theme colors and
 * passes them, with its arguments, to an androidx.compose.animation call driven by visible.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public abstract class AnimationComposables {
   public static final DynamicCompositionLocal counterLocal;
   /**
    * One counter for every SlotEffect slot; incrementAndGet from 0 makes the first id 1, so each
    * slot gets a distinct id.
    */
   public static final AtomicLong idCounter;

   static {
      LocalDefaultFactory defaultFactory = new LocalDefaultFactory(6);
      counterLocal = new DynamicCompositionLocal(defaultFactory);
      idCounter = new AtomicLong(0L);
   }

   /**
    * Defaults bits 4, 8, 0x20 and 0x80 stand for modifier, dismissible, title and footer, which
    * fall back to EMPTY, true, null and null; changed holds three bits per parameter from bit 1
    * upward, visible first.
    */
   public static final void SlotEffect(boolean visible, ComposeModifier onDismiss, Modifier2 modifier, boolean dismissible, ComposeFunction2 content, ComposeFunction2 title, ColorProvider actions, ColorProvider footer, ComposeScope composer, int changed, int defaults) {
      onDismiss.getClass();
      composer.startRestartGroup(145631190);
      // Each parameter owns a group of bits in the dirty mask: changed, unchanged or static
      int dirty;
      // A group the caller left at zero is filled in here, 4 if changed() reports a new value and
      // 2 if not; a non-zero group is kept as given.
      if ((changed & 6) == 0) {
         dirty = (composer.changedBoolean(visible) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= composer.changedInstance(onDismiss) ? 32 : 16;
      }

      int modifierDefault = defaults & 4;
      Modifier2 actualModifier;
      // A defaulted parameter gets group value 3, e.g. 0x180 for modifier, which never matches the
      // changed value; the default itself is only substituted inside the execute branch.
      if (modifierDefault != 0) {
         dirty |= 0x180;
         actualModifier = modifier;
      } else if ((changed & 0x180) == 0) {
         actualModifier = modifier;
         dirty |= composer.changed(modifier) ? 256 : 128;
      } else {
         actualModifier = modifier;
      }

      int dismissibleDefault = defaults & 8;
      if (dismissibleDefault != 0) {
         dirty |= 0xc00;
      } else if ((changed & 0xc00) == 0) {
         dirty |= composer.changedBoolean(dismissible) ? 2048 : 1024;
      }

      if ((changed & 0x6000) == 0) {
         dirty |= composer.changedInstance(content) ? 16384 : 8192;
      }

      int titleDefault = defaults & 0x20;
      ComposeFunction2 actualTitle;
      if (titleDefault != 0) {
         dirty |= 0x30000;
         actualTitle = title;
      } else {
         actualTitle = title;
         if ((changed & 0x30000) == 0) {
            dirty |= composer.changedInstance(title) ? 131072 : 65536;
         }
      }

      if ((changed & 0x180000) == 0) {
         dirty |= composer.changedInstance(actions) ? 1048576 : 524288;
      }

      int footerDefault = defaults & 0x80;
      if (footerDefault != 0) {
         dirty |= 0xc00000;
      } else if ((changed & 0xc00000) == 0) {
         dirty |= composer.changedInstance(footer) ? 8388608 : 4194304;
      }

      ColorProvider actualFooter;
      // The masked compare picks each group's 2-bit plus bit 0, so it is false only when bit 0 is
      // clear and every group reads unchanged or defaulted, e.g. dirty 0x492492; only then is
      // false passed to shouldExecute.
      if (composer.shouldExecute(dirty & 1, (dirty & 0x492493) != 4793490)) {
         if (modifierDefault != 0) {
            actualModifier = ModifierFactory.EMPTY;
         }

         if (dismissibleDefault != 0) {
            dismissible = true;
         }

         if (titleDefault != 0) {
            actualTitle = null;
         }

         if (footerDefault != 0) {
            actualFooter = null;
         } else {
            actualFooter = footer;
         }

         SlotRegistry registry = (SlotRegistry)composer.consume(counterLocal);
         // Three rememberedValue reads follow (id, registration, removal); they take no key, so
         // they are matched to their slots by order, which must stay fixed.
         Object storedId = composer.rememberedValue();
         EmptyMarker empty = ComposerEmpty.EMPTY;
         // Drawn only when the slot is empty, so recompositions keep the same id.
         if (storedId == empty) {
            storedId = idCounter.incrementAndGet();
            composer.updateRememberedValue(storedId);
         }

         long slotId = ((Number)storedId).longValue();
         // Non-short-circuit '|' so that every changed() call is still made
         boolean invalid = (dirty & 0xe) == 4 | composer.changed(registry) | (dirty & 0x70) == 32 | (dirty & 0x380) == 256 | (dirty & 0x1c00) == 2048
               | (0xe000 & dirty) == 16384 | (0x70000 & dirty) == 131072 | (0x380000 & dirty) == 1048576
               | (dirty & 0x1c00000) == 8388608;
         // invalid is true when any parameter group equals its changed value, e.g. (dirty & 0x70)
         // == 32 for onDismiss, or the registry changed; then a SlotRegistration is built from the
         // current, defaulted values and stored.
         Object registration = composer.rememberedValue();
         if (invalid || registration == empty) {
            registration = new SlotRegistration(registry, slotId, visible, onDismiss, actualModifier, dismissible, content, actualTitle, actions, actualFooter);
            composer.updateRememberedValue(registration);
         }

         Effects.sideEffect((ComposeModifier)registration, composer);
         Long slotKey = slotId;
         boolean registryChanged = composer.changed(registry);
         Object removal = composer.rememberedValue();
         // The removal depends only on registry and the fixed slotId, so only a registry change
         // rebuilds it.
         if (registryChanged || removal == empty) {
            removal = new SlotRemoval(registry, slotId, 0);
            composer.updateRememberedValue(removal);
         }

         Effects.disposableEffect(registry, slotKey, (ComposeFunction1)removal, composer);
      } else {
         // When skipped nothing is re-registered, and the restart gets the raw arguments since no
         // defaults were applied.
         composer.skipToGroupEnd();
         actualFooter = footer;
      }

      ComposeScope2 scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope = new SlotEffectRestart(visible, onDismiss, actualModifier, dismissible, content, actualTitle, actions, actualFooter, changed, defaults);
      }

   }

   /**
    * Has no defaults mask; every group is computed by changed() and ORed over changed, whatever
    * the caller passed.
    */
   public static final void FadeScaleAnimation(boolean visible, ComposeModifier onDismiss, Modifier2 modifier, boolean dismissible, ComposeFunction2 content, ComposeFunction2 title, ColorProvider actions, ColorProvider footer, ComposeScope composer, int changed) {
      composer.startRestartGroup(-1140457857);
      int dirty = changed | (composer.changedBoolean(visible) ? 4 : 2) | (composer.changedInstance(onDismiss) ? 32 : 16) | (composer.changed(modifier) ? 256 : 128) | (composer.changedBoolean(dismissible) ? 2048 : 1024)
            | (composer.changedInstance(content) ? 16384 : 8192) | (composer.changedInstance(title) ? 131072 : 65536) | (composer.changedInstance(actions) ? 1048576 : 524288)
            | (composer.changedInstance(footer) ? 8388608 : 4194304);
      if (composer.shouldExecute(dirty & 1, (0x492493 & dirty) != 4793490)) {
         RememberedHandle handle = ComposeRuntimeUtil.rememberHandle(composer);
         ThemeColors colors = ((LocalThemeHolder)composer.consume(ThemeKeys.LOCAL_THEME)).colors;
         // The theme's scrim, panel and accent colors are given alpha 0.42, 0.76 and 0.18 for the
         // content lambda.
         long scrim = ColorOps.withAlpha(0.42F, colors.scrimColor);
         long panel = ColorOps.withAlpha(0.76F, colors.panelColor);
         long accent = ColorOps.withAlpha(0.18F, colors.accentColor);
         Object stored = composer.rememberedValue();
         if (stored == ComposerEmpty.EMPTY) {
            stored = new InteractionTracker();
            composer.updateRememberedValue(stored);
         }

         InteractionTracker interactions = (InteractionTracker)stored;
         DpValue dimension = new DpValue(48.0F);
         EasingCurve easing = EasingDefaults.STANDARD;
         // Only visible's group (dirty & 0xe) is forwarded from the mask; the enter argument joins
         // two specs from createTweenSpec(240, ...), the exit two from createTweenSpec(180, ...),
         // all with the standard easing, and the lambda captures the colors, tracker, handle and
         // DpValue with the caller's parameters.
         androidx.compose.animation.a.f(visible, null,
               androidx.compose.animation.g.c(AppDefaults.createTweenSpec(240, 2, easing), 2)
                     .a(androidx.compose.animation.g.e(AppDefaults.createTweenSpec(240, 2, easing), 1.04F)),
               androidx.compose.animation.g.d(AppDefaults.createTweenSpec(180, 2, easing), 2)
                     .a(androidx.compose.animation.g.f(AppDefaults.createTweenSpec(180, 2, easing), 1.02F)), null,
               ComposeRuntimeUtil.composableLambda(-871167657, new CompositionContentLambda(modifier, scrim, interactions, dismissible, onDismiss, handle, dimension, accent, panel, content, title, footer, actions), composer), composer,
               dirty & 0xe | 0x30000, 18);
      } else {
         composer.skipToGroupEnd();
      }

      ComposeScope2 scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope = new FadeScaleAnimationRestart(visible, onDismiss, modifier, dismissible, content, title, actions, footer, changed);
      }
   }
}
