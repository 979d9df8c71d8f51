package com.elsalix.nexus.agentic.repo

import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.WebSettingsData
import unnamed.WebSettingsOutcome
import unnamed.WebSettingsResult

/**
 * Fetches the web settings document of a channel ("beta" or "stable") from the settings server
 * at [baseUrl]`/web-settings/<channel>.json`. A document whose `schema_version` this app can't
 * read is a failure; one whose `min_app_version` is above [appVersion] is a success flagged
 * unsupported.
 */
internal class WebSettingsRepository(
    private val baseUrl: suspend () -> String,
    private val appVersion: String = "1.0.1",
) {
    private val client = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    suspend fun fetchBeta(): WebSettingsOutcome = fetch("beta")

    suspend fun fetchStable(): WebSettingsOutcome = fetch("stable")

    private suspend fun fetch(channel: String): WebSettingsOutcome = withContext(Dispatchers.IO) {
        // If baseUrl fails, the URL becomes relative and Request.Builder rejects it below.
        // Trailing slashes are trimmed to avoid "//web-settings".
        val base = runCatching { baseUrl() }.getOrDefault("").trim().trimEnd('/')
        val request = try {
            Request.Builder().url("$base/web-settings/$channel.json").get().build()
        } catch (e: IllegalArgumentException) {
            // No usable server address configured.
            return@withContext WebSettingsResult(WebSettingsFailureReason.NetworkUnavailable, e)
        }
        val body = try {
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    // Any non-2xx status is a server error, and the body is not read.
                    return@withContext WebSettingsResult(WebSettingsFailureReason.ServerError, null)
                }
                // A null body counts as empty, which fails the parse below as InvalidConfig.
                response.body?.string().orEmpty()
            }
        } catch (e: IOException) {
            return@withContext WebSettingsResult(WebSettingsFailureReason.NetworkUnavailable, e)
        }
        val json = try {
            // Valid JSON that isn't an object fails the cast, and that is also InvalidConfig.
            Json.parseToJsonElement(body) as JsonObject
        } catch (e: Exception) {
            return@withContext WebSettingsResult(WebSettingsFailureReason.InvalidConfig, e)
        }
        // A missing schema_version counts as 1. Any schema up to SCHEMA_VERSION is accepted.
        val schema = json["schema_version"]?.jsonPrimitive?.intOrNull ?: 1
        if (schema > SCHEMA_VERSION) {
            return@withContext WebSettingsResult(WebSettingsFailureReason.UnsupportedVersion, null)
        }
        val minVersion = json["min_app_version"]?.jsonPrimitive?.content
        // Example: "1.0.1" against a minimum of "1.2" compares 1,0,1 with 1,2,0, so the document
        // is flagged unsupported.
        val unsupported = minVersion != null && compareVersions(appVersion, minVersion) < 0
        WebSettingsOutcome.Success(unsupported, WebSettingsData(json, WebSettingsSource.Network))
    }

    private fun compareVersions(a: String, b: String): Int {
        // Non-numeric parts count as 0, and the shorter list is padded with zeros, so "1.0" equals
        // "1.0.0". The result is the first nonzero difference, not just its sign.
        val left = a.split('.').map { it.toIntOrNull() ?: 0 }
        val right = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(left.size, right.size)) {
            val diff = left.getOrElse(i) { 0 } - right.getOrElse(i) { 0 }
            if (diff != 0) return diff
        }
        return 0
    }

    private companion object {
        const val SCHEMA_VERSION = 1
    }
}
