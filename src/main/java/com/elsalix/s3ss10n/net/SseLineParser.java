package com.elsalix.s3ss10n.net;

import unnamed.BlockFlow;

public abstract class SseLineParser {
   /**
    * Returns a lazy flow; nothing is read from source until the result is collected.
    */
   public static BlockFlow parseEvents(BlockFlow source) {
      return new BlockFlow(new SseLineParser$parseEvents$1(source, null));
   }
}
