/*
 * Registers the three session protocols once, when the class is first initialized.
 */
package com.elsalix.s3ss10n;

public abstract class SessionStarter {
   public static final int version = 0;

   static {
      SessionProtocols.registerOpenAi();
      SessionProtocols.registerAnthropic();
      SessionProtocols.registerDeepSeek();
   }
}
