package gg.fenredex.mod.client.utils

import kotlinx.coroutines.delay
import kotlin.math.min

/**
 * Exponential back-off between reconnect attempts: 1 s, 2 s, 4 s ... up to a minute, until [reset].
 */
class ReconnectHandler(private val baseDelay: Long = 1000L, private val maxDelay: Long = 60_000L) {
    @Volatile
    private var attempts = 0

    suspend fun backOff() = delay(min(maxDelay, baseDelay shl min(attempts++, 16)))

    fun reset() {
        attempts = 0
    }
}
