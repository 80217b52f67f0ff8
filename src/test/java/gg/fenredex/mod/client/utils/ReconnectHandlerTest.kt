package gg.fenredex.mod.client.utils

import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ReconnectHandlerTest {
    /**
     * runTest uses virtual time, so each back-off is measured exactly, with no real waiting.
     */
    private suspend fun TestScope.wait(handler: ReconnectHandler) = currentTime.let { start -> handler.backOff(); currentTime - start }

    @Test
    fun `the wait doubles up to a minute and starts over after a reset`() = runTest {
        val handler = ReconnectHandler()
        // 1 s doubles each try; 64 s is capped to 60 s.
        assertEquals(listOf(1000L, 2000, 4000, 8000, 16000, 32000, 60000, 60000), List(8) { wait(handler) })
        handler.reset()
        assertEquals(1000L, wait(handler))
    }
}
