package unnamed

import com.elsalix.nexus.agentic.mod.feat.ConfigLookup
import de.robv.android.xposed.XC_MethodHook
import de.robv.android.xposed.XposedBridge
import de.robv.android.xposed.XposedHelpers
import de.robv.android.xposed.callbacks.XC_LoadPackage.LoadPackageParam
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** One unit of hooks the runner installs into a loaded package. */
fun interface PackageHook {
    fun hook(lpp: LoadPackageParam)
}

/**
 * A hooked method, as the config names it:
 * `{"class_name": "...", "method_name": "...", "param_types": ["java.lang.String", "int"]}`.
 */
data class HookTarget(val className: String, val methodName: String, val paramTypes: List<String>) {
    companion object {
        /**
         * class_name and method_name must be present, or getValue throws; without param_types the
         * list is empty, which targets a method with no parameters.
         */
        fun parse(element: JsonElement): HookTarget {
            val obj = element.jsonObject
            return HookTarget(
                obj.getValue("class_name").jsonPrimitive.content,
                obj.getValue("method_name").jsonPrimitive.content,
                obj["param_types"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty(),
            )
        }
    }
}

/** Reads the hook target at a config path; throws when it is missing or malformed. */
class ParseHookTargetTask(private val lookup: ConfigLookup, private val path: String) : () -> HookTarget {
    /**
     * A path with no element throws IllegalArgumentException with the path in its message; a
     * malformed element throws from HookTarget.parse.
     */
    override fun invoke(): HookTarget = HookTarget.parse(requireNotNull(ConfigLookup.getElement(path)) { "no target at $path" })
}

/** Looks up an additional field the module set on a host object (the "injected" tag). */
class TagLookupTask(private val kind: Int, private val obj: Any, private val key: String) : () -> Any? {
    /**
     * Null when no field was set under key on this object.
     */
    override fun invoke(): Any? = XposedHelpers.getAdditionalInstanceField(obj, key)
}

object AppLogger {
    @JvmStatic
    fun warn(tag: String, message: String) = XposedBridge.log("[$tag] $message")

    @JvmStatic
    fun report(message: String) = warn("Nexus", message)
}

/** "xTry": runs block; on a throwable logs it under label and returns null. */
object LabeledRunner {
    /**
     * runCatching also catches Errors and CancellationException; a failure and a block that
     * returns null both give null.
     */
    @JvmStatic
    fun run(label: String, block: () -> Any?): Any? =
        runCatching(block).onFailure { AppLogger.warn("xTry", "$label failed: ${it.message ?: it}") }.getOrNull()
}

fun safeCall(label: String, block: () -> Any?): Any? = LabeledRunner.run(label, block)

fun runSafely(label: String, block: () -> Any?): Any? = LabeledRunner.run(label, block)

/** A hook on one config-named method whose before-callback is [beforeHooked]. */
abstract class BaseSubHook : PackageHook {
    abstract fun getTarget(): HookTarget?

    open fun beforeHooked(param: XC_MethodHook.MethodHookParam) {}

    override fun hook(lpp: LoadPackageParam) {
        // parseHookTarget already logged a missing target.
        val target = getTarget() ?: return
        with(ComposeXposedHelpers) {
            lpp.hookMethod(target.className, target.methodName, target.paramTypes.toTypedArray(),
                before = { beforeHooked(it as XC_MethodHook.MethodHookParam) })
        }
    }
}

/** A hook whose work the host's own calls drive; named for its events. */
abstract class BaseHook {
    /**
     * This is the runtime subclass's simple name, so each hook reports under its own name; an
     * anonymous subclass gives an empty name.
     */
    val hookName: String get() = javaClass.simpleName
}

class TextStreamSession(val turnId: Long, val dialogId: String) {
    var lastText: String = ""
    var firstChunkReported = false
    var finalizedReported = false
}

/** The adapter method that routes an instruction, as the config names it. */
fun detectRouteKey(): String? = ConfigLookup.getString("actions.render_text_stream_card.business.route_method")
