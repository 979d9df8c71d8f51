package unnamed

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Keeps the page stack across recomposition and configuration change. */
class NexusViewModel : ViewModel() {
    /**
     * This stays null until the host sets it. Being held in a ViewModel, it outlives configuration
     * changes.
     */
    var pageState: PageStateHolder? = null
}

/** Builds the app's view models through their no-argument constructors. */
open class NexusViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.getDeclaredConstructor().newInstance()

    /**
     * The companion is itself a factory, so the class name can be passed wherever a factory is
     * needed.
     */
    companion object : NexusViewModelFactory()
}

/** The stack entry being composed; pages keep their view models in its store. */
val LocalViewModelHost = staticCompositionLocalOf<HomeEntry> { error("No page entry") }
