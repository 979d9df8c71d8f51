package unnamed

import android.graphics.Typeface
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.provider.FontsContractCompat
import androidx.emoji2.text.TypefaceEmojiRasterizer
import androidx.room.DatabaseConfiguration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.elsalix.libterm.Success
import com.elsalix.libterm.TerminalAuthResult
import java.util.concurrent.locks.ReentrantLock
import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.MarkdownTokenTypes
import org.intellij.markdown.ast.LeafASTNode
import org.intellij.markdown.ast.ASTNode
import org.intellij.markdown.ast.impl.ListItemCompositeNode

// The names that CompositeHelper.kt gives to library types (Room's driver, emoji2, Compose text
// input and layout, savedstate, the markdown AST builder, core's font callbacks).
typealias DatabaseDriver = androidx.sqlite.SQLiteDriver
typealias DatabaseConnection = SQLiteConnection
typealias AtomicInt = java.util.concurrent.atomic.AtomicInteger
typealias MutableSlot = kotlin.jvm.internal.Ref.ObjectRef<Any?>
typealias ObjectVector = MutableVector<Any?>
typealias SlotIdSet = androidx.compose.ui.layout.SubcomposeSlotReusePolicy.SlotIdsSet
typealias TypeCountMap = androidx.collection.MutableObjectIntMap<Any?>
typealias CancelHandle = Cancellable
typealias GlyphInfo = TypefaceEmojiRasterizer
typealias SpannableWrapper = android.text.SpannableString
typealias SpanFactory = androidx.emoji2.text.EmojiCompat.SpanFactory
typealias GlyphSpan = androidx.emoji2.text.TypefaceEmojiSpan
typealias EditCommand = androidx.compose.ui.text.input.EditCommand
typealias TextValue = TextFieldValue
// The edit buffer is reached through its public owner, the processor: a command is applied through
// it, and the buffer's text, selection and composition are read from its value.
typealias EditBuffer = EditProcessor
typealias PackedRange = TextRange
typealias AnnotatedText = androidx.compose.ui.text.AnnotatedString
typealias SavedStateStore = androidx.savedstate.SavedStateRegistry
typealias StateProvider = androidx.savedstate.SavedStateRegistry.SavedStateProvider
typealias AutoRecreated = androidx.savedstate.SavedStateRegistry.AutoRecreated
typealias NodeType = org.intellij.markdown.IElementType
typealias CompositeNode = org.intellij.markdown.ast.CompositeASTNode
typealias ItemNode = org.intellij.markdown.ast.impl.ListItemCompositeNode
typealias TokenTypes = MarkdownTokenTypes
typealias CompositeTypes = ElementTypeHolder
typealias LeafNode = LeafASTNode
typealias SnapshotValue = androidx.compose.runtime.State<*>
typealias FocusState = androidx.compose.ui.focus.FocusManager
typealias CallbackExecutor = java.util.concurrent.Executor
typealias TypefaceCallback = FontsContractCompat.FontRequestCallback
// The positioned-callback dispatch reaches nodes through their public face.
typealias LayoutNode = LayoutInfo

fun ObjectVector(content: Array<*>): ObjectVector = MutableVector(content.size)

fun LeafNode(type: NodeType, start: Int, end: Int, unused: Int) = LeafASTNode(type, start, end)

@Suppress("UNCHECKED_CAST")
fun CompositeNode(type: NodeType, children: ArrayList<Any?>) = CompositeNode(type, children as List<ASTNode>)

@Suppress("UNCHECKED_CAST")
fun ItemNode(type: NodeType, children: ArrayList<Any?>) = ListItemCompositeNode(children as List<ASTNode>)

val MarkdownTokenTypes.Companion.LINE_BREAK get() = MarkdownTokenTypes.EOL
val MarkdownElementTypes.GROUP_TYPE get() = MarkdownElementTypes.UNORDERED_LIST
val MarkdownElementTypes.OTHER_GROUP_TYPE get() = MarkdownElementTypes.ORDERED_LIST
val MarkdownElementTypes.ITEM_TYPE get() = MarkdownElementTypes.LIST_ITEM

