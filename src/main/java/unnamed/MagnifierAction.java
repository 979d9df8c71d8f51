/*
 * A one-argument callback whose transitions come in pairs. Transitions 0 and 2 build a magnifier
 * from the argument, pairing it with a new instance of this class at transition 1 or 3 as the size
 * callback. Transition 1 and the default branch turn a packed dp size into a packed integer size
 * through density.u0 and write it to the shared state.
 */
package unnamed;

import android.os.Build;

public final class MagnifierAction implements ComposeFunction1 {

  public final int transition;
  public final FontFamilyHolder density;
  public final MutableValueHolder state;

  public MagnifierAction(FontFamilyHolder density, MutableValueHolder state, int transition) {
    this.transition = transition;
    this.density = density;
    this.state = state;
  }

  @Override
  public final Object invoke(Object p) {
    switch (transition) {
      case 0: {
        ComposeModifier modifier = (ComposeModifier) p;
        // The adapter tag differs between branches: 1 here and 4 under transition 2.
        FunctionAdapter adapter = new FunctionAdapter(1, modifier);
        MagnifierAction sizeAction = new MagnifierAction(density, state, 1);
        // Fails with UnsupportedOperationException before any creation when the support check
        // reports false.
        if (!MagnifierSupport.isSupported()) {
          throw new UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.");
        }
        // Exactly SDK 28 gets the api28 platform, and every other supported level gets the
        // standard one.
        return MagnifierSupport.create(adapter, sizeAction,
          Build.VERSION.SDK_INT == 28 ? MagnifierPlatforms.api28 : MagnifierPlatforms.standard);
      }
      case 1: {
        PackedDpSize set = (PackedDpSize) p;
        long sizeInDp = set.packedValue;
        int width = density.u0(PackedDpSize.width(sizeInDp)), height = density.u0(PackedDpSize.height(sizeInDp));
        // Width goes in the upper 32 bits and height in the lower 32, masked so a negative height
        // cannot sign-extend over the width; width 3 and height 5 give 0x0000000300000005.
        long sizeInCanvas = (height & 0xffffffffL) | ((long) width << 32);
        state.setValue(new PackedIntSize(sizeInCanvas));
        return Unit.INSTANCE;
      }
      case 2: {
        ComposeModifier modifier = (ComposeModifier) p;
        FunctionAdapter adapter = new FunctionAdapter(4, modifier);
        MagnifierAction sizeAction = new MagnifierAction(density, state, 3);
        if (!MagnifierSupport.isSupported()) {
          throw new UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.");
        }
        return MagnifierSupport.create(adapter, sizeAction,
          Build.VERSION.SDK_INT == 28 ? MagnifierPlatforms.api28 : MagnifierPlatforms.standard);
      }
      // Reached by transition 3 and any other value outside 0 to 2, and repeats the size
      // conversion of transition 1.
      default: {
        PackedDpSize set = (PackedDpSize) p;
        long sizeInDp = set.packedValue;
        int width = density.u0(PackedDpSize.width(sizeInDp)), height = density.u0(PackedDpSize.height(sizeInDp));
        long sizeInCanvas = (height & 0xffffffffL) | ((long) width << 32);
        state.setValue(new PackedIntSize(sizeInCanvas));
        return Unit.INSTANCE;
      }
    }
  }

}
