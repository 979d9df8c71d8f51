/*
 * Binder interface for a remote callback that receives a result message with a frame callback and
 * completion and cancellation signals, and exposes a store binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IResultCallbackService extends IInterface {
   void notifyResult(String msg, IRenderFrameCallback result) throws RemoteException;

   void onComplete() throws RemoteException;

   void cancel() throws RemoteException;

   /**
    * Returns the binder of the store service (IAgentStoreService).
    */
   IBinder getStoreBinder();
}
