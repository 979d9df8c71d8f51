/*
 * Defines the names both ends of the provider channel share: Bundle keys, call method names, and
 * the two settings stores with their ids and file names. A method is found by its exact enum name,
 * and values travel under each field's wire key.
 */
package com.elsalix.nexus.ipc

object IpcContract {
    /**
     * Each wire string is the Bundle key a value is stored under, so sender and provider must use
     * the same key.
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

    /**
     * The provider's call methods, looked up by name.
     */
    enum class Method {
        READ_CONFIG,
        READ_WEB_SETTINGS,
        WRITE_WEB_SETTINGS,
        READ_LOCAL_SETTINGS,
        WRITE_LOCAL_SETTINGS,
        READ_STORE,
        WRITE_STORE,
        SHOW_NOTIFICATION,
        OPEN_STORE,
        OPEN_STORE_WRITER;

        companion object {
            /**
             * Keys are the exact constant names, so lookup is case-sensitive: "READ_CONFIG"
             * matches, "read_config" gives null.
             */
            val byName: Map<String, Method> = entries.associateBy { it.name }
        }
    }

    /**
     * The hook configuration documents; [path] is their settings store id.
     */
    enum class Store(val path: String, val field: Field) {
        WEB_SETTINGS("web_settings", Field.WEB_SETTINGS_JSON),
        LOCAL_SETTINGS("local_settings", Field.LOCAL_SETTINGS_JSON);

        /**
         * For example, WEB_SETTINGS gives "web_settings.json".
         */
        val fileName: String get() = "$path.json"
    }
}
