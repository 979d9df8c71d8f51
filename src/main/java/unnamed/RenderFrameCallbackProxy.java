/*
 * Client-side binder proxy for IRenderFrameCallback. It sends each RenderFrame to the remote
 * object in a parcel headed by the interface token. The call is one-way with no reply, and
 * RemoteException is rethrown unchecked.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.elsalix.nexus.agentic.runtime.ipc.RenderFrame;

public final class RenderFrameCallbackProxy implements IRenderFrameCallback {
    public final IBinder remote;

    public RenderFrameCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override // unnamed.IRenderFrameCallback
    public void onRenderFrame(RenderFrame renderFrame) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.elsalix.nexus.agentic.runtime.ipc.IRenderFrameCallback");
            // Writes 1 before the frame, the usual marker that a non-null parcelable follows.
            parcel.writeInt(1);
            renderFrame.writeToParcel(parcel, 0);
            // Transaction code 1 with a null reply and flag 1, which is IBinder.FLAG_ONEWAY, so
            // the call does not wait for the remote side.
            this.remote.transact(1, parcel, null, 1);
        } catch (RemoteException e) {
            // The generic helper lets a checked RemoteException escape a method that does not
            // declare it.
            throw sneakyThrow(e);
        } finally {
            // The parcel is recycled on every path, including after an exception.
            parcel.recycle();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
