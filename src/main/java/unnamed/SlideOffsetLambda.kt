package unnamed

/**
 * The page and title slides' offsets (DispatchLambda4, kind 23): kind 14 enters from / leaves to a
 * full width, kinds 15 and 16 a third of it on the other side.
 */
class SlideOffsetLambda(private val kind: Int) : (Int) -> Int {
    /**
     * Integer division truncates toward zero: a full width of 1080 gives -360, and 100 gives -33.
     */
    override fun invoke(fullWidth: Int): Int = if (kind == 14) fullWidth else -fullWidth / 3
}
