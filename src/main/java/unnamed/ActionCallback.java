/*
 * Zero-argument callback that sends one of two ConfigureIntent actions to a ConfigureViewModel,
 * picked by the index fixed at construction, and returns Unit.
 */
package unnamed;

import com.elsalix.nexus.agentic.app.ui.nexus.model.ConfigureViewModel;
import com.elsalix.nexus.base.BaseMviViewModel;
import kotlin.Unit;

public final class ActionCallback implements kotlin.jvm.functions.Function0 {
   public final int index;
   public final ConfigureViewModel model;

   public ActionCallback(ConfigureViewModel model, int index) {
      this.index = index;
      this.model = model;
   }

   @Override
   public final Object invoke() {
      int index = this.index;
      ConfigureIntent firstAction = ConfigureIntent.Save.INSTANCE;
      ConfigureIntent secondAction = ConfigureIntent.ToggleApiKeyVisible.INSTANCE;
      Unit result = Unit.INSTANCE;
      BaseMviViewModel model = this.model;
      // Indexes 0, 2 and 4 dispatch Save, and 1 and 3 dispatch ToggleApiKeyVisible. Every other
      // value, including negatives and 6, falls to default and toggles visibility rather than
      // saving.
      switch (index) {
         case 0: {
            model.dispatch(firstAction);
            break;
         }
         case 1: {
            model.dispatch(secondAction);
            break;
         }
         case 2: {
            model.dispatch(firstAction);
            break;
         }
         case 3: {
            model.dispatch(secondAction);
            break;
         }
         case 4: {
            model.dispatch(firstAction);
            break;
         }
         default: {
            model.dispatch(secondAction);
         }
      }

      return result;
   }
}
