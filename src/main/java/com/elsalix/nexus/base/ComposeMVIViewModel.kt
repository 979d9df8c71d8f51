package com.elsalix.nexus.base

import kotlinx.coroutines.flow.consumeAsFlow

/** The view model base as its extension functions see it (BaseMviViewModel.java). */
typealias ComposeMVIViewModel = BaseMviViewModel<Any?, Any?, Any?>

suspend fun ComposeMVIViewModel.handleIntents() {
    effectChannel.consumeAsFlow().collect(IntentCollector(this))
}

suspend fun ComposeMVIViewModel.sendEffect(intent: Any) {
    this.intentFlow.emit(intent)
}

suspend fun ComposeMVIViewModel.sendIntent(intent: Any) {
    // trySend never suspends; getOrThrow throws when the channel is full or closed.
    this.effectChannel.trySend(intent)
        .getOrThrow()
}
