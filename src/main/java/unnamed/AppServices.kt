package unnamed

import android.content.Context
import com.elsalix.nexus.agentic.repo.AppContextProvider

/**
 * App-wide services; attach hands the application context to AppContextProvider, which
 * AgenticRepositories waits on when nothing attached a context yet.
 */
class AppServices private constructor() {
    fun attach(context: Context) {
        AppContextProvider.provide(context)
    }

    object Holder {
        /**
         * Made on first use of Holder; the constructor is private, so this is the only instance.
         */
        val instance = AppServices()
    }

    companion object {
        val holder = Holder
    }
}
