package com.elsalix.nexus.ipc

object IpcContract {
    /**
     * The wire strings are the Bundle keys both sides read and write, so renaming one breaks
     * callers that still send the old key.
     */
    enum class Field(val wire: String) {
        CONFIG_JSON("config_json"),
        WEB_SETTINGS_JSON("web_settings_json"),
        LOCAL_SETTINGS_JSON("local_settings_json"),
        STORE_ID("store_id"),
        PATH("path"),
        VALUE_JSON("value_json"),
        TITLE("title"),
        CONTENT("content"),
        URI("uri"),
        SUCCESS("success"),
        STORE_URI("store_uri");
    }

}
