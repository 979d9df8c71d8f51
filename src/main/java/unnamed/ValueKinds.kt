package unnamed

// The types that first-commit value classes implement or return, written from those files.

/** What an async start answers: [Accepted] (async id, elapsed seconds). */
interface AsyncStartResult

/** Where a conversation forks: [ForkPoint] (turn id). */
interface ForkPosition

/** A request to stop a round, held with its round token in [PendingStopRequest]. */
interface StopRequest

/** A conversation row's status ([ConversationItem.getStatus]). */
interface ConversationStatus

/** Whether the device's OneUI version is new enough ([OneUiVersionChecker]). */
interface OneUiCheck {
    /**
     * isSupported is the only member among these types; the others declare nothing.
     */
    fun isSupported(): Boolean
}
