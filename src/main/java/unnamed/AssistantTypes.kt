package unnamed

import android.os.Handler
import android.os.Looper
import com.elsalix.nexus.agentic.mod.feat.AssistantHook
import com.elsalix.nexus.agentic.runtime.ipc.RenderFrame
import de.robv.android.xposed.callbacks.XC_LoadPackage.LoadPackageParam
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** The scope an assistant hook runs its work in. */
class HookContext(override val coroutineContext: CoroutineContext) : CoroutineScope

enum class ChatType { USER, ANSWER }

class ChatEvent(val type: ChatType, val requestId: Long)

/** The request the agent is answering (requestId is the capture's timestamp). */
class ChatContext(val requestId: Long, val type: ChatType) {
    companion object {
        val current = AtomicReference<ChatContext?>(null)
    }
}

/** The virtual bubble being rendered for one request. */
class RenderSession(val requestId: Long, val recordId: String) {
    var bean: Any? = null
}

enum class CaptureKind { QUERY, CANCEL }

class CapturedQuery(val timestamp: Long, val packageName: String, val kind: CaptureKind)

/** Renders each streamed frame of a request as the host's answer card. */
class ResponseCollector(val hook: AssistantHook, val timestamp: Long, val requestId: String) : FlowCollector<RenderFrame> {
    /**
     * Every frame renders with this collector's timestamp and requestId; only the text and the
     * first and final flags come from the frame.
     */
    override suspend fun emit(value: RenderFrame) =
        hook.renderStreamCard(timestamp, requestId, value.text, value.isFirst, value.isFinal)
}

/** Debounces the float-screen reset signal; [onReset] runs when no touch followed it. */
class FloatScreenResetDetector(val onReset: () -> Any?) {
    val mainHandler = Handler(Looper.getMainLooper())
    var hookState: Runnable? = null
    /**
     * Volatile, so ResetRunnable sees a touch time written on another thread.
     */
    @Volatile
    var lastRunMs = 0L
}

/**
 * With startedAtMs 1000, a touch at 1200 sets lastRunMs to 1200 and the reset is skipped; with
 * lastRunMs at 900, onReset runs.
 */
class ResetRunnable(val owner: FloatScreenResetDetector, val startedAtMs: Long) : Runnable {
    override fun run() {
        // Cleared before the check, so a new reset can be scheduled even while onReset runs.
        owner.hookState = null
        // A touch after the reset signal means the float screen is in use again.
        if (owner.lastRunMs <= startedAtMs) owner.onReset()
    }
}

/** Hooks a config-named method with [callback] run after it; a null target is skipped. */
fun LoadPackageParam.hookAfter(target: HookTarget?, callback: (Any?) -> Any?) {
    if (target == null) return
    with(ComposeXposedHelpers) {
        hookMethod(target.className, target.methodName, target.paramTypes.toTypedArray(), after = { callback(it) })
    }
}
