/*
 * Keeps the app's settings repositories in one process-wide object: init fixes the context and the
 * domain store once, and every keyed JSON document is read and written through that domain store.
 * Writes and read-modify-write updates share one mutex, so they never interleave with each other
 * or with restore. Restore seeds the default config, memory, agent registry, custom tools and
 * execution rules while onboarding is not completed. The four RuleStore instances and the config
 * source are each handed this object, and web settings take their server address from the
 * app.web_settings document.
 */
package com.elsalix.nexus.agentic.repo

import android.content.Context
import com.elsalix.nexus.agentic.runtime.client.ClientConnection
import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeAgentMemoryMode
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.AppState
import unnamed.DefaultTemplates
import unnamed.InvalidField
import unnamed.MiscUtils.toolsToJson as encodeCustomTools
import unnamed.RuntimeAgentProfile
import unnamed.RuntimeLlmConfig
import unnamed.SettingsCodec
import unnamed.TakeoverRule
import unnamed.TakeoverSettings
import unnamed.ToolRecord

internal object AgenticRepositories {

    /**
     * Null until the first init; until then getContext falls back to AppContextProvider.
     */
    internal var appContext: Context? = null

    /** [client] is a hooked process's line to the app: its store calls go over the client's store binder. */
    internal fun init(context: Context, client: ClientConnection? = null) {

        // Only the first call takes effect: later calls, even with a client, leave the context and
        // domain store as they are. The application context is kept so the object does not hold an
        // activity, and the given context is used when that is null.
        if (appContext == null) {
            appContext = context.applicationContext ?: context
            domainStore = RuleStore(selector = -1, store = client)
        }
    }

    /**
     * Resolves the context lazily from AppContextProvider without attaching it, so callers never
     * need to attach first and a later attach can still supply the client.
     */
    internal suspend fun getContext(): Context =
        appContext ?: AppContextProvider.get()

    /**
     * Starts with no client (selector -1, store null) and is replaced only by the first init, so
     * reads before init go through this client-less store.
     */
    internal var domainStore: RuleStore = RuleStore(selector = -1, store = null)
        private set

    /**
     * Selectors 0 to 3 tell the four stores apart; each is handed this object as its store.
     */
    internal val mainStore = RuleStore(selector = 0, store = this)
    internal val memory = RuleStore(selector = 3, store = this)
    internal val ruleStore = RuleStore(selector = 2, store = this)

    internal val delayExecutionRepository = RuleStore(selector = 1, store = this)
    internal val configSource = ConfigSource(appContext = this)
    /**
     * Same object as configSource under a second name.
     */
    internal val configStore get() = configSource
    internal val customTools = RepositoryHandle.CustomTools()

    /**
     * Reads without the mutex, so a read can land between the writes of restore or of an update.
     */
    internal suspend fun readJson(key: String): String = domainStore.readDomainSettings(getContext(), key)

    internal suspend fun writeJson(key: String, value: String): Boolean = mutex.withLock {
        writeJsonLocked(getContext(), key, value)
    }

    // RuleStore's names for readJson and writeJson.
    internal suspend fun read(key: String): String = readJson(key)

    internal suspend fun write(key: String, value: String): Boolean = writeJson(key, value)

    // Caller must hold [mutex]; throws when the store rejects the write.
    internal suspend fun writeJsonLocked(context: Context, key: String, value: String): Boolean {
        // Returns true or throws, never false, so writeJson and updateJson only ever return true.
        if (domainStore.writeDomainSettings(context, key, value)) return true

        error("Failed to write settings store: $key")
    }

    /**
     * Both parse app.state afresh on each call; nothing is cached.
     */
    internal suspend fun hasImportedSoul(): Boolean =
        AppStateSettingsStore.fromJson(readJson("app.state")).onboardingCompleted

    internal suspend fun getLastOpenedConversationId(): String? =
        AppStateSettingsStore.fromJson(readJson("app.state")).lastOpenedConversationId

    internal suspend fun saveLlm(config: RuntimeLlmConfig) {
        // A non-null error aborts the save; for example, code "invalid" with detail "no model"
        // becomes the message "invalid: no model".
        val error = configSource.saveConfig("main", config)
        if (error != null) {
            throw IllegalArgumentException("${error.code}: ${error.detail}")
        }
    }

    internal suspend fun saveLlmAccess(provider: String, baseUrl: String, apiKey: String, model: String) {
        // Read first so the copy starts from the stored main config.
        val current = configSource.getConfig("main")
        // Mask 240 keeps prompt, proxy and memories from the current config.
        saveLlm(RuntimeLlmConfig.copy(current, provider, baseUrl, apiKey, model, "", "", null, 240))
    }

    /**
     * Kotlin's Mutex is not reentrant: an update lambda that calls writeJson, updateJson,
     * updateJsonOrFalse or restore would suspend forever.
     */
    private val mutex = Mutex()

    /**
     * Read, transform and write happen under one lock, so two concurrent updates cannot overwrite
     * each other's edits. A lambda that throws leaves the stored document unchanged.
     */
    internal suspend fun updateJson(key: String, document: (String) -> String): Boolean = mutex.withLock {
        val context = getContext()
        val current = domainStore.readDomainSettings(context, key)
        writeJsonLocked(context, key, document(current))
    }

    // Edits the rules.takeover document in its parsed form.
    internal suspend fun updateConfig(key: String, update: (TakeoverSettings) -> TakeoverSettings): Boolean =
        updateJson(key) { SettingsCodec.encodeTakeover(update(SettingsCodec.parseTakeover(it))) }

