package unnamed

/** A list panel row's action (ComposeContent): kind 0 selects, kind 1 removes the row at index. */
class ScrollAction(private val index: Int, private val kind: Int, private val callback: (Int) -> Unit) : () -> Unit {
    /**
     * The callback gets the index fixed at creation, not the row's position at tap time.
     */
    override fun invoke() = callback(index)
}
