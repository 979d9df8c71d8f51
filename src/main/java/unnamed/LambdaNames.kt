package unnamed

// The names that the decompiled Kotlin files (the R8-merged lambda files RepoWriteLambda,
// RepoDeleteLambda, DispatchLambda4/5, ComposeXposedHelpers, SettingsContentProvider) give to the
// standard library's and Compose's helpers, to the settings codecs and stores and to the rule fields.
typealias McpServerListState = McpSettingsState
typealias StoreIds = com.elsalix.nexus.store.StoreRegistry
typealias KeyedEntry = ToolRecord
typealias StoredEntry = ToolRecord
typealias EntryListStore = EntryCodec

val androidx.compose.ui.text.AnnotatedString.plainText: String get() = text

val RuleDto.key: String get() = ruleId
val RuleDto.label: String get() = ruleName
val RuleDto.entries: List<*> get() = patterns

object RuleListCodec {
    /**
     * Copied into a new ArrayList, so callers can change the list freely.
     */
    fun parse(json: String): ArrayList<RuleDto> = ArrayList(SettingsCodec.parseExecutionRules(json))
    fun encode(rules: List<RuleDto>): String = SettingsCodec.encodeExecutionRules(rules)
}

/** The custom tools' list codec (tools.custom) under DispatchLambda4's and DispatchLambda5's names. */
object EntryCodec {
    /**
     * DEFAULT is the same instance as format.
     */
    val format: MiscUtils = MiscUtils.LIST_FACTORY
    val DEFAULT: MiscUtils = format
    /**
     * Elements that are not ToolRecords are dropped rather than failing the decode.
     */
    fun decode(format: MiscUtils, json: String): List<ToolRecord> = MiscUtils.parseTools(format, json).filterIsInstance<ToolRecord>()
    fun encode(entries: List<ToolRecord>): String = MiscUtils.toolsToJson(entries)
}

// A text range's ends and emptiness, under the key command cases' names (PackedRange is TextRange).
fun androidx.compose.ui.text.TextRange.Companion.isCollapsed(range: androidx.compose.ui.text.TextRange): Boolean = range.collapsed
fun androidx.compose.ui.text.TextRange.Companion.min(range: androidx.compose.ui.text.TextRange): Int = range.min
fun androidx.compose.ui.text.TextRange.Companion.max(range: androidx.compose.ui.text.TextRange): Int = range.max

/**
 * Maps an offset in the original text to its place in the transformed text.
 */
fun androidx.compose.ui.text.input.OffsetMapping.toTransformed(offset: Int): Int = originalToTransformed(offset)
fun androidx.compose.ui.text.TextLayoutResult.pathForRange(start: Int, end: Int) = getPathForRange(start, end)
fun androidx.compose.ui.text.TextLayoutResult.boundingBoxAt(offset: Int) = getBoundingBox(offset)
fun androidx.compose.ui.text.TextLayoutResult.lineForOffset(offset: Int): Int = getLineForOffset(offset)

// ComposeXposedHelpers' names for the module's logger and labelled runner, and for a paragraph's line.
object RuntimeHelpers {
    fun log(message: String) = AppLogger.report(message)
}

object CommonHelpers {
    fun runLogged(label: String, block: () -> Any?): Any? = LabeledRunner.run(label, block)
}

fun androidx.compose.ui.text.MultiParagraph.lineForOffset(offset: Int): Int = getLineForOffset(offset)

fun androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope.addSeparator() = separator()

object ListHelpers {
    // Returns a new list, and the original is left unchanged.
    fun <T> plusElement(list: Collection<T>, element: T): List<T> = list + element
    // Null for any index out of range, negative ones included.
    fun <T> getOrNullAt(index: Int, list: List<T>): T? = list.getOrNull(index)
}

object CommandLists {
    fun <T> singleton(item: T): List<T> = listOf(item)
}

object CollectionSizes {
    /**
     * Only a Collection reports its size; any other iterable gives default without being iterated.
     */
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}

object TextHelpers {
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
    /**
     * Null for empty text, non-digits, or values outside Int, such as "2147483648".
     */
    fun toIntOrNull(text: String): Int? = text.toIntOrNull()
}

object PrefixHelpers {
    /**
     * The text comes back unchanged when it does not start with prefix.
     */
    fun removePrefix(text: String, prefix: String): String = text.removePrefix(prefix)
}
