package unnamed

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.elsalix.nexus.agentic.app.ui.infra.TitleDirection
import java.util.UUID

/** One page on the stack; its view models live in its own store and die with it. */
class HomeEntry(val page: QueueSource) : ViewModelStoreOwner {
    val id: String = UUID.randomUUID().toString()
    /**
     * Each entry owns a store, so two entries showing equal pages never share view models.
     */
    override val viewModelStore = ViewModelStore()

    /**
     * Clearing ends every view model in the store; call it only once the entry is off the stack.
     */
    fun close() = viewModelStore.clear()
}

/** The page stack: never empty, with the direction the last change went. */
class PageStateHolder(startPage: QueueSource) {
    /**
     * Starts with one entry; pop and popTo always keep at least that one.
     */
    val backStack = mutableStateListOf(HomeEntry(startPage))
    val titleDirection = mutableStateOf(TitleDirection.None)
    val router = NavigationRouter(this)
}

class NavigationRouter(private val pageState: PageStateHolder) {
    private val backStack get() = pageState.backStack

    fun push(page: QueueSource, direction: TitleDirection) {
        backStack.add(HomeEntry(page))
        pageState.titleDirection.value = direction
    }

    /** Pops the top page, never the last one. */
    fun pop(direction: TitleDirection) {
        if (backStack.size > 1) {
            // The removed entry is closed at once, so its view models end with it.
            backStack.removeAt(backStack.lastIndex).close()
            pageState.titleDirection.value = direction
        }
    }

    /**
     * The same as pop, direction included.
     */
    fun navigate(direction: TitleDirection) = pop(direction)

    /** Pops down to the topmost entry showing page; the stack stays as it is if none does. */
    fun popTo(page: QueueSource) {
        val index = backStack.indexOfLast { it.page == page }
        // An absent page or one already on top changes nothing, not even the direction.
        if (index < 0 || index == backStack.lastIndex) return
        while (backStack.lastIndex > index) backStack.removeAt(backStack.lastIndex).close()
        pageState.titleDirection.value = TitleDirection.Back
    }

    /** Replaces the whole stack by page. */
    fun reset(page: QueueSource) {
        val old = backStack.toList()
        // The new entry goes in before the old ones leave, so the stack is never empty between the
        // two steps.
        backStack.add(HomeEntry(page))
        // HomeEntry keeps identity equality, so this takes out exactly the old entries and never
        // the new one, even for an equal page.
        backStack.removeAll(old)
        old.forEach { it.close() }
        pageState.titleDirection.value = TitleDirection.Forward
    }
}
