/*
 * A plain enum of three named modes, with no fields or behaviour.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.model

enum class OnAccentMode { Light, Dark, AutoContrast }
