/*
 * Stateless singleton for a settings page. getQueue gives a title built from a string resource,
 * getCurrentItem gives a toolbar built with a back-arrow icon, getNextItem gives null, isPlaying
 * gives true, and getTitle gives the fixed string settings-provider-pick.
 */
package unnamed;

import com.elsalix.nexus.agentic.R;

public final class SettingsProviderPickPage implements QueueSource {
    /**
     * equals accepts any instance of this class and hashCode is constant, so a second instance
     * would still match this one.
     */
    public static final SettingsProviderPickPage INSTANCE = new SettingsProviderPickPage();
   public static final StringTitle title = new StringTitle(R.string.ui_onboard_provider_pick_title);
   /**
    * Built once when the class loads and returned by every getCurrentItem call.
    */
   public static final Toolbar toolbar = new Toolbar(com.elsalix.nexus.agentic.app.ui.nexus.route.BackArrowIconKt.backArrowIcon(), null, null);

   @Override
   public final PageHeader getQueue() {
      return title;
   }

   @Override
   public final Toolbar getCurrentItem() {
      return toolbar;
   }

   @Override
   public final Toolbar getNextItem() {
      return null;
   }

   @Override
   public final boolean isPlaying() {
      return true;
   }

   @Override
   public final String getTitle() {
      return "settings-provider-pick";
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof SettingsProviderPickPage)) {
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      return 1824126613;
   }

   @Override
   public final String toString() {
      return "SettingsProviderPickPage";
   }
}
