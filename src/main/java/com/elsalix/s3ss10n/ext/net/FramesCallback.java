package com.elsalix.s3ss10n.ext.net;

import java.io.IOException;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.ProducerScope;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import unnamed.StreamFrame;

/**
 * The call callback of OkHttpEngine.frames (the callback role of the decompiled OkHttpEngine):
 * failures close the producer, responses are read on the IO dispatcher.
 */
public final class FramesCallback implements Callback {
   // The owning engine.
   public final OkHttpEngine client;
   // The frame producer.
   public final ProducerScope<StreamFrame> activeCalls;

   public FramesCallback(OkHttpEngine engine, ProducerScope<StreamFrame> producer) {
      this.client = engine;
      this.activeCalls = producer;
   }

   /**
    * Callback instances only: removes the call from the owning engine's active set, then closes
    * the producer with the error so collectors see it.
    */
   @Override
   public void onFailure(Call call, IOException e) {
      // The call is removed first, so the engine no longer lists a call that has ended.
      this.client.activeCalls.remove(call);
      // Collectors of the frame flow end with this IOException.
      this.activeCalls.close(e);
   }

   @Override
   @SuppressWarnings({"unchecked", "rawtypes"})
   public void onResponse(Call call, Response response) {
      // The launch is a child of the producer, so stopping the collection also stops reading the
      // body.
      ProducerScope<StreamFrame> producer = this.activeCalls;
      // Response handling runs on the worker context inside the producer's scope, keeping body
      // reading off the network callback thread.
      BuildersKt.launch(producer, Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> HandleResponseKt.handleResponse(producer, this.client, call, response, (kotlin.coroutines.Continuation) continuation));
   }
}
