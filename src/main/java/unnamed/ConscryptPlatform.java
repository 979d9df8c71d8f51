/*
 * Provides TLS through the Conscrypt provider. The static block records in isSupported whether
 * Conscrypt is present, available and recent enough. Each instance creates its own provider, which
 * newSSLContext uses, so newSslSocketFactory produces Conscrypt sockets. configureTlsExtensions
 * sets the offered ALPN names before a handshake, and getSelectedProtocol reads the negotiated one
 * afterwards; both act only on Conscrypt sockets. platformTrustManager returns the system default
 * X509 trust manager.
 */
package unnamed;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Protocol;

import org.conscrypt.Conscrypt;
import org.conscrypt.ConscryptHostnameVerifier;

public final class ConscryptPlatform extends Platform {
   public static final boolean isSupported;
   public final Provider provider;

   static {
      boolean fallback = false;

      boolean supported;
      try {
         // Passing false for initialize only checks that the class can be found; when it cannot,
         // one of the catch blocks below leaves isSupported false.
         Class.forName("org.conscrypt.Conscrypt$Version", false, ConscryptSupport.class.getClassLoader());
         if (Conscrypt.isAvailable() && ConscryptSupport.isRecentVersion()) {
            supported = true;
         } else {
            supported = false;
         }
      } catch (ClassNotFoundException e) {
         // The class is absent from the loader, so support falls back to false.
         supported = fallback;
      } catch (NoClassDefFoundError e) {
         // A Conscrypt class that is referenced but cannot be linked also counts as unsupported,
         // not as a crash.
         supported = fallback;
      }

      isSupported = supported;
   }

   public ConscryptPlatform() {
      Provider provider = Conscrypt.newProvider();
      this.provider = provider;
   }

   @Override
   public final void configureTlsExtensions(SSLSocket socket, String hostname, List protocols) {
      // Sockets from other providers get neither session tickets nor ALPN names.
      if (Conscrypt.isConscrypt(socket)) {
         Conscrypt.setUseSessionTickets(socket, true);
         ArrayList filtered = new ArrayList();
         Iterator iterator = protocols.iterator();

         while(iterator.hasNext()) {
            Object item = iterator.next();
            Protocol protocol = (Protocol)item;
            // HTTP_1_0 is never offered over ALPN. For example, [HTTP_1_0, HTTP_1_1, HTTP_2]
            // becomes the protocol strings of HTTP_1_1 and HTTP_2, in that order.
            if (protocol != Protocol.HTTP_1_0) {
               filtered.add(item);
            }
         }

         ArrayList names = new ArrayList(CollectionSizesKt.collectionSizeOrDefault(filtered, 10));
         Iterator filteredIterator = filtered.iterator();

         while(filteredIterator.hasNext()) {
            names.add(((Protocol)filteredIterator.next()).protocol);
         }

         String[] applicationProtocols = (String[])names.toArray(new String[0]);
         Conscrypt.setApplicationProtocols(socket, applicationProtocols);
      }

   }

   @Override
   public final String getSelectedProtocol(SSLSocket socket) {
      String protocol;
      // Only a Conscrypt socket can report a negotiated name; any other socket yields null.
      if (Conscrypt.isConscrypt(socket)) {
         protocol = Conscrypt.getApplicationProtocol(socket);
      } else {
         protocol = null;
      }

      return protocol;
   }

   @Override
   public final SSLContext newSSLContext() throws NoSuchAlgorithmException {
      SSLContext context = SSLContext.getInstance("TLS", this.provider);
      return context;
   }

   @Override
   public final SSLSocketFactory newSslSocketFactory(X509TrustManager trustManager) {
      try {
         SSLContext context = this.newSSLContext();
         // Null key managers and a null SecureRandom leave those to the context defaults, so only
         // the given trust manager decides which servers are trusted.
         context.init(null, new TrustManager[]{trustManager}, null);
         SSLSocketFactory socketFactory = context.getSocketFactory();
         return socketFactory;
      } catch (Throwable thrown) {
         // Any failure from getInstance or init, such as NoSuchAlgorithmException, is rethrown
         // unchanged rather than wrapped.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final X509TrustManager platformTrustManager() {
      try {
         TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
         // A null KeyStore makes the factory load the system default trust store.
         factory.init((KeyStore)null);
         TrustManager[] trustManagers = factory.getTrustManagers();
         int count = trustManagers.length;
         X509TrustManager trustManager = null;
         // The result is accepted only when the factory returns exactly one trust manager and it
         // is an X509TrustManager. Any other count or type leaves trustManager null.
         if (count == 1) {
            TrustManager candidate = trustManagers[0];
            if (candidate instanceof X509TrustManager) {
               trustManager = (X509TrustManager)candidate;
               Conscrypt.setHostnameVerifier(trustManager, (ConscryptHostnameVerifier)DisabledHostnameVerifier.INSTANCE);
            }
         }

         if (trustManager == null) {
            String managers = Arrays.toString(trustManagers);
            // The message lists every returned trust manager, so an unexpected array can be read
            // from the error text.
            CoroutineUtilsKt.illegalState("Unexpected default trust managers: ".concat(managers));
         }

         return trustManager;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
