package unnamed

/** A page's title: none, a string resource, or literal text. */
sealed interface PageHeader

/**
 * One shared instance stands for every page with no title.
 */
object EmptyPageHeader : PageHeader

data class StringTitle(val resId: Int) : PageHeader

data class LiteralTitle(val text: String) : PageHeader

/**
 * TitleToken is only another name for PageHeader and matches the same cases.
 */
typealias TitleToken = PageHeader
