/*
 * Assembles a LibTermRuntime from a context, an optional coroutine scope and a configuration
 * callback. Each call creates one libsu backend and one Shizuku backend. The libsu instance is
 * shared by the backend resolver and the privilege authorizer, and both go into a LibTermManager
 * along with the resolved scope and a backend factory. A RuntimeConfig is filled with defaults,
 * passed to the callback to adjust, and then paired with the manager.
 */
package com.elsalix.libterm.runtime;

import android.content.Context;

import com.elsalix.libterm.AuthorizationMode;
import com.elsalix.libterm.LibTermManager;
import com.elsalix.libterm.TerminalBackend;
import com.elsalix.libterm.TerminalBackendFactory;
import com.elsalix.libterm.backend.libsu.LibsuBackend;
import com.elsalix.libterm.backend.shizuku.ShizukuBackend;
import com.elsalix.libterm.runtime.internal.RuntimePrivilegeAuthorizer;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import unnamed.AppContextHolder;
import unnamed.CompositeHelper;
import unnamed.DispatchingLambda;

/**
 * 运行时组装点。
 *
 * 这里集中完成后端实例化与运行时装配。
 */
public final class RuntimeManagerFactory {

    public static LibTermRuntime createRuntimeManager(
            Context context,
            CoroutineScope runtimeScope,
            ConfigBlock configure
    ) {
        CoroutineScope resolvedScope;
        // Without a caller scope, a new one is built from a SupervisorJob on the default
        // dispatcher, so one failing child coroutine does not cancel its siblings.
        if (runtimeScope == null) {
            resolvedScope = CoroutineScopeKt.CoroutineScope(
                    SupervisorKt.SupervisorJob(null).plus(
                            Dispatchers.getDefault()
                    )
            );
        } else {
            resolvedScope = runtimeScope;
        }
        // A null context yields null here. If getApplicationContext returns null, the given
        // context is used instead, so applicationContext is null only when context was.
        Context applicationContext = context != null
                ? context.getApplicationContext()
                : null;
        if (applicationContext == null) {
            applicationContext = context;
        }

        LibsuBackend libsuBackend = new LibsuBackend(0);
        ShizukuBackend shizukuBackend = new ShizukuBackend();
        // With a context, backends are created through an AppContextHolder bound to it and the
        // scope. With none, each request goes to a new DispatchingLambda bound to the scope, and
        // its result is cast to TerminalBackend.
        TerminalBackendFactory backendFactory = applicationContext != null
                ? new AppContextHolder(applicationContext, resolvedScope)::create
                : (identity, openOptions) -> (TerminalBackend) new DispatchingLambda(9, resolvedScope).invoke(identity, openOptions);

        CompositeHelper backendResolver = new CompositeHelper(libsuBackend, shizukuBackend);
        RuntimePrivilegeAuthorizer privilegeAuthorizer = new RuntimePrivilegeAuthorizer(libsuBackend);

        LibTermManager stable = new LibTermManager(
                backendResolver,
                privilegeAuthorizer,
                resolvedScope,
                backendFactory
        );

        RuntimeConfig runtime = new RuntimeConfig();

        // 默认启用按需申请授权策略
        runtime.authorizationMode = AuthorizationMode.REQUEST_IF_NEEDED;
        // Defaults are set before configure runs, so the callback can override either field.
        // configure is called exactly once and must not be null.
        runtime.handler = sessionId -> Unit.INSTANCE;
        configure.apply(runtime);
        return new LibTermRuntime(stable, runtime);
    }
}
