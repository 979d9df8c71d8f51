package unnamed

import com.elsalix.nexus.agentic.repo.WebSettingsSource
import kotlinx.serialization.json.JsonObject

/**
 * Outcome of one web settings fetch: [Success], or the failure [WebSettingsResult] with its
 * reason.
 */
interface WebSettingsOutcome {
    /** [unsupportedVersion] is set when the settings require a newer app than this one. */
    data class Success(val unsupportedVersion: Boolean, val data: WebSettingsData) : WebSettingsOutcome
}

/** The fetched settings document and where it came from. */
data class WebSettingsData(val json: JsonObject, val source: WebSettingsSource)

/** Marker passed to onNextPage when the startup page moves on. */
object NextPageRoute
