package com.elsalix.nexus.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.elsalix.nexus.base.sendEffect as emitEffect
import com.elsalix.nexus.base.sendIntent as queueIntent

/**
 * Base for MVI view models: state lives in a flow, intents go through a channel, one-shot
 * effects go through a shared flow. (Kotlin form of the decompiled BaseMviViewModel.java, whose
 * subclasses override the suspend handleIntent.)
 */
abstract class BaseMviViewModel<I : Any, S, E : Any> : ViewModel() {
    val intentFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val intentSource: SharedFlow<Any> = intentFlow.asSharedFlow()
    // Effect channel capacity is unlimited, so sending does not wait on a slow collector.
    val effectChannel = Channel<Any>(Channel.UNLIMITED)
    // initialState() is called from the base constructor, before subclass fields are
    // initialized, so it must not read them.
    val stateFlow: MutableStateFlow<S> = MutableStateFlow(initialState())
    val stateHolder: StateFlow<S> by lazy { stateFlow.asStateFlow() }

    /** One-shot effects sent through [sendEffect]. */
    @Suppress("UNCHECKED_CAST")
    val effect: Flow<E> get() = intentSource as Flow<E>

    init {
        viewModelScope.launch { handleIntents() }
    }

    // --- 状态访问 ---
    val state: MutableStateFlow<S> get() = stateFlow

    // --- 生命周期 ---
    abstract fun initialState(): S

    // --- 自动路由的预留业务代码点 ---
    abstract suspend fun handleIntent(intent: I)

    // --- 交互 ( UI层可用 ) ---
    fun sendIntent(intent: I) {
        viewModelScope.launch { queueIntent(intent) }
    }

    // --- 更新和响应 ---
    // Kinda like dispatch on Redux
    fun reduceState(update: (S) -> S) {
        stateFlow.update(update)
    }

    fun sendEffect(effect: E) {
        viewModelScope.launch { emitEffect(effect) }
    }

    // The forms the settings view models and their Java callers use.
    val _state: MutableStateFlow<S> get() = stateFlow
    val currentState: S get() = stateFlow.value
    val effects: Flow<E> get() = effect

    fun uiState(): StateFlow<S> = stateHolder

    fun setState(update: S.() -> S) {
        stateFlow.update { it.update() }
    }

    fun updateState(update: S.() -> S) = setState(update)

    fun dispatch(intent: I) = sendIntent(intent)

    fun onEvent(intent: I) = sendIntent(intent)
}

typealias ComposeMVIViewModel<I, S, E> = BaseMviViewModel<I, S, E>

suspend fun ComposeMVIViewModel<*, *, *>.handleIntents() {
    effectChannel.consumeAsFlow().collect(IntentCollector(this))
}

suspend fun ComposeMVIViewModel<*, *, *>.sendEffect(intent: Any) {
    this.intentFlow.emit(intent)
}

suspend fun ComposeMVIViewModel<*, *, *>.sendIntent(intent: Any) {
    // trySend never suspends; getOrThrow throws when the channel is full or closed.
    this.effectChannel.trySend(intent)
        .getOrThrow()
}
