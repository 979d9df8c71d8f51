/*
 * Remembered observer that calls provider with the shared disposable scope on attach, keeps the
 * returned EffectDisposable, and disposes and drops it on dispose; detach does nothing.
 */
package unnamed;

public final class DisposableHolder implements RememberedObserver {
   public final ComposeFunction1 provider;
   public EffectDisposable disposable;

   public DisposableHolder(ComposeFunction1 provider) {
      this.provider = provider;
   }

   @Override
   public final void attach() {
      this.disposable = (EffectDisposable)this.provider.invoke(Effects.DISPOSABLE_SCOPE);
   }

   @Override
   public final void detach() {
   }

   @Override
   public final void dispose() {
      EffectDisposable current = this.disposable;
      if (current != null) {
         current.dispose();
      }

      this.disposable = null;
   }
}
