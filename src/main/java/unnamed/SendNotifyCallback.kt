package unnamed

/** Told the text of a draft once SendDraftEffect has handed it to the home chat. */
fun interface SendNotifyCallback {
    /**
     * A fun interface, so a Kotlin lambda can stand for it.
     */
    fun onSend(text: String)
}
