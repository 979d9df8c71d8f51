/*
 * Binder stub for incoming render frames. onTransact unmarshals transaction code 1 into a
 * RenderFrame and passes it to onRenderFrame, which forwards the frame to the ChannelDelegate and
 * closes the channel with a null cause once a final frame arrives. Any other code goes to Binder's
 * default handling.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.elsalix.nexus.agentic.runtime.ipc.RenderFrame;

/**
 * IRenderFrameCallback 的 Binder Stub。
 *
 * <p>负责：
 * - 将来自远端的 {@link RenderFrame} 解包并转发给配置的 {@link ChannelDelegate}；
 * - 处理远端对 {@code onRenderFrame} 的调用，并在最后一帧时关闭通道。
 */
public final class RenderFrameCallbackStub extends Binder implements IRenderFrameCallback {
    /**
     * 回调目标，用于接收渲染帧并处理关闭事件。
     */
    public final ChannelDelegate callback;

    public RenderFrameCallbackStub(ChannelDelegate callback) {
        super();
        this.callback = callback;
        // attachInterface registers this object under the descriptor, so a same-process
        // queryLocalInterface with that descriptor returns it directly.
        attachInterface(this, "com.elsalix.nexus.agentic.runtime.ipc.IRenderFrameCallback");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * 处理来自远端的单个渲染帧。
     *
     * <p>逻辑：
     * - 将帧数据发送给 {@code ChannelDelegate#trySend}；
     * - 如果帧被标记为最后一帧（isFinal），调用 {@code ChannelDelegate#closeWith} 关闭通道。
     */
    @Override
    public final void onRenderFrame(RenderFrame renderFrame) {
        if (renderFrame != null) {
            ChannelDelegate callback = this.callback;
            // The final frame is sent before the close, so the receiving side gets it ahead of the
            // channel closing.
            callback.trySend(renderFrame);
            if (renderFrame.isFinal()) {
                callback.closeWith(null);
            }
        }
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        RenderFrame frame;
        data.getClass();
        if (code == 1) {
            data.enforceInterface("com.elsalix.nexus.agentic.runtime.ipc.IRenderFrameCallback");
            // A leading int of 0 marks an absent frame, which reaches onRenderFrame as null and is
            // ignored there.
            if (data.readInt() != 0) {
                // 从 Parcel 中读取 RenderFrame 对象。
                RenderFrame.CREATOR.getClass();
                frame = RenderFrameParcelReader.read(data);
            } else {
                frame = null;
            }
            onRenderFrame(frame);
            // Code 1 writes nothing to reply and reports the transaction as handled.
            return true;
        } else {
            return super.onTransact(code, data, reply, flags);
        }
    }
}
