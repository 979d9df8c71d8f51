/*
 * Mutable set of HTTP client settings with defaults filled in at construction. Every field is
 * public and is read or overwritten directly, with no validation here. The read, connect and write
 * timeouts default to 10000 and minCompressSize to 1024; this code does not fix their units.
 */
package unnamed;

import java.net.ProxySelector;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class ClientConfig {
    public WindowBoundsProvider authenticator = WindowBoundsProvider.NONE;
    public CanvasHolder connectionPool;
    public List connectionSpecs = ClientDefaults.DEFAULT_CONNECTION_SPECS;
    public ConfigurationProvider certificatePinner = null;
    public NameResolver dns = NameResolver.DEFAULT;
    public ListenerFactory eventListenerFactory = new ListenerFactory(25);
    public WindowBoundsProvider fallbackAuthenticator = WindowBoundsProvider.NONE;
    public boolean followRedirects = true;
    public boolean followSslRedirects = true;
    public SupportUtils hostnameVerifier = null;
    /**
     * Both interceptor lists are final and created per instance, so callers add to them rather
     * than replacing them.
     */
    public final ArrayList interceptors = new ArrayList();
    public final ArrayList networkInterceptors = new ArrayList();
    public WindowBoundsProvider proxyAuthenticator = WindowBoundsProvider.EMPTY;
    public WindowBoundsProvider backupAuthenticator = WindowBoundsProvider.DEFAULT;
    public SocketFactory socketFactory = SocketFactory.getDefault();
    public List protocols = ClientDefaults.DEFAULT_PROTOCOLS;
    public ProxySelector proxySelector = null;
    public ToolScope proxy = ToolScope.EMPTY;
    public SSLSocketFactory sslSocketFactory = null;
    public X509TrustManager trustManager = null;
    public boolean retryOnFailure = true;
    public StateHolder3 dispatcher = new StateHolder3();
    public int readTimeout = 10000;
    public int connectTimeout = 10000;
    public int writeTimeout = 10000;
    public long minCompressSize = 1024;

    public ClientConfig() {
        // Each config gets its own dispatcher with three fresh queues and its own connection pool
        // built with 10, so two configs share queue state only if a caller assigns the same
        // dispatcher to both.
        StateHolder3 stateHolder3 = this.dispatcher;
        stateHolder3.readyQueue = new ArrayDeque();
        stateHolder3.runningQueue = new ArrayDeque();
        stateHolder3.syncQueue = new ArrayDeque();
        this.connectionPool = new CanvasHolder(10);
    }
}
