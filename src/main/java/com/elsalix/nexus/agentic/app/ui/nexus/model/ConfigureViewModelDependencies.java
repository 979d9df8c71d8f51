/*
 * Bundles the three callbacks the configure view model uses to read and store LLM settings: one
 * loads the current configuration, one saves account access and one saves a full runtime
 * configuration. Default binds the two save callbacks to methods on the shared AgenticRepositories
 * instance and the load callback to a function object of its own. Instances compare, hash and
 * print by these three fields.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.model;

import com.elsalix.nexus.agentic.repo.AgenticRepositories;

import unnamed.ComposeFunction1;
import unnamed.ComposeFunction2;
import unnamed.ComposeFunction5;

/** Persistence boundary for one configure view model instance. */
public final class ConfigureViewModelDependencies {
    public static final ConfigureViewModelDependencies Default;
    /** Loads the current configuration used by the configure screen. */
    public final ComposeFunction1 loadLlmConfig;
    /** Persists one account access after validation. */
    public final ComposeFunction5 saveLlmAccess;
    /** Persists one complete runtime model configuration after validation. */
    public final ComposeFunction2 saveLlmConfig;

    static {
        AgenticRepositories repositories;
        // The number passed first to each callback matches its interface: 1 for load, 5 for
        // saveLlmAccess (four strings plus a continuation, per its descriptor) and 2 for saveLlm
        // (a RuntimeLlmConfig plus a continuation). Both save references capture the same
        // repositories receiver.
        Default = new ConfigureViewModelDependencies(new ConfigureViewModelDependencies$Companion$Default$1(1, null),
                new ConfigureViewModelDependencies$Companion$Default$2(5, repositories = AgenticRepositories.INSTANCE,
                AgenticRepositories.class, "saveLlmAccess",
                "saveLlmAccess(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                0),
                new ConfigureViewModelDependencies$Companion$Default$3(2, repositories, AgenticRepositories.class,
                "saveLlm",
                "saveLlm(Lcom/elsalix/nexus/agentic/runtime/settings/model/RuntimeLlmConfig;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                0));
    }

    public ConfigureViewModelDependencies(ComposeFunction1 loadLlmConfig, ComposeFunction5 saveLlmAccess,
            ComposeFunction2 saveLlmConfig) {
        this.loadLlmConfig = loadLlmConfig;
        this.saveLlmAccess = saveLlmAccess;
        this.saveLlmConfig = saveLlmConfig;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ConfigureViewModelDependencies) {
                ConfigureViewModelDependencies that = (ConfigureViewModelDependencies) other;
                // loadLlmConfig matches only when both hold the very same instance, while the two
                // save callbacks only need to be equal by equals.
                if (loadLlmConfig != that.loadLlmConfig) {
                    return false;
                }
                if (saveLlmAccess.equals(that.saveLlmAccess) && saveLlmConfig.equals(that.saveLlmConfig)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With field hashes a, b and c the result is (a*31 + b)*31 + c, that is 961a + 31b + c;
        // for a=1, b=2, c=3 this gives 1026.
        int result = loadLlmConfig.hashCode() * 31;
        int result1 = (saveLlmAccess.hashCode() + result) * 31;
        return saveLlmConfig.hashCode() + result1;
    }

    @Override
    public final String toString() {
        return "ConfigureViewModelDependencies(loadLlmConfig=" + loadLlmConfig + ", saveLlmAccess=" + saveLlmAccess
                + ", saveLlmConfig=" + saveLlmConfig + ")";
    }
}
