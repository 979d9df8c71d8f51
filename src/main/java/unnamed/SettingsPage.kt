@file:JvmName("SettingsPageKt")

package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import com.elsalix.nexus.agentic.app.ui.infra.component.ComponentsKt
import com.elsalix.nexus.agentic.app.ui.infra.component.settings.SettingsSectionLayout

/**
 * The event a settings list page reports for a row (one type under four names): a tap on the row
 * with [SettingSelected.key], or its switch set to [SettingChanged.value].
 */
interface SettingEvent

data class SettingSelected(@JvmField val key: String) : SettingEvent

data class SettingChanged(@JvmField val key: String, @JvmField val value: Boolean) : SettingEvent

typealias SettingsEvent = SettingEvent
typealias OpenGroupEvent = SettingSelected
typealias PassiveSettingsEvent = SettingChanged
typealias SettingsItemEvent = SettingEvent
typealias SettingsItemClick = SettingSelected
typealias SettingsItemSecondaryEvent = SettingChanged
typealias UiEvent = SettingEvent
typealias ToolClickEvent = SettingSelected

/** One row of a settings section; [key] comes back in the row's events. */
sealed interface SettingsItemSpec {
    val key: String
}

/** A row that shows only a loading text. */
data class LoadingItemSpec(val text: String) : SettingsItemSpec {
    override val key: String get() = "loading"
}

/** A row with a title and a subtitle; a tap reports [SettingSelected]. */
data class LinkItemSpec(
    override val key: String,
    val title: String,
    val subtitle: String? = null,
    val enabled: Boolean = true,
) : SettingsItemSpec

/** A row with a switch: a tap reports [SettingSelected], the switch [SettingChanged]. */
data class ServerItemSpec(
    override val key: String,
    val title: String,
    val subtitle: String?,
    val checked: Boolean,
    val enabled: Boolean,
) : SettingsItemSpec

/** A section of a settings page: an optional title over its rows, drawn as [layout] says. */
data class SettingsSectionSpec(val title: String?, val layout: SettingsSectionLayout, val items: List<*>)

/**
 * A settings list page: the spec's description, then each section; [leading] and [trailing]
 * draw above and below the sections. Row events go to [onEvent].
 */
@Composable
fun SettingsPage(
    spec: SettingsPageSpec,
    leading: (@Composable ColumnScope.() -> Unit)? = null,
    trailing: (@Composable ColumnScope.() -> Unit)? = null,
    modifier: Modifier? = null,
    onEvent: (SettingEvent) -> Unit,
) {
    // The top bar is drawn over the page, so the content starts below it.
    Column((modifier ?: Modifier).fillMaxSize().verticalScroll(rememberScrollState())
        .windowInsetsPadding(WindowInsets.statusBars).padding(start = 16.dp, end = 16.dp, top = 64.dp, bottom = 16.dp)) {
        if (spec.description != null) {
            Text(spec.description, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(bottom = 8.dp))
        }
        // The body: leading content, each section, trailing content (ComposeBlock case 5).
        val none: @Composable ColumnScope.() -> Unit = {}
        ComposeBlock(leading ?: none, spec, trailing ?: none, onEvent, 5).invoke(this, currentComposer, 0)
    }
}

/** One section: a grouped card holds every row, a card list gives each row its own card. */
@Composable
fun SettingsSection(section: SettingsSectionSpec, onEvent: (SettingEvent) -> Unit) {
    if (section.title != null) {
        Text(section.title, style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary,
            modifier = Modifier.padding(start = 4.dp, top = 16.dp, bottom = 6.dp))
    }
    val items = section.items.map { it as SettingsItemSpec }
    if (section.layout == SettingsSectionLayout.GroupedCard) {
        Card(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
            items.forEachIndexed { index, item ->
                if (index > 0) HorizontalDivider()
                SettingsItem(item, onEvent)
            }
        }
    } else {
        items.forEach { item ->
            Card(Modifier.fillMaxWidth().padding(vertical = 4.dp)) { SettingsItem(item, onEvent) }
        }
    }
}

@Composable
private fun SettingsItem(item: SettingsItemSpec, onEvent: (SettingEvent) -> Unit) {
    when (item) {
        is LoadingItemSpec -> settingRow(item.key, item.text, null, false, null, null, null)
        is LinkItemSpec -> settingRow(item.key, item.title, item.subtitle, item.enabled, { onEvent(SettingSelected(item.key)) }, null, null)
        is ServerItemSpec -> settingRow(item.key, item.title, item.subtitle, item.enabled,
            { onEvent(SettingSelected(item.key)) }, item.checked) { onEvent(SettingChanged(item.key, it)) }
    }
}

/**
 * A settings row drawn by the first commit's SettingsItemSurface: the title over the subtitle and,
 * with [checked] set, a LiquidToggle reporting to [onCheckedChange]. The row and its toggle carry
 * [tag], the toggle its state, as semantics.
 */
@Composable
fun settingRow(
    tag: String,
    title: String,
    subtitle: String?,
    enabled: Boolean,
    onClick: (() -> Unit)?,
    checked: Boolean?,
    onCheckedChange: ((Boolean) -> Unit)?,
) {
    val content: @Composable RowScope.() -> Unit = {
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            if (subtitle != null) Text(subtitle, style = MaterialTheme.typography.bodySmall)
        }
        if (checked != null && onCheckedChange != null) {
            ComponentsKt.LiquidToggle(checked, { value: Any? -> onCheckedChange(value as Boolean) },
                Modifier.semantics {
                    toggleableState = ToggleableState(checked)
                    if (enabled) onClick { onCheckedChange(!checked); true }
                }, enabled,
                currentComposer, 0, 0)
        }
    }
    // A toggle row without its own click flips the toggle. Height, padding, haptic, highlight key
    // and duration take SettingsItemSurface's defaults.
    val rowClick = onClick ?: if (checked != null && onCheckedChange != null) ({ onCheckedChange(!checked) }) else null
    ComponentsKt.SettingsItemSurface(Modifier.testTag(tag).semantics { if (enabled && rowClick != null) onClick { rowClick(); true } },
        enabled, 0f, null, null, null, 0, rowClick,
        Function3::class.java.cast(content), currentComposer, 0, 0x7c)
}
