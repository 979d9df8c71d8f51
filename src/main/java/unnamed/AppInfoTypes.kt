package unnamed

import kotlinx.coroutines.CompletableDeferred

/** One launchable installed app. */
data class AppInfoItem(
    @JvmField val packageName: String,
    @JvmField val appName: String,
    @JvmField val isSystemApp: Boolean,
)

/** Result of a strict app-name lookup. */
sealed interface QueryResult

object NoData : QueryResult

data class SingleResult(val item: AppInfoItem) : QueryResult

data class MultipleResult(val items: List<AppInfoItem>) : QueryResult

/** A process-wide value completed once, by its first creator. */
open class DeferredProvider<T>(val kind: Int) {
    /**
     * Completes once; a later complete returns false and leaves the first value.
     */
    val deferred = CompletableDeferred<T>()
}