    /**
     * A rule with a blank name and no patterns gets both fields, name first; a valid rule gets an
     * empty list.
     */
    internal fun validateTakeoverRule(rule: TakeoverRule): List<InvalidField> = listOfNotNull(
        InvalidField("name", "Name is required.").takeIf { rule.name.isBlank() },
        InvalidField("patterns", "At least one pattern is required.").takeIf { rule.patterns.isEmpty() },
    )

    /**
     * A null from the lambda skips the write and returns false, leaving the stored value as it
     * was.
     */
    internal suspend fun updateJsonOrFalse(key: String, document: (String) -> String?): Boolean = mutex.withLock {
        val context = getContext()
        val current = domainStore.readDomainSettings(context, key)
        val updated = document(current) ?: return@withLock false
        writeJsonLocked(context, key, updated)
    }

    /**
     * Seeded into tools.custom by restore and marked as usable by agents.
     */
    private val launchWechatTool = ToolRecord(
        name = "launch_wechat",
        description = "启动微信",
        command = "am start -n com.tencent.mm/com.tencent.mm.ui.LauncherUI",
        enabledForAgents = true,
    )

    // Seeds the default settings unless onboarding is already completed; returns whether they were written.
    internal suspend fun restore(): Boolean = mutex.withLock {
        val context = getContext()
        val completed = AppStateSettingsStore.fromJson(
            domainStore.readDomainSettings(context, "app.state")
        ).onboardingCompleted
        // Nothing below sets onboardingCompleted, so each call seeds again until app.state is
        // marked elsewhere.
        if (completed) return@withLock false

        // Apart from the prompt, every field is empty or zero, so access details have to be saved
        // later, as saveLlmAccess does.
        val mainConfig = SettingsCodec.encodeLlmConfig(
            RuntimeLlmConfig(
                "", "", "", "", /* prompt = */ "<system_identity>\nYou are Nexus, an assistant created by alexdev.\n</system_identity>\n<execution_rules>\n1. Immediate Acknowledgment: You MUST output a text response to the user explaining your action BEFORE or CONCURRENTLY with invoking any tools.\n2. No Silent Batching: NEVER execute multiple tool calls consecutively in the background without user feedback.\n3. Direct Execution: If the user explicitly requests a known action (e.g., \"\u6253\u5f00\u5fae\u4fe1\"), execute the tool immediately. DO NOT ask for redundant permission.\n4. Permission for Ambiguity: Only ask for user confirmation if the action is destructive or lacks clear context.\n5. Fail Fast on Tool Errors: If a tool fails or cannot complete the task, DO NOT exhaustively guess or try other tools. Stop immediately, report the failure, and ASK the user for permission to try a specific alternative.\n</execution_rules>\n<examples>\n=== Example 1: Direct Command ===\nUser: \u6253\u5f00\u5fae\u4fe1\n\u2705 Nexus: \u597d\u7684\uff0c\u6b63\u5728\u4e3a\u60a8\u6253\u5f00\u5fae\u4fe1\u3002[tool_call: launch_wechat]\n\n=== Example 2: Negative Example (Silent Batching) ===\nUser: \u5e2e\u6211\u5b8c\u6210\u65e5\u5e38\u7b7e\u5230\n\u274c Nexus: [tool_call: A] -> [tool_call: B] -> \u7b7e\u5230\u5b8c\u6210\u3002\n\u2705 Nexus: \u597d\u7684\uff0c\u6211\u5c06\u4e3a\u60a8\u6267\u884c\u7b7e\u5230\u6d41\u7a0b\u3002\u9996\u5148\u6267\u884cA... [tool_call: A]\n\n=== Example 3: Fail Fast ===\nUser: \u6253\u5f00\u5fae\u4fe1\n\u274c Nexus: [tool_call: launch_wechat returns error]\n\u274c Nexus: (silently tries tool B\u3001C\u3001D\u3001)\n\u2705 Nexus: \u62b1\u6b49\uff0c\u6253\u5f00\u5fae\u4fe1\u5931\u8d25\u3002\u662f\u5426\u9700\u8981\u6211\u5c1d\u8bd5\u901a\u8fc7 `terminal` \u7684 `open_and_exec` action \u6267\u884c Android shell \u547d\u4ee4\uff1f\n</examples>",
                "", "", emptyList<String>(), 0,
            ),
            "main",
        )
        // The writes run in this order under the lock; if one throws, the keys written before it
        // keep their new values.
        writeJsonLocked(context, "agent.main.config", mainConfig)

        writeJsonLocked(
            context,
            "agent.main.memory",
            DefaultTemplates.memory.formatMemory(System.currentTimeMillis()),
        )

        // One timestamp is passed twice, so both times on the main agent profile are equal.
        val now = System.currentTimeMillis()
        val agents = SettingsCodec.encodeAgents(
            listOf(
                RuntimeAgentProfile(
                    "main",
                    "Main",
                    "main",
                    true,
                    0,
                    RuntimeAgentMemoryMode.SharedMain,
                    now,
                    now,
                )
            )
        )
        writeJsonLocked(context, "agents.registry", agents)

        writeJsonLocked(context, "tools.custom", encodeCustomTools(listOf(launchWechatTool)))

        writeJsonLocked(context, "rules.execution", DefaultTemplates.rules.formatRules())

        true
    }

    /**
     * Startup web settings, fetched from the server named by "base_url" in the app.web_settings
     * document (for a test run, a stand-in on 127.0.0.1). No address means a network failure.
     */
    internal val webSettings = WebSettingsRepository(baseUrl = {
        val document = kotlinx.serialization.json.Json.parseToJsonElement(readJson("app.web_settings"))
        (document as kotlinx.serialization.json.JsonObject)["base_url"]
            ?.let { (it as kotlinx.serialization.json.JsonPrimitive).content }.orEmpty()
    })
}
