/*
 * Callback that starts a tool refresh for one server: each invoke launches a coroutine in the
 * coordinator's scope that calls refreshServerTools with the stored name, URL and deferred, then
 * returns at once.
 */
package com.elsalix.s3ss10n;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineStart;


public final class ToolRefreshHandler
implements Function1<Object, Object> {
   public final McpDiscoveryCoordinator owner;
   public final String serverName;
   public final String serverUrl;
   public final CompletableDeferred<Boolean> onComplete;

   public ToolRefreshHandler(McpDiscoveryCoordinator owner, String serverName, String serverUrl, CompletableDeferred<Boolean> onComplete) {
      this.owner = owner;
      this.serverName = serverName;
      this.serverUrl = serverUrl;
      this.onComplete = onComplete;
   }

   @Override
   @SuppressWarnings({"unchecked", "rawtypes"})
   public final Object invoke(Object object) {
      McpDiscoveryCoordinator coordinator = this.owner;
      // Launching does not block, so the refresh may still be running when invoke returns; the
      // deferred is passed to refreshServerTools unchanged.
      BuildersKt.launch(coordinator.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> coordinator.refreshServerTools(this.serverName, this.serverUrl, this.onComplete, (Continuation) continuation));
      // The argument is ignored; the result is always Unit.
      return Unit.INSTANCE;
   }
}
