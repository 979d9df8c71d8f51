package unnamed

/** The context menu's colours (internal to Compose foundation) for Java callers, packed as Long. */
object ContextMenuColorUtils {
    /**
     * Color.value is an unsigned 64-bit packed colour, and toLong keeps its bits unchanged so Java
     * callers can take it.
     */
    @JvmStatic
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
    fun backgroundColor(colors: androidx.compose.foundation.contextmenu.ContextMenuColors): Long =
        colors.backgroundColor.value.toLong()
}
