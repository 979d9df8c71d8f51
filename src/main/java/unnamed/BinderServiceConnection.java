/*
 * Shared ServiceConnection whose kind picks one of two clients. Kind 0 wires an AgentRuntimeClient
 * to a runtime service binder and to the store binder that service hands out, then publishes a
 * connection state. Every other kind registers a Room multi-instance invalidation callback on an
 * InvalidationClient. The payload is cast to the client type matching kind inside each callback,
 * so a mismatched pair throws ClassCastException.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import androidx.room.IMultiInstanceInvalidationService;
import com.elsalix.nexus.agentic.runtime.client.AgentRuntimeClient;

public final class BinderServiceConnection implements ServiceConnection {
    /**
     * 0 selects the agent runtime path; every other value takes the invalidation path.
     */
    public final int kind;
    /**
     * An AgentRuntimeClient when kind is 0, otherwise an InvalidationClient.
     */
    public final Object payload;

    public BinderServiceConnection(int i, Object payload) {
        this.kind = i;
        this.payload = payload;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        IResultCallbackService runtimeService;
        IAgentStore storeService;
        IMultiInstanceInvalidationService invalidationService;
        switch (this.kind) {
            case 0:
                AgentRuntimeClient client = (AgentRuntimeClient) this.payload;
                if (service != null) {
                    int runtimeStubToken = com.elsalix.nexus.agentic.runtime.service.RuntimeServiceStub.initToken;
                    // queryLocalInterface gives a non-null object only when the binder lives in
                    // this process; otherwise calls go through a proxy that marshals them over the
                    // binder.
                    IInterface localRuntime = service.queryLocalInterface("com.example.nexus.agentic.runtime.ipc.IAgentRuntimeService");
                    if (localRuntime == null || !(localRuntime instanceof IResultCallbackService)) {
                        runtimeService = new RuntimeServiceProxy(service);
                    } else {
                        runtimeService = (IResultCallbackService) localRuntime;
                    }
                } else {
                    runtimeService = null;
                }
                // The runtime service is stored before the store lookup, so it stays set even when
                // no store binder comes back.
                client.runtimeService = runtimeService;
                IBinder storeBinder;
                // The store binder is obtained through the runtime service, so a null runtime
                // service or a null store binder leaves storeService null.
                if (runtimeService != null && (storeBinder = runtimeService.getStoreBinder()) != null) {
                    int storeStubToken = com.elsalix.nexus.agentic.runtime.service.StoreServiceStub.initToken;
                    IInterface localStore = storeBinder.queryLocalInterface("com.example.nexus.agentic.runtime.ipc.IAgentStoreService");
                    if (localStore != null && (localStore instanceof IAgentStore)) {
                        storeService = (IAgentStore) localStore;
                    } else {
                        storeService = new AgentStoreProxy(storeBinder);
                    }
                } else {
                    storeService = null;
                }
                client.storeService = storeService;
                // Linking to death is best-effort: it is skipped when there is no recipient or
                // binder, and any exception from linkToDeath, such as a RemoteException for an
                // already dead binder, is swallowed.
                IBinder.DeathRecipient deathRecipient = client.deathRecipient;
                if (deathRecipient != null && service != null) {
                    try {
                        service.linkToDeath(deathRecipient, 0);
                    } catch (Exception ignored) {
                    }
                }
                // A completed connection resets the client's retry counter to zero.
                client.retryCount = 0;
                kotlinx.coroutines.flow.MutableStateFlow<AgentRuntimeClient.ConnectionState> stateFlow = client.stateFlow;
                // The state is Connected only when both interfaces were obtained; for example, a
                // runtime binder that yields no store binder gives Unavailable.
                AgentRuntimeClient.ConnectionState connectionState = (runtimeService == null || client.storeService == null) ? AgentRuntimeClient.ConnectionState.Unavailable : AgentRuntimeClient.ConnectionState.Connected;
                stateFlow.getClass();
                stateFlow.setValue(connectionState);
                return;
            default:
                // Both name and service must be non-null, because getClass throws
                // NullPointerException on null.
                name.getClass();
                service.getClass();
                InvalidationClient invalidationClient = (InvalidationClient) this.payload;
                // asInterface returns the local implementation when one exists and a proxy
                // otherwise.
                invalidationService = IMultiInstanceInvalidationService.Stub.asInterface(service);
                invalidationClient.service = invalidationService;
                try {
                    // The id returned by registerCallback is kept on the client; if the remote
                    // call fails, the error is only logged and clientId keeps its earlier value.
                    invalidationClient.clientId = invalidationService.registerCallback(invalidationClient.callback, invalidationClient.name);
                } catch (RemoteException e) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
                }
                return;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        switch (this.kind) {
            case 0:
                AgentRuntimeClient client = (AgentRuntimeClient) this.payload;
                // Both interfaces and the bound flag are cleared before handleDisconnect runs, so
                // that method sees an unbound client.
                client.runtimeService = null;
                client.storeService = null;
                client.bound = false;
                client.handleDisconnect();
                break;
            default:
                name.getClass();
                ((InvalidationClient) this.payload).service = null;
                break;
        }
    }
}
