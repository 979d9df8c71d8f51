package unnamed

import com.elsalix.nexus.agentic.chat.LlmErrorCode
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.elsalix.nexus.agentic.AppTestRunner

@RunWith(AppTestRunner::class)
class LlmHomeChatRuntimeTest {
    /** Missing settings end the turn with the ConfigRequired code the home error banner shows. */
    @Test
    fun blankKeyEndsTheTurnAsConfigRequired() = runBlocking {
        val files = AgenticRepositories.getContext().filesDir
        // Waits up to 10 s for rules.execution.json in filesDir, and withTimeout fails the test if
        // it never appears.
        withTimeout(10_000) { while (!files.resolve("rules.execution.json").isFile) delay(20) }
        // A key of a single space counts as a blank one.
        AgenticRepositories.saveLlmAccess("openai", "http://127.0.0.1:1/v1/chat/completions", " ", "stub-model")
        val events = LlmHomeChatRuntime.stream("hello").toList()
        assertEquals(listOf(StreamStarted, StreamError("请先填写配置", LlmErrorCode.ConfigRequired)), events)
    }
}
