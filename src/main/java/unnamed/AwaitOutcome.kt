package unnamed

/** How waiting for a command ended: CompletedResult, SessionEnded or TimedOut. */
interface AwaitOutcome

/**
 * The interface is not sealed, so a when over outcomes needs an else branch.
 */
object SessionEnded : AwaitOutcome

object TimedOut : AwaitOutcome
