/*
 * A Compose lambda that holds every argument of a text field and renders it when invoked. It
 * builds a basic text field with a minimum size of 280 by 56 and a cursor brush made from
 * colors.cursorColor. It also builds a decoration lambda that receives the same value, enabled
 * state, visual transformation, interaction source, decoration style and colors, so the decoration
 * stays in step with the field.
 */
package unnamed;

import android.content.res.Resources;

import com.elsalix.nexus.agentic.R;

public final class ErrorDialogContent implements ComposeFunction2 {
   public final Modifier2 modifier;
   public final TextStyleHolder colors;
   public final String value;
   public final ComposeFunction1 onValueChange;
   public final boolean enabled;
   public final TextStyleSpec textStyle;
   public final KeyboardOptionsSpec keyboardOptions;
   public final KeyboardActionsSpec keyboardActions;
   public final int maxLines;
   public final int minLines;
   public final VisualTransform visualTransformation;
   public final EventBus interactionSource;
   public final DecorationStyle decorationStyle;

   public ErrorDialogContent(Modifier2 modifier, TextStyleHolder colors, String value, ComposeFunction1 onValueChange, boolean enabled, TextStyleSpec textStyle, KeyboardOptionsSpec keyboardOptions, KeyboardActionsSpec keyboardActions, int maxLines, int minLines, VisualTransform visualTransformation, EventBus interactionSource, DecorationStyle decorationStyle) {
      super();
      this.modifier = modifier;
      this.colors = colors;
      this.value = value;
      this.onValueChange = onValueChange;
      this.enabled = enabled;
      this.textStyle = textStyle;
      this.keyboardOptions = keyboardOptions;
      this.keyboardActions = keyboardActions;
      this.maxLines = maxLines;
      this.minLines = minLines;
      this.visualTransformation = visualTransformation;
      this.interactionSource = interactionSource;
      this.decorationStyle = decorationStyle;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ComposeScope scope = (ComposeScope)composer;
      int flags = (Integer)changed;
      // The body runs unless bit 0 is clear and the low two bits equal 2, meaning the composer
      // reports no change.
      if (scope.shouldExecute(flags & 1, (flags & 3) != 2)) {
         scope.consume(androidx.compose.ui.platform.f.a);
         Resources resources = (Resources)scope.consume(androidx.compose.ui.platform.f.c);
         resources.getString(R.string.default_error_message);
         Modifier2 fieldModifier = SizeModifiers.defaultMinSize(this.modifier, 280.0F, 56.0F);
         SolidColor cursorBrush = new SolidColor(this.colors.cursorColor);
         // The fixed key keeps the decoration lambda's identity stable across recompositions,
         // while its captured arguments are refreshed.
         androidx.compose.runtime.internal.a decoration = SharedFlowKt.composableLambda(1451491557, new DecorationBox(this.value, this.enabled, this.visualTransformation, this.interactionSource, this.decorationStyle, this.colors), scope);
         // Passing 0 as the changed bits makes the text field compare every argument itself.
         BasicTextFields.basicTextField(this.value, this.onValueChange, fieldModifier, this.enabled, this.textStyle, this.keyboardOptions, this.keyboardActions, this.maxLines, this.minLines, this.visualTransformation, null, this.interactionSource, cursorBrush, decoration, scope, 0);
      } else {
         scope.skipToGroupEnd();
      }

      // The lambda returns Unit.INSTANCE.
      return Unit.INSTANCE;
   }
}
