/*
 * Base view model for an intent-driven screen: the UI calls sendIntent, a coroutine started in the
 * constructor routes intents to the subclass's handleIntent, reducers change state through
 * reduceState, and one-off effects go out through sendEffect. Intent sending, effect sending and
 * the intent-handling coroutine all run in the view model's own scope.
 */
package com.elsalix.nexus.base;

import java.io.IOException;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.e;
import kotlinx.coroutines.flow.g;

import unnamed.CoroutineBuildersKt;
import unnamed.ViewModelBase;
import unnamed.LazyValue;
import unnamed.ComposeFunction1;
import unnamed.StateFlowFactory;
import unnamed.SharedFlowView;
import unnamed.k81;
import unnamed.SingleCaptureLambda;
import unnamed.ReadableState;
import unnamed.AppDefaults;
import unnamed.x60;

public abstract class BaseMviViewModel extends ViewModelBase {

    public final LazyValue stateLazy;
    public final e intentFlow;
    public final SharedFlowView intentSource;
    public final kotlinx.coroutines.channels.a effectChannel;
    public final g stateFlow;

    public BaseMviViewModel() {
        this.stateLazy = kotlin.a.a(new SingleCaptureLambda(7, this));
        e intentFlow = k81.f(0, 1, null, 5);
        this.intentFlow = intentFlow;
        this.intentSource = new SharedFlowView(intentFlow);
        this.effectChannel = x60.a(Integer.MAX_VALUE, 6, null);
        CoroutineBuildersKt.launch(AppDefaults.scopeOf(this), null, null, new ComposeMVIViewModel$handleIntents$1(this, null), 3);
        // initialState runs here, inside the base constructor and before any subclass constructor
        // body, so it must not read subclass fields.
        this.stateFlow = StateFlowFactory.create(initialState());
    }

    // --- 状态访问 ---
    public final Object getState() {
        // Reads through the lazily built holder in stateLazy, not from stateFlow, which is the
        // flow reduceState writes.
        return getStateHolder().getValue();
    }

    public final ReadableState getStateHolder() {
        return (ReadableState)this.stateLazy.getValue();
    }

    // --- 生命周期 ---
    public abstract Object initialState();

    // --- 自动路由的预留业务代码点 ---
    public abstract Object handleIntent(Object intent, Continuation continuation) throws IOException;

    // --- 交互 ( UI层可用 ) ---
    public final void sendIntent(Object intent) {
        CoroutineBuildersKt.launch(AppDefaults.scopeOf(this), null, null, new ComposeMVIViewModel$sendIntent$1(this, intent, null), 3);
    }

    // --- 更新和响应 ---
    // Kinda like dispatch on Redux
    public final void reduceState(ComposeFunction1 update) {
        g flow;
        Object prev;
        // Each time flow.g returns false the loop re-reads the current value and calls update
        // again, so update may run more than once per call and should have no side effects.
        do {
            flow = this.stateFlow;
            prev = flow.getValue();
        } while (!flow.g(prev, update.invoke(prev)));
    }

    public final void sendEffect(Object effect) {
        CoroutineBuildersKt.launch(AppDefaults.scopeOf(this), null, null, new ComposeMVIViewModel$sendEffect$1(this, effect, null), 3);
    }

}
