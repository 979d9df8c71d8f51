/*
 * Window listener with two modes set by its constructors. Kind 1 wraps a popup layout, starts
 * enabled with the default info, and on completion calls the popup's n callback when it is not
 * null. Kind 0 wraps an Owner with supplied info, starts disabled, and on completion invokes the
 * owner's callback. Cancel and progress events do nothing for either kind.
 */
package unnamed;

public final class WindowCallbacks extends WindowListenerBase {

   /**
    * Decides how owner is cast: 0 expects an Owner, any other value a popup layout.
    */
   public final int kind;

   public final Object owner;

   public WindowCallbacks(androidx.compose.ui.window.g popupLayout) {
      this.kind = 1;
      this.owner = popupLayout;
      this.info = InfoDefaults.DEFAULT;
      this.enabled = true;
   }

   @Override
   public void onCancelled() {
      switch (this.kind) {
         case 0:
            break;
         default:
            break;
      }
   }

   @Override
   public final void onCompleted() {
      switch (this.kind) {
         case 0:
            ((Owner) this.owner).callback.invoke();
            break;
         default:
            Callback dismissRequest = ((androidx.compose.ui.window.g) this.owner).n;
            if (dismissRequest != null) {
               dismissRequest.invoke();
            }
            break;
      }
   }

   @Override
   public void onProgressed(Measured measured) {
      switch (this.kind) {
         case 0:
            break;
         default:
            break;
      }
   }

   @Override
   public void onStarted(Measured parent) {
      switch (this.kind) {
         case 0:
            // Kind 0 only checks that parent is not null, while other kinds pass parent to the
            // base class.
            parent.getClass();
            break;
         default:
            super.onStarted(parent);
            break;
      }
   }

   private void onMeasured(Measured measureResult) {
   }

   private void clearPending() {
   }

   public WindowCallbacks(Owner owner, InfoSource info) {
      this.kind = 0;
      this.owner = owner;
      this.info = info;
      this.enabled = false;
   }
}
