package com.elsalix.nexus.agentic.runtime

import android.content.Context
import com.elsalix.nexus.agentic.repo.AgenticRepositories

/**
 * The settings source's way to the app process: its context, once App has attached it.
 */
class RuntimeBridge {
    suspend fun context(): Context = AgenticRepositories.getContext()
}
