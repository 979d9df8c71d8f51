/*
 * Six shared spring specs built by Background.springOf. The bouncy set passes 0.9 and the stiff
 * set 1.0 as the first argument, and the second argument rises from slow through medium to fast.
 */
package unnamed;

import androidx.compose.animation.core.SpringSpec;

public final class SpringSpecs {

   public static final SpringSpecs INSTANCE = new SpringSpecs();

   public static final SpringSpec bouncyMedium = Background.springOf(0.9f, 700.0f, null, 4);

   public static final SpringSpec bouncyFast = Background.springOf(0.9f, 1400.0f, null, 4);

   public static final SpringSpec bouncySlow = Background.springOf(0.9f, 300.0f, null, 4);

   public static final SpringSpec stiffMedium = Background.springOf(1.0f, 1600.0f, null, 4);

   public static final SpringSpec stiffFast = Background.springOf(1.0f, 3800.0f, null, 4);

   public static final SpringSpec stiffSlow = Background.springOf(1.0f, 800.0f, null, 4);

}
