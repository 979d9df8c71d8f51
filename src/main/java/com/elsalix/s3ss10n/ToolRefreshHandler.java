package com.elsalix.s3ss10n;

import unnamed.CoroutineBuildersKt;
import unnamed.ComposeFunction1;
import unnamed.n13;
import unnamed.CompletionSignal;
import unnamed.LaunchScope;

/**
 * Callback that, when invoked, restarts tool discovery for one server on the coordinator's scope
 * and returns right away.
 */
public final class ToolRefreshHandler
implements ComposeFunction1 {
   public final McpDiscoveryCoordinator owner;
   public final String serverName;
   public final String serverUrl;
   public final CompletionSignal onComplete;

   public ToolRefreshHandler(McpDiscoveryCoordinator owner, String serverName, String serverUrl, CompletionSignal onComplete) {
      this.owner = owner;
      this.serverName = serverName;
      this.serverUrl = serverUrl;
      this.onComplete = onComplete;
   }

   @Override
   public final Object invoke(Object object) {
      McpDiscoveryCoordinator coordinator = this.owner;
      CoroutineBuildersKt.launch((LaunchScope)coordinator.scope, null, null, new McpDiscoveryCoordinator$refreshServerTools$3$1(coordinator, this.serverName, this.serverUrl, this.onComplete, null), 3);
      // The argument is ignored; the result is always n13.a.
      return n13.a;
   }
}
