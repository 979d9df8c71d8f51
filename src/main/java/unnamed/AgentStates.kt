package unnamed

import java.util.concurrent.atomic.AtomicReference

/** Whether the agent has taken over the host assistant. */
sealed class AgentState

object ActiveState : AgentState()

object InactiveState : AgentState()

class AgentContext(@JvmField val state: AgentState)

/** The hooked process's current agent context (null until a session starts). */
object AgentContextHolder {
    /**
     * AgentContext is immutable, so a change of state means setting a new context.
     */
    @JvmField
    val current = AtomicReference<AgentContext?>(null)
}
