package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.nexus.model.AboutSettingsItemId
import com.elsalix.nexus.agentic.repo.UpdateRepository
import com.elsalix.nexus.base.BaseMviViewModel

/** The About page: a row for each item (a link, or a feedback draft to send) and the app version. */
internal data class AboutSettingsState(val items: List<AboutSettingsUiState>, val version: String?)

internal data class AboutItemClickIntent(val id: AboutSettingsItemId)

internal sealed interface AboutEffect {
    data class OpenLink(val uri: String) : AboutEffect
    data class SendFeedback(val title: String, val bodyTemplateRes: Int, val version: String?) : AboutEffect
}

internal class AboutSettingsViewModel : BaseMviViewModel<AboutItemClickIntent, AboutSettingsState, AboutEffect>() {
    // No addresses ship with the app, so the rows carry no link; the feedback rows carry a draft.
    override fun initialState() = AboutSettingsState(
        listOf(
            AboutSettingsUiState(AboutSettingsItemId.AuthorHomepage, R.string.about_author_homepage, null, null, null),
            AboutSettingsUiState(AboutSettingsItemId.Github, R.string.about_github, null, null, null),
            AboutSettingsUiState(AboutSettingsItemId.Afdian, R.string.about_afdian, null, null, null),
            AboutSettingsUiState(AboutSettingsItemId.Telegram, R.string.about_telegram, null, null, null),
            AboutSettingsUiState(AboutSettingsItemId.FeatureFeedback, R.string.about_feature_feedback, null, R.string.about_feedback_body, "[Feature] "),
            AboutSettingsUiState(AboutSettingsItemId.BugFeedback, R.string.about_bug_feedback, null, R.string.about_feedback_body, "[Bug] "),
        ),
        UpdateRepository.currentVersion,
    )

    override suspend fun handleIntent(intent: AboutItemClickIntent) {
        // A click on an id with no row is ignored.
        val item = currentState.items.firstOrNull { it.id == intent.id } ?: return
        when {
            // A row with a link always opens it, even with a feedback draft; in the initial rows
            // only the two feedback rows act on a click.
            item.uri != null -> sendEffect(AboutEffect.OpenLink(item.uri))
            // A null title becomes an empty subject; a null version is passed on and filled in by
            // the handler.
            item.bodyTemplateRes != null -> sendEffect(AboutEffect.SendFeedback(item.feedbackTitle.orEmpty(), item.bodyTemplateRes, currentState.version))
        }
    }
}

/** Carries out the About page's effects: a link opens as a view intent, a feedback draft as a send intent. */
internal class AboutEffectHandler {
    fun handle(effect: AboutEffect, context: Context) {
        // The body template gets the version as its one format argument, or an empty string when
        // the version is null.
        val intent = when (effect) {
            is AboutEffect.OpenLink -> Intent(Intent.ACTION_VIEW, Uri.parse(effect.uri))
            is AboutEffect.SendFeedback -> Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, effect.title)
                .putExtra(Intent.EXTRA_TEXT, context.getString(effect.bodyTemplateRes, effect.version.orEmpty()))
        }
        // Without FLAG_ACTIVITY_NEW_TASK, starting from a context that is not an activity throws;
        // if no app takes the intent, startActivity throws ActivityNotFoundException.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
