package com.elsalix.nexus.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Base for MVI view models: state lives in a flow, intents go through a shared flow, one-shot
 * effects go through a channel.
 */
public abstract class BaseMviViewModel<I, S, E> extends ViewModel {

    public final Lazy<StateFlow<S>> stateLazy;
    public final MutableSharedFlow<E> intentFlow;
    public final SharedFlow<E> intentSource;
    public final Channel<I> effectChannel;
    public final MutableStateFlow<S> stateFlow;

    public BaseMviViewModel() {
        this.stateLazy = LazyKt.lazy(() -> FlowKt.asStateFlow(BaseMviViewModel.this.stateFlow));
        MutableSharedFlow<E> intentFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        this.intentFlow = intentFlow;
        this.intentSource = FlowKt.asSharedFlow(intentFlow);
        // Effect channel capacity is Integer.MAX_VALUE, so sending effects does not wait on a slow
        // collector.
        this.effectChannel = ChannelKt.Channel(Integer.MAX_VALUE, BufferOverflow.SUSPEND, null);
        // The intent collector starts before stateFlow is assigned, so handleIntent code must not
        // assume state exists until the constructor returns.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ComposeMVIViewModelKt.handleIntents((BaseMviViewModel) this, continuation));
        // initialState() is called from the base constructor, before subclass fields are
        // initialized, so it must not read them.
        this.stateFlow = StateFlowKt.MutableStateFlow(initialState());
    }

    // --- 状态访问 ---
    public final S getState() {
        return getStateHolder().getValue();
    }

    public final StateFlow<S> getStateHolder() {
        return this.stateLazy.getValue();
    }

    // --- 生命周期 ---
    public abstract S initialState();

    // --- 自动路由的预留业务代码点 ---
    public abstract Object handleIntent(I intent, Continuation<? super Unit> continuation);

    // --- 交互 ( UI层可用 ) ---
    public final void sendIntent(I intent) {
        // Each intent is emitted from its own coroutine, so intents sent close together are not
        // guaranteed to arrive in call order.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ComposeMVIViewModelKt.sendIntent((BaseMviViewModel) this, intent, continuation));
    }

    // --- 更新和响应 ---
    // Kinda like dispatch on Redux
    public final void reduceState(Function1<S, S> update) {
        MutableStateFlow<S> flow;
        S prev;
        // Compare-and-set retry loop: if another update lands between read and write, update runs
        // again on the newer value, so it must be free of side effects.
        do {
            flow = this.stateFlow;
            prev = flow.getValue();
        } while (!flow.compareAndSet(prev, update.invoke(prev)));
    }

    public final void setState(Function1<S, S> update) {
        reduceState(update);
    }

    public final void sendEffect(E effect) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ComposeMVIViewModelKt.sendEffect((BaseMviViewModel) this, effect, continuation));
    }

}
