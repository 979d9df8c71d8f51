/*
 * Initialises app-wide singletons when the process starts, then starts background work.
 * Repositories are initialised synchronously first. The settings source is then published and its
 * ready signal completed, so code waiting on it can resume. Tools are registered before any
 * coroutine runs. The four launches at the end run side by side on a supervisor scope.
 */
package com.elsalix.nexus.agentic.app

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.elsalix.nexus.agentic.app.conversation.ConversationRepo
import com.elsalix.nexus.agentic.chat.agentic.buildin.BuiltinToolRegistry
import com.elsalix.nexus.agentic.chat.agentic.buildin.impl.LaunchAppBuiltin
import com.elsalix.nexus.agentic.chat.agentic.buildin.impl.LibTermTools
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import com.elsalix.nexus.agentic.repo.RepositoryHandle
import com.elsalix.nexus.agentic.repo.UpdateRepository
import com.elsalix.nexus.agentic.runtime.RuntimeBridge
import com.elsalix.nexus.agentic.runtime.settings.RuntimeSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.ActivityTracker
import unnamed.SettingsSource

class App : Application() {

    /**
     * SupervisorJob keeps one failing launch from cancelling the others; nothing here cancels the
     * scope, so it lasts as long as the process.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onCreate() {
        super.onCreate()
        AgenticRepositories.init(applicationContext)
        ConversationRepo.init(applicationContext)
        // 注入设置来源，并通知仍在等待的一方
        val source = SettingsSource(RepositoryHandle(), RuntimeBridge())
        RuntimeSettings.source = source
        // The check means the ready signal is completed once, handing waiters this same source.
        if (!RuntimeSettings.ready.isCompleted) {
            RuntimeSettings.ready.complete(source)
        }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        registerActivityLifecycleCallbacks(ActivityTracker())
        // The terminal and SSH tools the chat session offers as builtins.
        LibTermTools.install(applicationContext, scope)
        BuiltinToolRegistry.register(LaunchAppBuiltin())
        // The four launches have no ordering between them and run concurrently on
        // Dispatchers.Default.
        scope.launch { AgenticRepositories.configStore.refresh() }
        scope.launch { UpdateRepository.checkVersion("1.0.1") }
        scope.launch { AgenticRepositories.restore() }
        scope.launch { AgenticRepositories.ruleStore.load() }
    }
}
