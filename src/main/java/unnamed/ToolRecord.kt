package unnamed

/**
 * A custom shell tool of tools.custom; enabledForAgents means enabled for the main agent.
 */
class ToolRecord(
    @JvmField val name: String,
    @JvmField val description: String,
    @JvmField val command: String,
    @JvmField val enabledForAgents: Boolean,
) {
    /**
     * There is no separate flag; enabled always reads enabledForAgents.
     */
    val enabled: Boolean get() = enabledForAgents

    // The lambda files' names for the tool's name, which keys the list: key (DispatchLambda4), id (DispatchLambda5).
    val key: String get() = name
    /**
     * Both key and id are the name, so two tools with the same name share one list key.
     */
    val id: String get() = name
}
