package com.elsalix.libterm.runtime;

import android.content.Context;

import com.elsalix.libterm.AuthorizationMode;
import com.elsalix.libterm.LibTermManager;
import com.elsalix.libterm.backend.libsu.LibsuBackend;
import com.elsalix.libterm.backend.shizuku.ShizukuBackend;
import com.elsalix.libterm.runtime.internal.RuntimePrivilegeAuthorizer;

import unnamed.AppContextHolder;
import unnamed.CharUtils;
import unnamed.CompositeHelper;
import unnamed.ComposeFunction2;
import unnamed.ConfigBlock;
import unnamed.DispatcherProvider;
import unnamed.DispatcherRef;
import unnamed.IndexedFactoryLambda;
import unnamed.IndexedLambda;
import unnamed.ParentJob;
import unnamed.RuntimeConfig;
import unnamed.RuntimeEventFlow;
import unnamed.ScopeContext;
import unnamed.SharedFlowUtils;
import unnamed.SharingStartedKind;
import unnamed.TaskScope;

/**
 * 运行时组装点。
 *
 * 这里集中完成后端实例化与运行时装配。
 */
public final class RuntimeManagerFactory {

    /**
     * Builds a LibTermRuntime from a context, an optional scope and a configuration block;
     * configure must not be null because it is applied unconditionally.
     */
    public static LibTermRuntime createRuntimeManager(
            Context context,
            TaskScope runtimeScope,
            ConfigBlock configure
    ) {
        RuntimeEventFlow eventFlow = new RuntimeEventFlow();
        TaskScope resolvedScope;
        // With no caller scope, a fresh scope is built on a new parent job, so the runtime owns
        // its own lifetime.
        if (runtimeScope == null) {
            ParentJob parentJob = kotlin.collections.a.j();
            DispatcherRef defaultDispatcher = DispatcherProvider.defaultDispatcher;
            resolvedScope = CharUtils.createScope(
                    SharedFlowUtils.plusContext(
                            parentJob,
                            ScopeContext.defaultElement
                    )
            );
        } else {
            resolvedScope = runtimeScope;
        }
        // Prefer the application context so the backend factory does not hold an Activity; fall
        // back to the given context when getApplicationContext returns null.
        Context applicationContext = context != null
                ? context.getApplicationContext()
                : null;
        if (applicationContext == null) {
            applicationContext = context;
        }

        LibsuBackend libsuBackend = new LibsuBackend(0);
        ShizukuBackend shizukuBackend = new ShizukuBackend();
        // A context-bound factory is used only when some context exists; with a null context the
        // factory gets only the scope.
        ComposeFunction2 backendFactory = applicationContext != null
                ? (ComposeFunction2) new LibTerm$createRuntimeManager$backendFactory$1(
                2,
                new AppContextHolder(applicationContext, resolvedScope),
                AppContextHolder.class,
                "create",
                "create$libterm_runtime_release(Lcom/elsalix/libterm/TerminalIdentity;Lcom/elsalix/libterm/TerminalOpenOptions;)Lcom/elsalix/libterm/TerminalBackend;",
                0
        )
                : (ComposeFunction2) new IndexedFactoryLambda(9, resolvedScope);

        // The same libsu backend instance is shared by the resolver and the privilege authorizer,
        // so authorization acts on the backend that runs commands.
        CompositeHelper backendResolver = new CompositeHelper(libsuBackend, shizukuBackend);
        RuntimePrivilegeAuthorizer privilegeAuthorizer = new RuntimePrivilegeAuthorizer(libsuBackend);
        SharingStartedKind stateProjector = new SharingStartedKind(7);

        LibTermManager stable = new LibTermManager(
                backendResolver,
                privilegeAuthorizer,
                stateProjector,
                resolvedScope,
                backendFactory,
                eventFlow
        );

        RuntimeConfig runtime = new RuntimeConfig();

        // 默认启用按需申请授权策略
        runtime.authorizationMode = AuthorizationMode.REQUEST_IF_NEEDED;
        runtime.handler = new IndexedLambda(13);
        // The configure block runs after the defaults are set, so it can override the
        // authorization mode and handler.
        configure.apply(runtime);
        return new LibTermRuntime(stable, runtime);
    }
}
