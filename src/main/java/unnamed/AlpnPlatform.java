/*
 * Drives TLS ALPN through the SSLSocket methods added in Java 9. configureProtocols turns an
 * okhttp Protocol list into ALPN names on the socket's parameters, which must happen before the
 * handshake, and selectProtocol reads the negotiated name after it. alpnAvailable is fixed once at
 * class load.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

public final class AlpnPlatform extends SocketPlatform {
    public static final boolean alpnAvailable;

    @Override
    public final String selectProtocol(SSLSocket sSLSocket) {
        try {
            String applicationProtocol = sSLSocket.getApplicationProtocol();
            // An empty name, null, or a socket that throws UnsupportedOperationException all yield
            // null, meaning nothing was negotiated.
            if (applicationProtocol != null && !applicationProtocol.equals("")) {
                return applicationProtocol;
            }
        } catch (UnsupportedOperationException unused) {
        }
        return null;
    }

    @Override
    public final void configureProtocols(SSLSocket sslSocket, String hostname, List protocols) {
        // Throws NullPointerException at once for a null list.
        protocols.getClass();
        SSLParameters sslParams = sslSocket.getSSLParameters();
        ArrayList filtered = new ArrayList();
        for (Object element : protocols) {
            // HTTP_1_0 is left out of the ALPN offer; the other protocols keep their order.
            if ((Protocol) element != Protocol.HTTP_1_0) {
                filtered.add(element);
            }
        }
        ArrayList protocolNames = new ArrayList(CollectionSizesKt.sizeOrDefault(filtered, 10));
        Iterator iterator = filtered.iterator();
        while (iterator.hasNext()) {
            protocolNames.add(((Protocol) iterator.next()).protocol);
        }
        Object appProtocols = protocolNames.toArray(new String[0]);
        sslParams.setApplicationProtocols((String[]) appProtocols);
        // getSSLParameters hands back a copy, so the edits take effect only once it is set back on
        // the socket.
        sslSocket.setSSLParameters(sslParams);
    }

    static {
            boolean z;
            String str = System.getProperty("java.specification.version");
            final Integer num2 = str != null ? StringHelpers.parseIntOrNull(str) : null;
            // A numeric version such as 11 decides directly, with 9 or more meaning available;
            // otherwise the method is probed by reflection.
            if (num2 != null) {
                if (num2.intValue() >= 9) {
                    z = true;
                } else {
                    z = false;
                }
            } else {
                try {
                    SSLSocket.class.getMethod("getApplicationProtocol", new Class[0]);
                    z = true;
                } catch (NoSuchMethodException unused) {
                    z = false;
                }
            }
            alpnAvailable = z;
    }

    public AlpnPlatform() {
        super();
    }
}
