package com.elsalix.s3ss10n.ext.net;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.b;

import unnamed.CoroutineBuildersKt;
import unnamed.FrameProducer;
import unnamed.BackgroundDispatcher;
import unnamed.NetworkClientConfig;
import unnamed.NetworkClient;
import unnamed.NetworkCall;
import unnamed.DispatcherRegistry;
import unnamed.FrameRequest;
import unnamed.xy1;
import unnamed.CoroutineContexts;

public final class OkHttpEngine {
   // The client, or the owning engine when this instance serves as a call callback.
   public final Object client;
   // The set of active calls, or the frame producer when this instance serves as a call callback.
   public final Object activeCalls;

   public OkHttpEngine() {
      NetworkClientConfig dispatcher = new NetworkClientConfig();
      this.client = new NetworkClient(dispatcher);
      this.activeCalls = Collections.synchronizedSet(new LinkedHashSet<>());
   }

   public OkHttpEngine(OkHttpEngine engine, FrameProducer producer) {
      this.client = engine;
      this.activeCalls = producer;
   }

   /**
    * Frames are delivered through a channel flow with default buffering that suspends the producer
    * when the buffer is full.
    */
   public b frames(FrameRequest request) {
      return new b(new OkHttpEngine$frames$1(this, request, null), EmptyCoroutineContext.INSTANCE, -2, BufferOverflow.SUSPEND);
   }

   /**
    * Callback instances only: removes the call from the owning engine's active set, then closes
    * the producer with the error so collectors see it.
    */
   public void onFailure(NetworkCall call, IOException e) {
      ((Set) ((OkHttpEngine) this.client).activeCalls).remove(call);
      ((FrameProducer) this.activeCalls).closeWith(e);
   }

   public void onResponse(NetworkCall call, xy1 response) {
      FrameProducer producer = (FrameProducer) this.activeCalls;
      BackgroundDispatcher dispatcher = DispatcherRegistry.defaultDispatcher;
      // Response handling runs on the worker context inside the producer's scope, keeping body
      // reading off the network callback thread.
      CoroutineBuildersKt.launch(producer, CoroutineContexts.workerContext, null, new OkHttpEngine$frames$1$2$1$onResponse$1((OkHttpEngine) this.client, call, producer, response, null), 2);
   }
}
