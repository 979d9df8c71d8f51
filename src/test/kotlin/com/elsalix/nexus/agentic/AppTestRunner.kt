package com.elsalix.nexus.agentic

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Robolectric's runner, which also loads the app's forwarder kotlin.collections.a (the decompiled
 * composables' obfuscated helper class) into the sandbox: Robolectric leaves every kotlin.* class to
 * the outer class loader, where the Compose types that the forwarder calls are not the sandbox's.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration {
        val b = InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
        return object : InstrumentationConfiguration(
            b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages, b.instrumentedClasses,
            b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument, b.packagesToNotInstrument,
            b.classesToNotInstrumentRegex
        ) {
            override fun shouldAcquire(name: String) = name == "kotlin.collections.a" || super.shouldAcquire(name)

            // Not equal to a plain runner's configuration, so the two never share a cached sandbox.
            override fun equals(other: Any?) = other?.javaClass == javaClass && super.equals(other)

            override fun hashCode() = super.hashCode() + 1
        }
    }
}
