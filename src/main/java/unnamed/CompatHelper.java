/*
 * Static wrappers that mark an accessibility node as a text entry key and enable session tickets
 * on an SSLSocket.
 */
package unnamed;

import android.net.ssl.SSLSockets;
import android.view.accessibility.AccessibilityNodeInfo;

import javax.net.ssl.SSLSocket;

public abstract class CompatHelper {
   public static void setTextEntryKey(AccessibilityNodeInfo info) {
      info.setTextEntryKey(true);
   }

   public static void enableSessionTickets(SSLSocket socket) {
      SSLSockets.setUseSessionTickets(socket, true);
   }
}
