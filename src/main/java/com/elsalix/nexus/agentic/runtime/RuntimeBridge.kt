package com.elsalix.nexus.agentic.runtime

/**
 * The settings source's link to the runtime; App hands one to [unnamed.SettingsSource].
 */
class RuntimeBridge
