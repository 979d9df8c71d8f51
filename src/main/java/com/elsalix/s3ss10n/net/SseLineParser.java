/*
 * Converts a flow of text lines into a flow of server-sent events by delegation.
 */
package com.elsalix.s3ss10n.net;

import kotlinx.coroutines.flow.Flow;
import unnamed.SseEvent;

public abstract class SseLineParser {
   public static Flow<SseEvent> parseEvents(Flow<String> source) {
      return SseLinesKt.sseEvents(source);
   }
}
