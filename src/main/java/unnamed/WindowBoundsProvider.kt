/*
 * Computes an activity's window bounds in a way chosen by the integer kind, and implements the
 * other interface methods without reading kind. Kind 4 measures the default display and widens it
 * by the navigation bar. Kind 5 reads the hidden window configuration by reflection, then corrects
 * for the navigation bar and display cutout. Every other kind reads the configuration's bounds and
 * falls back to the shared kind-5 instance. The companion holds shared instances, alignment
 * constants and static helpers that turn AppState into JSON and back, store it under app.state,
 * and run a ConversationStatement against the conversation database.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.util.Log
import android.view.DisplayCutout

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection

import com.elsalix.nexus.agentic.app.conversation.ConversationRepo
import com.elsalix.nexus.agentic.repo.AgenticRepositories

import java.lang.reflect.InvocationTargetException

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * kind is fixed at construction and read only by computeWindowBounds. There, 4 and 5 have their
 * own branches, and any other value, such as 2 or 29, takes the reflective getBounds branch.
 */
open class WindowBoundsProvider(@JvmField val kind: Int) :
    WindowBoundsCalculator, PackedSizeSource, LayoutEnvironment, Cancellable, Releasable {

    /**
     * Returns the same constant for every instance, whatever its kind.
     */
    override fun packedSize(): Long {
        return 9205357640488583168L
    }

    override fun release() {}

    /**
     * Each call builds a new Rect from the activity's current window manager, resources and
     * multi-window state; nothing is cached between calls.
     */
    override fun computeWindowBounds(activity: Activity): Rect {
        var navigationBarHeight = 0
        var cutout: DisplayCutout? = null
        return when (kind) {
            4 -> {
                val rect = Rect()
                val defaultDisplay = activity.windowManager.defaultDisplay
                // Starts from the display's rect size; the steps below may stretch one edge out to
                // the real display size.
                defaultDisplay.getRectSize(rect)
                // In multi-window mode the rect is returned as the display reports it, with no
                // navigation bar adjustment.
                if (!activity.isInMultiWindowMode) {
                    val point = Point()
                    defaultDisplay.getRealSize(point)
                    val resources = activity.resources
                    val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                    // getIdentifier returns 0 when the platform has no such dimension; the height
                    // then stays 0 and the edges are compared unchanged.
                    if (identifier > 0) {
                        navigationBarHeight = resources.getDimensionPixelSize(identifier)
                    }
                    // The bottom grows only if it then lands exactly on the real height, e.g.
                    // bottom 2280 plus a 120 bar equals 2400. Otherwise the same test is tried on
                    // the right edge, and if neither edge matches, the rect is kept.
                    val bottom = rect.bottom + navigationBarHeight
                    if (bottom == point.y) {
                        rect.bottom = bottom
                    } else {
                        val right = rect.right + navigationBarHeight
                        if (right == point.x) {
                            rect.right = right
                        }
                    }
                }
                rect
            }
            5 -> {
                val rect = Rect()
                val configuration = activity.resources.configuration
                try {
                    // Reads the hidden windowConfiguration field by reflection. Multi-window mode
                    // takes its getBounds, and full-window mode takes its getAppBounds.
                    val declaredField = Configuration::class.java.getDeclaredField("windowConfiguration")
                    declaredField.isAccessible = true
                    val windowConfiguration = declaredField.get(configuration)
                    if (activity.isInMultiWindowMode) {
                        val bounds = windowConfiguration.javaClass.getDeclaredMethod("getBounds").invoke(windowConfiguration)
                        rect.set(bounds as Rect)
                    } else {
                        val bounds = windowConfiguration.javaClass.getDeclaredMethod("getAppBounds").invoke(windowConfiguration)
                        rect.set(bounds as Rect)
                    }
                } catch (e: Exception) {
                    // Only the four reflection failures are logged and replaced by the display's
                    // rect size; any other exception propagates to the caller.
                    if (e !is NoSuchFieldException && e !is NoSuchMethodException
                        && e !is IllegalAccessException && e !is InvocationTargetException
                    ) {
                        throw e
                    }
                    Log.w(BoundsCalculatorCompanion.TAG, e)
                    activity.windowManager.defaultDisplay.getRectSize(rect)
                }
                val defaultDisplay = activity.windowManager.defaultDisplay
                val point = Point()
                defaultDisplay.getRealSize(point)
                if (!activity.isInMultiWindowMode) {
                    val resources = activity.resources
                    val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                    val dimensionPixelSize = if (identifier > 0) {
                        resources.getDimensionPixelSize(identifier)
                    } else {
                        0
                    }
                    val bottom = rect.bottom + dimensionPixelSize
                    if (bottom == point.y) {
                        rect.bottom = bottom
                    } else {
                        val right = rect.right + dimensionPixelSize
                        if (right == point.x) {
                            rect.right = right
                        } else if (rect.left == dimensionPixelSize) {
                            rect.left = 0
                        }
                    }
                }
                // Cutout correction runs only in full-window mode, and only while the rect is
                // still smaller than the real size in width or height.
                if ((rect.width() < point.x || rect.height() < point.y) && !activity.isInMultiWindowMode) {
                    // read the display cutout from the hidden DisplayInfo of the default display
                    try {
                        // Builds a hidden DisplayInfo, fills it through the display's
                        // getDisplayInfo and reads its displayCutout field, all by reflection; a
                        // non-cutout value leaves cutout null.
                        val constructor = Class.forName("android.view.DisplayInfo").getConstructor()
                        constructor.isAccessible = true
                        val displayInfo = constructor.newInstance()
                        val displayClass = defaultDisplay.javaClass
                        val declaredMethod = displayClass.getDeclaredMethod("getDisplayInfo", displayInfo.javaClass)
                        declaredMethod.isAccessible = true
                        declaredMethod.invoke(defaultDisplay, displayInfo)
                        val declaredField = displayInfo.javaClass.getDeclaredField("displayCutout")
                        declaredField.isAccessible = true
                        val value = declaredField.get(displayInfo)
                        if (value is DisplayCutout) {
                            cutout = value
                        }
                    } catch (e: Exception) {
                        // As above, only reflection failures are logged and swallowed, leaving
                        // cutout null so no edge is corrected; other exceptions are rethrown.
                        if (e !is ClassNotFoundException && e !is NoSuchMethodException
                            && e !is NoSuchFieldException && e !is IllegalAccessException
                            && e !is InvocationTargetException
                            && e !is InstantiationException
                        ) {
                            throw e
                        }
                        Log.w(BoundsCalculatorCompanion.TAG, e)
                    }
                    // Each edge is checked on its own. An edge whose gap to the display border
                    // equals that side's safe inset is pushed to the border, e.g. top 80 with
                    // safeInsetTop 80 becomes 0, and bottom 2300 with real height 2400 and
                    // safeInsetBottom 100 becomes 2400.
                    if (cutout != null) {
                        if (rect.left == cutout.safeInsetLeft) {
                            rect.left = 0
                        }
                        if (point.x - rect.right == cutout.safeInsetRight) {
                            val right = rect.right
                            rect.right = cutout.safeInsetRight + right
                        }
                        if (rect.top == cutout.safeInsetTop) {
                            rect.top = 0
                        }
                        if (point.y - rect.bottom == cutout.safeInsetBottom) {
                            val bottom = rect.bottom
                            rect.bottom = cutout.safeInsetBottom + bottom
                        }
                    }
                }
                rect
            }
            else -> {
                // Every kind other than 4 and 5 lands here, and the returned Rect is a fresh copy
                // of the configuration's getBounds.
                val configuration = activity.resources.configuration
                val rect = try {
                    val declaredField = Configuration::class.java.getDeclaredField("windowConfiguration")
                    declaredField.isAccessible = true
                    val windowConfiguration = declaredField.get(configuration)
                    val bounds = windowConfiguration.javaClass.getDeclaredMethod("getBounds").invoke(windowConfiguration)
                    Rect(bounds as Rect)
                } catch (e: Exception) {
                    if (e !is NoSuchFieldException && e !is NoSuchMethodException
                        && e !is IllegalAccessException && e !is InvocationTargetException
                    ) {
                        throw e
                    }
                    Log.w(BoundsCalculatorCompanion.TAG, e)
                    // Falls back to the shared kind-5 instance, which takes the kind-5 branch and
                    // so cannot come back here.
                    configurationBoundsCalculator.computeWindowBounds(activity)
                }
                rect
            }
        }
    }

    override fun cancel() {}

    /**
     * Reads density from the given context's display metrics, independent of kind.
     */
    override fun screenDensity(context: Context): Float {
        return context.resources.displayMetrics.density
    }

    /**
     * Appends wrapContentSize with the alignment after everything already in the chain, and
     * returns the new chain.
     */
    open fun align(modifier: ModifierChain, alignment: BiasAlignment): ModifierChain {
        return modifier.then(Modifier.wrapContentSize(alignment))
    }

    /**
     * Returns false for every item and every kind; since the method is open, subclasses may
     * override it.
     */
    open fun matches(item: Any): Boolean {
        return false
    }

    override val layoutDirection: LayoutDirection
        get() = defaultLayoutDirection

    /**
     * Returns the one shared SimpleDensity built from 1.0f and 1.0f, never a new object.
     */
    override fun densityInfo(): DensityInfo {
        return unitDensity
    }

    companion object {
        /**
         * Alignment constants built from biases -1, 0 and 1: nine two-axis ones covering every
         * pair, then three vertical and three horizontal single-axis ones.
         */
        @JvmField val topStart = BiasAlignment(-1.0f, -1.0f)
        @JvmField val topCenter = BiasAlignment(0.0f, -1.0f)
        @JvmField val topEnd = BiasAlignment(1.0f, -1.0f)
        @JvmField val centerStart = BiasAlignment(-1.0f, 0.0f)
        @JvmField val center = BiasAlignment(0.0f, 0.0f)
        @JvmField val centerEnd = BiasAlignment(1.0f, 0.0f)
        @JvmField val bottomStart = BiasAlignment(-1.0f, 1.0f)
        @JvmField val bottomCenter = BiasAlignment(0.0f, 1.0f)
        @JvmField val bottomEnd = BiasAlignment(1.0f, 1.0f)
        @JvmField val top = VerticalBiasAlignment(-1.0f)
        @JvmField val centerVertically = VerticalBiasAlignment(0.0f)
        @JvmField val bottom = VerticalBiasAlignment(1.0f)
        @JvmField val start = HorizontalBiasAlignment(-1.0f)
        @JvmField val centerHorizontally = HorizontalBiasAlignment(0.0f)
        @JvmField val end = HorizontalBiasAlignment(1.0f)
        /**
         * Shared providers, one per listed kind. Only kinds 4 and 5 get their own bounds logic,
         * and configurationBoundsCalculator also serves as the fallback of the reflective branch.
         */
        @JvmField val providerKind2 = WindowBoundsProvider(2)
        @JvmField val providerKind3 = WindowBoundsProvider(3)
        @JvmField val displayBoundsCalculator = WindowBoundsProvider(4)
        @JvmField val configurationBoundsCalculator = WindowBoundsProvider(5)
        @JvmField val providerKind6 = WindowBoundsProvider(6)
        @JvmField val providerKind7 = WindowBoundsProvider(7)
        @JvmField val sharedOps = SharedOps(10)
        @JvmField val providerKind9 = WindowBoundsProvider(9)
        @JvmField val selector0 = IndexedSelector(0)
        @JvmField val selector1 = IndexedSelector(1)
        @JvmField val selector2 = IndexedSelector(2)
        @JvmField val providerKind11 = WindowBoundsProvider(11)
        @JvmField val providerKind12 = WindowBoundsProvider(12)
        @JvmField val providerKind13 = WindowBoundsProvider(13)
        @JvmField val providerKind14 = WindowBoundsProvider(14)
        @JvmField val providerKind15 = WindowBoundsProvider(15)
        @JvmField val providerKind16 = WindowBoundsProvider(16)
        @JvmField val providerKind17 = WindowBoundsProvider(17)
        @JvmField val providerKind18 = WindowBoundsProvider(18)
        @JvmField val providerKind19 = WindowBoundsProvider(19)
        @JvmField val providerKind20 = WindowBoundsProvider(20)
        @JvmField val providerKind21 = WindowBoundsProvider(21)
        @JvmField val providerKind22 = WindowBoundsProvider(22)
        @JvmField val providerKind23 = WindowBoundsProvider(23)
        @JvmField val providerKind24 = WindowBoundsProvider(24)
        @JvmField val providerKind25 = WindowBoundsProvider(25)
        @JvmField val providerKind27 = WindowBoundsProvider(27)
        @JvmField val defaultLayoutDirection = LayoutDirection.Ltr
        @JvmField val unitDensity = SimpleDensity(1.0f, 1.0f)
        @JvmField val providerKind28 = WindowBoundsProvider(28)
        @JvmField val providerKind29 = WindowBoundsProvider(29)

        /**
         * Writes the four AppState fields as one JSON object, under the same keys that
         * decodeAppState reads back.
         */
        @JvmStatic
        fun encodeAppState(state: AppState): String {
            val map = mapOf(
                Pair("onboarding_completed", JsonValues.ofBoolean(state.onboardingCompleted)),
                Pair("startup_assistant_ui", JsonValues.ofString(state.startupAssistantUi)),
                Pair("last_opened_agent_id", JsonValues.ofString(state.lastOpenedAgentId)),
                Pair("last_opened_conversation_id", JsonValues.ofString(state.lastOpenedConversationId))
            )
            return JsonObjectNode(map).toString()
        }

        @JvmStatic
        fun decodeAppState(json: String): AppState {
            val jsonObject = JsonReaders.parseObject(json)
            val onboardingCompleted = JsonReaders.getBoolean(jsonObject, "onboarding_completed", false)
            val startupUi = JsonReaders.getString(jsonObject, "startup_assistant_ui")
            val startupAssistantUi = if (TextChecks.isBlank(startupUi)) "auto" else startupUi
            val agentId = JsonReaders.getString(jsonObject, "last_opened_agent_id")
            val lastOpenedAgentId = if (TextChecks.isBlank(agentId)) "main" else agentId
            val conversationId = JsonReaders.getString(jsonObject, "last_opened_conversation_id")
            // Constructor order differs from the JSON key order: UI, agent id, conversation id,
            // then the onboarding flag.
            return AppState(startupAssistantUi, lastOpenedAgentId, conversationId, onboardingCompleted)
        }

        @JvmStatic
        suspend fun writeAppState(value: String) {
            // The update lambda ignores whatever is stored under app.state and yields value, so
            // the whole string replaces it.
            AgenticRepositories.updateJson("app.state") { value }
        }

        @JvmStatic
        suspend fun updateConversation(conversationId: String, value: String) {
            val database = ConversationRepo.database
            if (database != null) {
                // Casts the DAO to ConversationDaoImpl to reach its db; any other DAO type throws
                // ClassCastException here.
                val roomDatabase = (database.conversationDao() as ConversationDaoImpl).db
                // The Room call receives this coroutine's continuation, and the lambda's return
                // value decides whether the caller suspends or resumes at once.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    androidx.room.util.a.b(
                        ConversationStatement(0, value, conversationId),
                        roomDatabase,
                        continuation,
                        false,
                        true
                    )
                }
                return
            }
            // Reached only when ConversationRepo.database is null, since the branch above returns.
            SharedOps.stateError("ConversationRepo.init(context) must be called before use.")
        }
    }
}