fun EditCommand.applyTo(buffer: EditBuffer) {
    buffer.apply(listOf(this))
}
val EditBuffer.text get() = toTextFieldValue().annotatedString
val EditBuffer.composition get() = toTextFieldValue().composition
val EditBuffer.selectionStart get() = toTextFieldValue().selection.start
val EditBuffer.selectionEnd get() = toTextFieldValue().selection.end

object RangePacker { fun pack(start: Int, end: Int) = TextRange(start, end) }
fun PackedRange(packed: TextRange) = packed
val PackedRange.packed get() = this
fun TextRange.Companion.format(range: TextRange) = range.toString()
fun TextRange.Companion.isReversed(range: TextRange) = range.reversed
fun TextRange.Companion.startOf(range: TextRange) = range.start
fun TextRange.Companion.endOf(range: TextRange) = range.end

/** Bit 4: the emoji is better drawn by the system font. */
val GlyphInfo.flags: Int get() = if (isPreferredSystemRender) 4 else 0

// The kinds' merged interfaces.
interface SpanCallback {
    val spannable: Any?
    fun addSpan(source: CharSequence, start: Int, end: Int, orient: GlyphInfo): Boolean
}
fun interface ItemContentFactory { fun contentTypeOf(key: Any?): Any? }

/** Room's connection manager as its driver wrapper (open) reads it. */
interface ConnectionSetup {
    val configuration: DatabaseConfiguration
    val isInitialized: Boolean
    var isInitializing: Boolean
    val callbacks: OpenCallbacks
    fun initialize(connection: SQLiteConnection)
    fun configure(connection: SQLiteConnection)

    fun interface OpenCallbacks { fun onOpen(connection: SQLiteConnection) }

    companion object {
        fun initialize(setup: ConnectionSetup, connection: SQLiteConnection) = setup.initialize(connection)
        /** Room's per-connection setting: writers wait up to 3 s for a locked database. */
        fun configure(connection: SQLiteConnection) = connection.execSQL("PRAGMA busy_timeout = 3000")
    }
}

/** Room's per-database lock: a thread lock, and a file lock across processes when asked. */
class FileLockHolder(path: String, processLock: Boolean) {
    val threadLock = ReentrantLock()
    val processLock: CompositeHelper? = if (processLock) CompositeHelper("$path.lck") else null
}

object SqlUtils { fun execSql(connection: SQLiteConnection, sql: String) = connection.execSQL(sql) }

/** A font request's outcome: the typeface, or the failure code (0 is success). */
class TypefaceResult(val typeface: Typeface?, val resultCode: Int)

class TypefaceReadyTask(kind: Int, private val callback: TypefaceCallback, private val typeface: Typeface?) : Runnable {
    override fun run() = callback.onTypefaceRetrieved(typeface)
}

class TypefaceFailedTask(private val callback: TypefaceCallback, private val resultCode: Int) : Runnable {
    override fun run() = callback.onTypefaceRequestFailed(resultCode)
}

// Classes that R8 merged beside the kinds; only their constructors and constants are used.
class FlagState(@JvmField val value: Boolean)
class IndexedFunction(@JvmField val index: Int)
class BuildToken private constructor() {
    companion object { @JvmField val DEFAULT = BuildToken() }
}

object BackendResult { @JvmField val DEFAULT: TerminalAuthResult = Success }

object MatchErrors { fun noBranch(): Nothing = throw NoWhenBranchMatchedException() }

object StateErrors { fun reportIllegalState(message: String): Nothing = throw IllegalStateException(message) }

/** A slot table read at its current group: its slots, and the items inserted under a key. */
interface ItemTable {
    val currentIndex: Int
    val slots: Array<Any?>
    fun slotAt(slots: Array<Any?>, index: Int): Any?
    fun collect(key: Int?, index: Int, slot: Any?): List<Any?>
}

object ListUtils {
    fun singletonList(value: Any?) = listOf(value)
    fun collect(table: ItemTable, key: Int?, index: Int, slot: Any?) = table.collect(key, index, slot)
}

object CollectionUtils { fun concat(first: List<Any?>, second: List<Any?>) = first + second }

/** Orders layout nodes parents first, the order in which positions are dispatched. */
class NodeComparator : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?) = depth(a as LayoutNode) - depth(b as LayoutNode)

    private fun depth(node: LayoutNode): Int = node.parentInfo?.let { depth(it) + 1 } ?: 0

    companion object { @JvmField val INSTANCE = NodeComparator() }
}
