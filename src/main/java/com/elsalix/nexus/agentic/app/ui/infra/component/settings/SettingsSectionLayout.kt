/*
 * The two layout styles a settings section can take: a grouped card or a card list.
 */
package com.elsalix.nexus.agentic.app.ui.infra.component.settings

/**
 * 设置面板 SettingsSection 区段布局。
 */
enum class SettingsSectionLayout {
    GroupedCard,
    CardList,
}
