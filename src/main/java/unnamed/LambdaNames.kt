package unnamed

// The names that the R8-merged lambda files (RepoWriteLambda, RepoDeleteLambda, DispatchLambda4)
// give to the standard library's helpers, to the settings codecs and to the rule fields.
typealias McpServerListState = McpSettingsState

val RuleDto.key: String get() = ruleId
val RuleDto.label: String get() = ruleName
val RuleDto.entries: List<*> get() = patterns

object RuleListCodec {
    fun parse(json: String): ArrayList<RuleDto> = ArrayList(SettingsCodec.parseExecutionRules(json))
    fun encode(rules: List<RuleDto>): String = SettingsCodec.encodeExecutionRules(rules)
}

object ListHelpers {
    fun <T> plusElement(list: Collection<T>, element: T): List<T> = list + element
    fun <T> getOrNullAt(index: Int, list: List<T>): T? = list.getOrNull(index)
}

object CollectionSizes {
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}

object TextHelpers {
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
    fun toIntOrNull(text: String): Int? = text.toIntOrNull()
}

object PrefixHelpers {
    fun removePrefix(text: String, prefix: String): String = text.removePrefix(prefix)
}
