/*
 * Bundles many unrelated helpers into one class that keeps two untyped slots, primary and
 * secondary, and reads them through casts that each method chooses. The constructor decides what
 * the slots hold, and only the methods that match that setup work; any other method fails its
 * cast. Some methods also replace a slot while they run. addSpan wraps the text on its first call,
 * and applyEditCommands stores each result as the new primary. lockFile and open manage a
 * FileChannel in secondary, and sortAndDispatch reuses a node array kept in secondary.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.autofill.AutofillManager
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.layout.OnGloballyPositionedModifier
import androidx.room.RoomDatabase
import com.elsalix.libterm.TerminalIdentity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.nio.channels.spi.AbstractInterruptibleChannel
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import kotlin.LazyThreadSafetyMode

open class CompositeHelper : DatabaseDriver, SpanCallback, PairEquality, Cancellable, TerminalBackend {
    /**
     * Main object for the current role, such as a SpannableWrapper, SavedStateStore, path string,
     * ObjectVector or TextValue.
     */
    var primary: Any? = null
    /**
     * Companion object for that role, such as a count map, EditBuffer, FileChannel, Lazy, cached
     * AutofillManager or the reusable node array.
     */
    var secondary: Any? = null

    /**
     * Fills the slots by kind code. 19 gives two MutableSlot objects, 21 gives an ObjectVector of
     * capacity 16 with a null secondary, 27 gives two empty LinkedHashMaps, and any other code
     * gives two FlagState(true).
     */
    constructor(kind: Int) {
        when (kind) {
            19 -> {
                this.primary = MutableSlot()
                this.secondary = MutableSlot()
            }

            21 -> {
                this.primary = ObjectVector(arrayOfNulls<LayoutNode>(16))
            }

            27 -> {
                this.primary = LinkedHashMap<Any?, Any?>()
                this.secondary = LinkedHashMap<Any?, Any?>()
            }

            else -> {
                this.primary = FlagState(true)
                this.secondary = FlagState(true)
            }
        }
    }

    constructor (
        primary: Any?,
        secondary: Any?,
    ) {
        this.primary = primary
        this.secondary = secondary
    }

    constructor(provisioners: CharSequence, unused: Int) {
        val reason = BuildToken.DEFAULT
        primary = provisioners
        secondary = reason
    }

    constructor (
        primary: Any?,
    ) {
        this.primary = primary
    }

    /**
     * The arguments are swapped: the driver goes to primary and the setup to secondary, which is
     * the layout open casts them to.
     */
    constructor(primary: ConnectionSetup, secondary: DatabaseDriver) {
        this.primary = secondary
        this.secondary = primary
    }

    /**
     * The InputMethodManager is looked up only on the first read of inputMethodManager. NONE mode
     * means the Lazy does no locking, so it suits single-thread use.
     */
    constructor(view: View) {
        this.primary = view
        this.secondary = lazy(LazyThreadSafetyMode.NONE) {
            (primary as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
    }

    constructor()

    companion object {
        @JvmField
        val DEFAULT: CompositeHelper = CompositeHelper(IndexedFunction(3), IndexedFunction(4))

        // Returns the smallest width, but returns 0 as soon as any width is zero or negative. For
        // example, [5, 3, 8] gives 3 and [5, 0, 8] gives 0.
        @JvmStatic
        fun minAvoidZero(widths: IntArray): Int {
            var min: Int = 2147483647 // Integer.MAX_VALUE
            for (i in widths.indices) {
                val w = widths[i]
                if (w <= 0) {
                    return 0
                }
                if (min > w) {
                    min = w
                }
            }
            // If min is still MAX_VALUE, no smaller width was seen, so an empty array gives 0; an
            // array holding only MAX_VALUE gives 0 as well.
            return if (min != 2147483647) min else 0
        }

        // Walks depth first, handling a parent's callbacks before its children's. Children are
        // visited even when their parent is not placed.
        @JvmStatic
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        fun remeasureRecursive(node: LayoutNode) {
            // Only placed nodes are visited; each modifier that wants position callbacks gets the
            // coordinates of its layout.
            if (node.isPlaced) {
                for (info in node.getModifierInfo()) {
                    val pending = info.modifier
                    if (pending is OnGloballyPositionedModifier) {
                        pending.onGloballyPositioned(info.coordinates)
                    }
                }
            }
            // Then the child layouts, whose callbacks are dispatched the same way.
            for (child in (node as androidx.compose.ui.node.LayoutNode).children) {
                remeasureRecursive(child)
            }
        }
    }

    override val spannable: Any?
        get() = primary as SpannableWrapper?

    override fun register(ll: SlotIdSet) {
        // The counts are cleared first, so the cap applies per call. With nine ids of one content
        // type, the first seven are kept and the eighth and ninth are removed.
        val counts = (secondary as TypeCountMap)
        counts.clear()
        // Walks a copy of the set in its order, so that ids can be removed on the way.
        for (obj in ll.toList()) {
            val type = (this.primary as ItemContentFactory).contentTypeOf(obj)
            val size = counts.getOrDefault(type, 0)
            // 每种内容类型最多保留 7 个
            if (size == 7) {
                ll.remove(obj)
            } else {
                counts.set(type, size + 1)
            }
        }
    }

    /**
     * Takes the items of the CompositeHelper in primary, asked with a null key. A negative
     * currentIndex returns those items unchanged; otherwise they are concatenated with the items
     * collected from the current table slot.
     */
    fun getInsertedItems(key: Int?): List<Any?> {
        val items = (primary as CompositeHelper).getInsertedItems(null)
        val table = (secondary as ItemTable)
        val index = table.currentIndex
        if (index < 0) return items
        return CollectionUtils.concat(
            ListUtils.collect(table, key, index, table.slotAt(table.slots, index)),
            items
        )
    }

    /**
     * compareAndSet(1, 1) is used only as a test here. The handle in primary is cancelled only
     * when that call on the AtomicInt in secondary returns false.
     */
    override fun cancel() {
        val secondary = this.secondary as AtomicInt
        if (!secondary.compareAndSet(1, 1)) {
            (this.primary as CancelHandle).cancel()
        }
    }

    /**
     * Every branch returns true, and flag value 4 in orient.flags skips the span. The first call
     * wraps source, keeping an existing Spannable and copying other text into a SpannableString.
     * Later calls ignore source and put their GlyphSpan on the text wrapped first.
     */
    override fun addSpan(source: CharSequence, start: Int, end: Int, orient: GlyphInfo): Boolean {
        if (((orient.flags) and 4) > 0) {
            return true
        } else {
            if (this.primary as SpannableWrapper? == null) {
                this.primary =
                    SpannableWrapper(if (source is Spannable) source else SpannableString(source))
            }
            this.secondary as SpanFactory
            val span = GlyphSpan(orient)
            (this.primary as SpannableWrapper).setSpan(span, start, end, 33)
            return true
        }
    }

    fun hasItems(): Boolean {
        val source = primary as CompositeHelper
        return source.hasItems()
    }

    /**
     * Two values count as equivalent when the factory gives them equal content types, which is the
     * same key register counts by.
     */
    override fun equivalent(a: Any?, b: Any?): Boolean {
        val factory = primary as ItemContentFactory
        val k1 = factory.contentTypeOf(a)
        val k2 = factory.contentTypeOf(b)
        return k1 == k2
    }

    /**
     * Dispatches on the enum ordinal. Ordinals 0 and 1 go to the LibsuBackend in primary, 2 goes
     * to the ShizukuBackend in secondary, and 3 returns BackendResult.DEFAULT. Any other ordinal
     * goes through MatchErrors.noBranch and yields null if that call returns.
     */
    override suspend fun runOnBackend(identity: TerminalIdentity): Any? {
        return when (identity.ordinal) {
            0, 1 -> (primary as com.elsalix.libterm.backend.libsu.LibsuBackend).runOnBackend(identity)

            2 -> {
                (secondary as com.elsalix.libterm.backend.shizuku.ShizukuBackend).runOnBackend(identity)
            }

            3 -> {
                BackendResult.DEFAULT
            }

            else -> {
                MatchErrors.noBranch()
                null
            }
        }
    }

    /**
     * 应用编辑指令至现有缓冲区
     */
    fun applyEditCommands(editCommands: List<EditCommand>): TextValue {
        var failedCommand: EditCommand? = null
        // 1. 异常捕获
        try {
            // 2. 遍历编辑指令阵列
            for (index in editCommands.indices) {
                val command: EditCommand = editCommands[index]
                failedCommand = command

                // 3. 将指令应用至现有缓冲区
                command.applyTo(secondary as EditBuffer)
            }
        } catch (e: Exception) {

            // 4. 异常回报 (拼接文本缓冲区数据, 复合区域, 选区 ...)
            val builder = StringBuilder()
            val length = (secondary as EditBuffer).text.length
            val composition = (secondary as EditBuffer).composition
            val failedBuffer = secondary as EditBuffer
            val selection = PackedRange.format(RangePacker.pack(failedBuffer.selectionStart, failedBuffer.selectionEnd))
            builder.append("Error while applying EditCommand batch to buffer (length=$length, composition=$composition, selection=$selection):")
            builder.append('\n')
            editCommands.joinTo(builder, "\n") { command ->
                (if (command === failedCommand) " > " else "   ") + command
            }
            // The original exception becomes the cause. primary still holds the previous
            // TextValue, because it is replaced only after every command succeeds.
            throw RuntimeException(builder.toString(), e)
        }

        val buffer = secondary as EditBuffer
        val text = AnnotatedText(buffer.text.toString())
        val resultBuffer = secondary as EditBuffer
        val packed = RangePacker.pack(resultBuffer.selectionStart, resultBuffer.selectionEnd)
        val selection = PackedRange(packed)
        // If the previous value's selection was reversed, the packed start and end are swapped so
        // the direction carries over. For example, buffer selection 2..5 becomes 5..2.
        val kept: PackedRange? = if (!PackedRange.isReversed((primary as TextValue).selection)) selection else null
        val finalSelection = kept?.packed ?: RangePacker.pack(PackedRange.endOf(packed), PackedRange.startOf(packed))
        val composition = (secondary as EditBuffer).composition

        // Storing the result makes it the previous value that the next batch checks for reversal.
        return TextValue(text, finalSelection, composition).also {
            this.primary = it
        }
    }

    /**
     * Increments the counter in primary and returns true unless the flag in secondary is set. Both
     * steps run under the instance monitor shared with unblock.
     */
    fun block(): Boolean {
        synchronized(this) {
            if (!(this.secondary as AtomicBoolean).get()) {
                (this.primary as AtomicInteger).incrementAndGet()
                return true
            }
        }
        return false
    }

    /**
     * Once the store is restored, returns its bundle for the key. Before that, reports through
     * StateErrors and returns null, in case the report returns.
     */
    fun consumeRestoredState(key: String): Bundle? {
        val store = this.primary as SavedStateStore
        if (store.isRestored) {
            return store.consumeRestoredStateForKey(key)
        }
        StateErrors.reportIllegalState("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state")
        return null
    }

    /**
     * Both group types are built by org.intellij.markdown.ast.impl.a, ITEM_TYPE becomes an
     * ItemNode, and every other type becomes a plain CompositeNode.
     */
    fun createElement(type: NodeType, children: ArrayList<Any?>): CompositeNode {
        this.secondary as BuildToken
        if (if (type == CompositeTypes.GROUP_TYPE) true else type == CompositeTypes.OTHER_GROUP_TYPE) {
            return org.intellij.markdown.ast.impl.a(type, children)
        }
        val itemType = CompositeTypes.ITEM_TYPE
        if (type == itemType) return ItemNode(itemType, children)
        return CompositeNode(type, children)
    }

    /**
     * TEXT ranges are cut at each newline into TEXT leaves and one-character LINE_BREAK leaves,
     * and empty text pieces are skipped. For example, text ab, two newlines, cd over 0..6 gives
     * TEXT 0..2, LINE_BREAK 2..3, LINE_BREAK 3..4 and TEXT 4..6.
     */
    fun splitIntoLines(type: NodeType, start: Int, end: Int): List<*> {
        val textType = TokenTypes.TEXT
        if (type == textType) {
            val mutableList = ArrayList<LeafNode>()
            var cur: Int = start
            while (cur < end) {
                this.secondary as BuildToken
                val source = this.primary as CharSequence
                // The search stops at end - 1, so a newline beyond the range is never used.
                val indexOf = run {
                    for (i in cur..(end - 1)) {
                        if (source[i] == '\n') {
                            return@run i
                        }
                    }
                    return@run -1
                }

                val nextLineStart: Int = if (indexOf != -1) {
                    indexOf
                } else {
                    // With no newline left, the loop ends and the code after it adds the remaining
                    // tail.
                    break
                }
                if (nextLineStart > cur) {
                    mutableList.add(LeafNode(textType, cur, nextLineStart))
                }
                cur = nextLineStart + 1
                mutableList.add(LeafNode(TokenTypes.LINE_BREAK, nextLineStart, cur))
            }
            if (end > cur) {
                mutableList.add(LeafNode(textType, cur, end))
            }
            return mutableList
        }
        return ListUtils.singletonList(LeafNode(type, start, end, 0))
    }

    /**
     * Sorts the pending nodes and copies them into the array from secondary, which grows to
     * max(16, count) when it is missing or too small. It then dispatches position callbacks for
     * attached nodes from the last index down to the first, clearing each slot as it goes.
     */
    fun sortAndDispatch() {
        val pendingNodes = this.primary as ObjectVector
        val comparator: NodeComparator = NodeComparator.INSTANCE
        pendingNodes.sortWith(comparator)
        var count: Int = pendingNodes.size
        var secondary: Array<LayoutNode?>? =
            this.secondary as Array<LayoutNode?>?
        if (secondary == null || secondary.size < count) {
            secondary = arrayOfNulls<LayoutNode>(Math.max(16, count))
        }
        // While dispatch runs, secondary is null. A call made from a callback therefore allocates
        // its own array, and this array is stored back at the end.
        this.secondary = null
        for (index in 0 until count) {
            secondary[index] = pendingNodes[index] as LayoutNode?
        }
        // The vector is cleared before any callback runs, so nodes queued during dispatch wait for
        // the next call.
        pendingNodes.clear()
        count--
        while (-1 < count) {
            val node = secondary[count]!!
            if (node.isAttached) {
                remeasureRecursive(node)
            }
            secondary[count] = null
            count--
        }
        this.secondary = secondary
    }

    /**
     * Resolves every name except ":memory:" to its database path. Then, holding the thread lock
     * and any file lock, it opens a connection through the driver in primary. The first open runs
     * ConnectionSetup.initialize; later opens set synchronous mode, configure the connection and
     * fire onOpen.
     */
    override fun open(s: String): DatabaseConnection {
        var finalName: String = s
        val setup = (this.secondary as ConnectionSetup)
        if (finalName != ":memory:") {
            finalName = setup.configuration.context.getDatabasePath(finalName).absolutePath
        }
        // The flag is true only for a file database that is neither initialized nor initializing,
        // and processLock is null-checked below.
        val res = FileLockHolder(finalName, !setup.isInitialized && !setup.isInitializing && finalName != ":memory:")
        val lock: ReentrantLock = res.threadLock
        lock.lock()
        try {
            val fileLock: CompositeHelper? = res.processLock
            // 只有文件加锁失败时才包装异常
            try {
                fileLock?.lockFile()
            } catch (e: Throwable) {
                throw IllegalStateException(
                    "Unable to open database '" + finalName + "'. Was a proper path / name used in Room's database builder?",
                    e
                )
            }
            val connection: DatabaseConnection = try {
                // A ReentrantLock lets the same thread re-enter during initialize, and
                // isInitializing is what rejects that recursion.
                if (setup.isInitializing) {
                    throw IllegalStateException(
                        "Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?"
                    )
                }
                val opened = (this.primary as DatabaseDriver).open(finalName)
                if (!setup.isInitialized) {
                    try {
                        // Clearing the flag in finally lets a later open retry after a failed
                        // initialize.
                        setup.isInitializing = true
                        ConnectionSetup.initialize(setup, opened)
                    } finally {
                        setup.isInitializing = false
                    }
                } else {
                    if (setup.configuration.journalMode == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING) {
                        SqlUtils.execSql(opened, "PRAGMA synchronous = NORMAL")
                    } else {
                        SqlUtils.execSql(opened, "PRAGMA synchronous = FULL")
                    }
                    ConnectionSetup.configure(opened)
                    setup.callbacks.onOpen(opened)
                }
                opened
            } catch (e: Throwable) {
                // Closing the channel releases its file lock before the error is rethrown.
                if (fileLock != null) {
                    val channel: AbstractInterruptibleChannel? = fileLock.secondary as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            fileLock.secondary = null
                        }
                    }
                }
                throw e
            }
            // The channel is also closed on success, so the file lock covers only the open and
            // setup steps.
            if (fileLock != null) {
                val channel: AbstractInterruptibleChannel? = fileLock.secondary as FileChannel?
                if (channel != null) {
                    try {
                        channel.close()
                    } finally {
                        fileLock.secondary = null
                    }
                }
            }
            return connection
        } finally {
            lock.unlock()
        }
    }

    val inputMethodManager: InputMethodManager
        get() = (this.secondary as Lazy<*>).value as InputMethodManager

    val focusManager: FocusState
        get() = (this.secondary as SnapshotValue).value as FocusState

    /**
     * Caches the manager in secondary after the first successful lookup from the Context in
     * primary. A failed lookup reports through StateErrors, returns null and leaves the cache
     * empty, so the next read tries again.
     */
    val autofillManager: AutofillManager?
        get() {
            val cur: AutofillManager? = this.secondary as AutofillManager?
            if (cur == null) {
                val systemService: AutofillManager? =
                    (this.primary as Context).getSystemService(AutofillManager::class.java)
                if (systemService != null) {
                    this.secondary = systemService
                    return systemService
                }
                StateErrors.reportIllegalState("Could not locate AutofillManager from context")
                return null
            }
            return cur
        }

    fun getSavedStateProvider(key: String): StateProvider? {
        val store = this.primary as SavedStateStore
        return store.getSavedStateProvider(key)
    }

    /**
     * Opens the file at the path in primary, creating parent directories first, and takes an
     * exclusive lock on its channel. FileChannel.lock blocks until the lock is free. Nothing
     * happens while secondary already holds a channel. On failure the channel is closed, secondary
     * is cleared and an IllegalStateException names the path.
     */
    @Throws(IOException::class)
    fun lockFile() {
        val path_ = this.primary as String

        if (secondary as FileChannel? == null) {
            try {
                val dbFile: File = File(path_)
                dbFile.parentFile?.let { it.mkdirs() }

                val fileChannel: FileOutputStream = FileOutputStream(dbFile)
                secondary = fileChannel.channel

                (secondary as FileChannel?)?.lock()
            } catch (ex: Throwable) {
                val channel: AbstractInterruptibleChannel? = secondary as FileChannel?
                channel?.close()
                this.secondary = null
                throw IllegalStateException(
                    "Unable to lock file: '$path_'.", ex
                )
            }
        }
    }

    /**
     * Below API 27 nothing is called. At API 27 and above, a null from autofillManager makes !!
     * throw.
     */
    fun notifyVisibilityChanged(view: View, virtualId: Int, visible: Boolean) {
        if (Build.VERSION.SDK_INT >= 27) {
            autofillManager!!.notifyViewVisibilityChanged(
                view,
                virtualId,
                visible
            )
        }
    }

    /**
     * Result code 0 posts a ready task with the typeface, and any other code posts a failure task
     * carrying that code; both go through the executor in secondary.
     */
    fun dispatchTypefaceResult(result: TypefaceResult) {
        val executor = this.secondary as CallbackExecutor
        val callback = this.primary as TypefaceCallback
        val resultCode = result.resultCode
        if (resultCode == 0) {
            val typeface = result.typeface
            executor.execute(TypefaceReadyTask(0, callback, typeface))
            return
        }
        executor.execute(TypefaceFailedTask(callback, resultCode))
    }

    /**
     * The same SavedStateStore in primary also backs consumeRestoredState, getSavedStateProvider
     * and registerAutoRecreate.
     */
    fun registerSavedStateProvider(key: String, provider: StateProvider) {
        val store = this.primary as SavedStateStore
        store.registerSavedStateProvider(key, provider)
    }

    fun registerAutoRecreate(recreated: Class<out AutoRecreated>) {
        val store = this.primary as SavedStateStore
        // Fails early if the class lacks a no-argument constructor, which recreation needs, and
        // after onSaveInstanceState.
        store.runOnNextRecreation(recreated)
    }

    /**
     * Each unblock must pair with an earlier block. The decrement runs first, so an extra call
     * leaves the counter at -1 when error throws IllegalStateException.
     */
    fun unblock() {
        synchronized(this) {
            (this.primary as AtomicInteger).decrementAndGet()
            if ((this.primary as AtomicInteger).get() < 0) {
                error("Unbalanced call to unblock() detected.")
            }
        }
    }

}
