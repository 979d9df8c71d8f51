package unnamed

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.nexus.model.AboutSettingsItemId
import com.elsalix.nexus.agentic.repo.UpdateRepository
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutSettingsViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() {
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
    }

    @Test
    fun onlyARowWithSomethingToOpenStartsAnIntent() {
        // App's start reads the version in the background.
        while (UpdateRepository.currentVersion == null) Thread.sleep(5)
        val viewModel = AboutSettingsViewModel()
        viewModel.viewModelScope.launch { viewModel.effect.collect { AboutEffectHandler().handle(it, app) } }
        idle()
        assertEquals(AboutSettingsItemId.entries.toList(), viewModel.state.items.map { it.id })
        assertEquals("1.0.1", viewModel.state.version)

        viewModel.sendIntent(AboutItemClickIntent(AboutSettingsItemId.Github))
        idle()
        assertNull(shadowOf(app).nextStartedActivity)

        viewModel.sendIntent(AboutItemClickIntent(AboutSettingsItemId.BugFeedback))
        idle()
        val sent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("[Bug] ", sent.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(app.getString(R.string.about_feedback_body, "1.0.1"), sent.getStringExtra(Intent.EXTRA_TEXT))
    }
}
