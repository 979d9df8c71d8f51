/*
 * Sets and reads ALPN protocols on TLS sockets through the Android platform SSLSockets and
 * SSLParameters APIs. isSupported allows the adapter only on Android at API level 29 or above, and
 * isSupportedSocket lets SSLSockets decide per socket. setAlpnProtocols writes the protocol list
 * into the socket's parameters, and getAlpnProtocol reads back the negotiated result.
 */
package unnamed;

import android.net.ssl.SSLSockets;
import android.os.Build;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class AndroidSocketAdapter implements SocketAdapter {

    @Override
    public final boolean isSupported() {
        TlsPlatform platform = TlsPlatform.INSTANCE;
        return PlatformChecks.isAndroid() && Build.VERSION.SDK_INT >= 29;
    }

    @Override
    public final boolean isSupportedSocket(SSLSocket sslSocket) {
        return SSLSockets.isSupportedSocket(sslSocket);
    }

    @Override
    public final String getAlpnProtocol(SSLSocket socket) {
        String applicationProtocol = socket.getApplicationProtocol();
        // A null or empty negotiated protocol both mean nothing was agreed, so callers get null in
        // either case.
        if (applicationProtocol == null || applicationProtocol.equals("")) {
            return null;
        }
        return applicationProtocol;
    }

    @Override
    public final void setAlpnProtocols(SSLSocket socket, String hostname, List list) throws IOException {
        // A null list fails here with NullPointerException before any socket state changes.
        list.getClass();
        try {
            CompatHelper.enableSessionTickets(socket);
            SSLParameters sslParameters = socket.getSSLParameters();
            TlsPlatform platform = TlsPlatform.INSTANCE;
            List<String> protocols = PlatformChecks.alpnProtocolNames(list);
            // SSLParameters takes a String array, so the names from alpnProtocolNames are copied
            // into one.
            sslParameters.setApplicationProtocols((String[]) protocols.toArray(new String[0]));
            socket.setSSLParameters(sslParameters);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from any step is rethrown as IOException, so callers
            // only handle the declared exception type.
            throw new IOException("Android internal error", e);
        }
    }

}
