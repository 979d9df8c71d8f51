/*
 * Names the configure form fields that can be marked as the one being edited.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.content

enum class ConfigureEditableField {
    Endpoint,
    Model,
    ApiKey,
    Prompt,
    Proxy,
}
