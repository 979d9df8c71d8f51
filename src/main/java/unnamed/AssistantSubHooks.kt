package unnamed

import com.elsalix.nexus.agentic.mod.feat.AssistantHook
import com.elsalix.nexus.agentic.mod.feat.HookInvoker
import de.robv.android.xposed.XC_MethodHook

/** The host's query-submit method (config: its first two arguments are the query and the chat id). */
class EntryHook(private val hook: () -> AssistantHook, private val invoker: HookInvoker) : BaseSubHook() {
    override fun getTarget(): HookTarget? = JsonEntryParser.primary.parseHookTarget("actions.capture_query_target.target")

    override fun beforeHooked(param: XC_MethodHook.MethodHookParam) {
        // A call whose first argument is not a String passes through untouched.
        val query = param.args.getOrNull(0) as? String ?: return
        // A missing or null second argument falls back to the hook's name as the chat id.
        invoker.invoke(query, param.args.getOrNull(1)?.toString() ?: hook().name)
    }
}

/** The host starting a new chat session: [onStart] runs. */
class SessionHook(private val onStart: () -> Any?, private val mode: Int) : BaseSubHook() {
    override fun getTarget(): HookTarget? = JsonEntryParser.primary.parseHookTarget("actions.session_start.target")

    override fun beforeHooked(param: XC_MethodHook.MethodHookParam) {
        onStart()
    }
}

/** The host's message sink (the capture-response target): hands its receiver, the DataCenter, on. */
class CaptureResponseSubHook(private val onDataCenter: (Any) -> Unit) : BaseSubHook() {
    override fun getTarget(): HookTarget? = JsonEntryParser.primary.parseHookTarget("actions.capture_response_target.target")

    override fun beforeHooked(param: XC_MethodHook.MethodHookParam) {
        // A static target has no receiver, so nothing is handed on.
        param.thisObject?.let(onDataCenter)
    }
}

object RuntimeLookup {
    /** "xTry" for a host class lookup in [lpp]: null and a log line on failure. */
    fun runAndLogFailure(lpp: Any, label: String?, block: () -> Any?): Any? = LabeledRunner.run("lookup:$label", block)
}
