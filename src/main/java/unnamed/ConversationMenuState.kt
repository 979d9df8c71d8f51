package unnamed

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.staticCompositionLocalOf

/** Lets a page take the back press before the stack pops. */
class BackInterceptor(
    private val intercept: () -> Boolean,
    private val back: () -> Unit,
) {
    fun shouldIntercept(): Boolean = intercept()

    fun onBack() = back()
}

/** One overflow-menu entry a page contributes. */
data class ConversationMenuItem(val label: String, val onClick: () -> Unit)

/** The chrome a page contributes over its defaults: title, actions, menu, back interceptor. */
data class ConversationMenuState(
    val title: TitleToken? = null,
    val navigationAction: ClickAction? = null,
    val backInterceptor: BackInterceptor? = null,
    val menuAction: ClickAction? = null,
    val menuItems: List<ConversationMenuItem> = emptyList(),
) {
    companion object {
        /**
         * Empty contributes nothing, so every default chrome stays in place.
         */
        val Empty = ConversationMenuState()
    }
}

/** Per-entry chrome the pages publish, by entry id. */
class BackStackHolder {
    /**
     * A snapshot state map, so readers recompose when an entry publishes or removes its chrome.
     */
    val menuStates = mutableStateMapOf<String, ConversationMenuState>()
}

/**
 * Must be provided above any ProvideTopBar, because reading it with no provider throws.
 */
val LocalBackStackHolder = staticCompositionLocalOf<BackStackHolder> { error("No BackStackHolder") }

/** Publishes state as the chrome of the entry being composed, while it stays composed. */
@Composable
fun ProvideTopBar(state: ConversationMenuState) {
    val entry = LocalViewModelHost.current
    val holder = LocalBackStackHolder.current
    // Keyed on entry and state, so a new state replaces the published one. Leaving composition
    // removes it, so a popped page leaves no chrome behind.
    DisposableEffect(entry, state) {
        holder.menuStates[entry.id] = state
        onDispose { holder.menuStates.remove(entry.id) }
    }
}

/** The overflow menu's entries; choosing one closes the menu first. */
@Composable
fun ConversationMenuItems(menuState: ConversationMenuState, drawerOpen: MutableState<Boolean>) {
    menuState.menuItems.forEach { item ->
        DropdownMenuItem(
            text = { Text(item.label) },
            onClick = {
                drawerOpen.value = false
                item.onClick()
            },
        )
    }
}
