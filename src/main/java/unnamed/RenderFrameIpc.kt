package unnamed

import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import com.elsalix.nexus.agentic.runtime.ipc.RenderFrame
import kotlinx.coroutines.channels.SendChannel

/** AIDL interface IRenderFrameCallback: one oneway call (transaction 1) per streamed frame. */
interface IRenderFrameCallback : IInterface {
    /**
     * A null frame can arrive and must be handled.
     */
    fun onRenderFrame(renderFrame: RenderFrame?)
}

/** Reads a RenderFrame in the order RenderFrame.writeToParcel wrote it. */
object RenderFrameParcelReader {
    /**
     * Field order must match writeToParcel: the text, then two flags as ints. A null text reads as
     * empty, and any non-zero int reads as true.
     */
    @JvmStatic
    fun read(parcel: Parcel): RenderFrame = RenderFrame(parcel.readString().orEmpty(), parcel.readInt() != 0, parcel.readInt() != 0)
}

class RenderFrameCreator : Parcelable.Creator<RenderFrame> {
    override fun createFromParcel(source: Parcel): RenderFrame = RenderFrameParcelReader.read(source)

    override fun newArray(size: Int): Array<RenderFrame?> = arrayOfNulls(size)
}

/** The channel a stream's frames go to, callable from Java. */
class ChannelDelegate(private val channel: SendChannel<RenderFrame>) {
    fun trySend(frame: RenderFrame) {
        // trySend never suspends. A frame the channel refuses is dropped without notice.
        channel.trySend(frame)
    }

    fun closeWith(cause: Throwable?) {
        // A null cause closes normally; a non-null one makes receivers fail with it.
        channel.close(cause)
    }
}
