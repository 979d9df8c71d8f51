/*
 * Turns a request into a flow of stream frames, using one shared OkHttp client and a synchronized,
 * insertion-ordered set of calls.
 */
package com.elsalix.s3ss10n.ext.net;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import kotlin.jvm.functions.Function2;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import unnamed.RequestSpec;
import unnamed.StreamFrame;

public final class OkHttpEngine {
   public final OkHttpClient client;
   public final Set<Call> activeCalls;

   public OkHttpEngine() {
      OkHttpClient.Builder dispatcher = new OkHttpClient.Builder();
      this.client = new OkHttpClient(dispatcher);
      this.activeCalls = Collections.synchronizedSet(new LinkedHashSet<>());
   }

   @SuppressWarnings({"unchecked", "rawtypes"})
   public Flow<StreamFrame> frames(RequestSpec request) {
      // callbackFlow is cold, so collectFrames runs anew for each collector, each time with this
      // engine and the same request.
      return FlowKt.callbackFlow((Function2) (scope, continuation) -> CollectFramesKt.collectFrames((ProducerScope<StreamFrame>) scope, this, request, (kotlin.coroutines.Continuation) continuation));
   }
}
