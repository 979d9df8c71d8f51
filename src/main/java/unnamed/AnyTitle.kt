package unnamed

/** The home page, root of the stack once onboarding is done; its content is the home chat. */
object AnyTitle : QueueSource {
    /**
     * Nothing plays and nothing is queued; the queue is always EmptyPageHeader.
     */
    override fun isPlaying(): Boolean = false

    override fun getCurrentItem(): Toolbar? = null

    override fun getTitle(): String = "home"

    override fun getNextItem(): Toolbar? = null

    override fun getQueue(): PageHeader = EmptyPageHeader
}
