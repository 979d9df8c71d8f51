package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.LayoutDirection
import androidx.sqlite.SQLiteConnection
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// The names that WindowBoundsProvider.kt and MiscUtils.java give to library and app types.
typealias BiasAlignment = androidx.compose.ui.BiasAlignment
typealias VerticalBiasAlignment = androidx.compose.ui.BiasAlignment.Vertical
typealias HorizontalBiasAlignment = androidx.compose.ui.BiasAlignment.Horizontal
typealias ModifierChain = androidx.compose.ui.Modifier
typealias DensityInfo = androidx.compose.ui.unit.Density
typealias JsonObjectNode = JsonObject
typealias ConversationDaoImpl = ConversationDao_Impl

fun SimpleDensity(density: Float, fontScale: Float): DensityInfo = androidx.compose.ui.unit.Density(density, fontScale)

// The kinds' merged interfaces (window bounds of androidx.window, Compose layout environment).
interface WindowBoundsCalculator {
    fun computeWindowBounds(activity: Activity): Rect
    fun screenDensity(context: Context): Float
}
interface PackedSizeSource { fun packedSize(): Long }
interface LayoutEnvironment {
    val layoutDirection: LayoutDirection
    fun densityInfo(): DensityInfo
}
interface Cancellable { fun cancel() }
interface Releasable { fun release() }

object BoundsCalculatorCompanion { const val TAG = "BoundsHelper" }

object JsonValues {
    fun ofBoolean(value: Boolean) = JsonPrimitive(value)
    fun ofString(value: String?) = JsonPrimitive(value)
}

object JsonReaders {
    fun parseObject(json: String): JsonObject = JsonHelpers.parseObject(json)
    fun getBoolean(obj: JsonObject, key: String, default: Boolean) = JsonHelpers.boolean(obj, key, default)
    fun getString(obj: JsonObject, key: String) = JsonHelpers.string(obj, key)
}

object TextChecks { fun isBlank(text: String) = text.isBlank() }

// Classes that R8 merged beside the kinds; only their constructors and the state error are used.
class SharedOps(@JvmField val kind: Int) {
    companion object {
        @JvmStatic fun stateError(message: String): Nothing = throw IllegalStateException(message)
    }
}
class IndexedSelector(@JvmField val index: Int)

// The draft update (kind 0) that Room's performSuspending runs on its connection.
class ConversationStatement(@JvmField val kind: Int, @JvmField val value: String, @JvmField val conversationId: String) :
    (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        connection.prepare("UPDATE conversation SET draft_text = ? WHERE id = ?").use { statement ->
            statement.bindText(1, value)
            statement.bindText(2, conversationId)
            statement.step()
        }
        return androidx.room.util.getTotalChangedRows(connection)
    }
}

// MiscUtils' gradient brushes: Compose's Offset-taking factories are name-mangled for Java callers.
fun linearGradient(colors: List<Color>, start: Long, end: Long): Brush = Brush.linearGradient(colors, Offset(start), Offset(end))
fun radialGradient(colors: List<Color>, center: Long, radius: Float): Brush = Brush.radialGradient(colors, Offset(center), radius)
