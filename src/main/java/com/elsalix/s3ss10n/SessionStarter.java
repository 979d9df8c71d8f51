package com.elsalix.s3ss10n;

import unnamed.CoroutineBuildersKt;

public abstract class SessionStarter {
   public static final int version = 0;

   static {
      // The three protocol blocks run once, in order, on first use of this class.
      CoroutineBuildersKt.runSuspendBlock(new SessionProtocols$1(2, null));
      CoroutineBuildersKt.runSuspendBlock(new SessionProtocols$2(2, null));
      CoroutineBuildersKt.runSuspendBlock(new SessionProtocols$3(2, null));
   }
}
