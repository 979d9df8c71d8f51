package com.elsalix.nexus.ipc

import android.os.Bundle
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import com.elsalix.nexus.ipc.cp.SettingsContentProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.elsalix.nexus.agentic.AppTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.StoreUris

@RunWith(AppTestRunner::class)
class SettingsContentProviderTest {

    /**
     * Calls the provider with method WRITE_STORE; the value is JSON text written at path in that
     * store.
     */
    private fun write(storeId: String, path: String, value: String) =
        RuntimeEnvironment.getApplication().contentResolver.call(
            StoreUris.forStore(storeId), "WRITE_STORE", null,
            Bundle().apply { putString("store_id", storeId); putString("path", path); putString("value_json", value) },
        )

    @Test
    fun writeStoreMutatesTheDocumentThatTheAppReads() {
        Robolectric.setupContentProvider(SettingsContentProvider::class.java, StoreUris.AUTHORITY)
        // The value is JSON, so "true" is stored as a boolean.
        val reply = write("app.state", "onboarding_completed", "true")
        assertEquals(true, reply?.getBoolean("success"))
        // The app sees the provider's write straight away.
        assertTrue(runBlocking { AgenticRepositories.hasImportedSoul() })

        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val text = resolver.openInputStream(StoreUris.forStore("app.state"))!!.use { it.readBytes().decodeToString() }
        // The document holds only the written key, since this store started empty.
        assertEquals("{\"onboarding_completed\":true}", text)

        // A store id that is no settings key, and an unknown method, fall through to no reply.
        assertNull(write("../app.state", "x", "1"))
        assertNull(resolver.call(StoreUris.forStore("app.state"), "NO_SUCH_METHOD", null, null))
    }
}
