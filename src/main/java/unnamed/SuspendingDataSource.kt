/*
 * Extends CoroutineJob with a state, a current value and a suspending fetch.
 */
package unnamed

interface SuspendingDataSource : CoroutineJob {
    val state: AwaitClause
    val value: Any?
    suspend fun fetch(): Any?
}
