/*
 * Writer that either forwards text through the DelegatingWriter superclass or writes it straight
 * to the TextOutput target, depending on the flag.
 */
package unnamed;

public final class ConditionalLogWriter extends DelegatingWriter {
   public final boolean forwardToSuper;

   public ConditionalLogWriter(TextOutput output, boolean forwardToSuper) {
      super(output);
      this.forwardToSuper = forwardToSuper;
   }

   @Override
   public void write(String text) {
      // Forces a NullPointerException on null text before either path runs.
      text.getClass();
      if (this.forwardToSuper) {
         super.write(text);
      } else {
         ((TextOutput)this.target).writeText(text);
      }
   }
}
