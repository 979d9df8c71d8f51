/*
 * Passes each value collected from the view model's channel to its handleIntent, logging
 * exceptions so that a failing value does not stop later ones.
 */
package com.elsalix.nexus.base

import android.util.Log

import kotlinx.coroutines.flow.FlowCollector

class IntentCollector(val viewModel: ComposeMVIViewModel<*, *, *>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        try {
            // The intent type is erased here, so this unchecked cast lets any value reach
            // handleIntent.
            @Suppress("UNCHECKED_CAST")
            (viewModel as ComposeMVIViewModel<Any, *, *>).handleIntent(value)
        } catch (e: Exception) {
            // Anonymous classes have no simple name, so this falls back to a fixed tag.
            val tag = viewModel::class.simpleName ?: "ComposeMVIViewModel"
            Log.e(tag, e.message ?: "Unhandled intent error", e)
        }
    }
}
