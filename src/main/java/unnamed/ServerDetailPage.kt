package unnamed

import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.nexus.route.backArrowIcon

/** An MCP server's detail page, opened from the MCP group page; createMode for a new server. */
data class ServerDetailPage(@JvmField val index: Int, @JvmField val serverName: String, @JvmField val createMode: Boolean) : QueueSource {
    /**
     * Never counts as playing.
     */
    override fun isPlaying(): Boolean = false

    override fun getCurrentItem(): Toolbar = Toolbar(backArrowIcon())

    /**
     * Holds index and createMode but not serverName, as in "settings-mcp-server:2:false". Two
     * servers differ here only by index.
     */
    override fun getTitle(): String = "settings-mcp-server:$index:$createMode"

    override fun getNextItem(): Toolbar? = null

    /**
     * The header is the MCP group's title, not the server's name.
     */
    override fun getQueue(): PageHeader = StringTitle(R.string.ui_settings_group_mcp)
}
