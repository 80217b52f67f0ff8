package gg.fenredex.mod.client.sse

import kotlinx.coroutines.CoroutineScope

internal class ServerSessionManagerReconnectClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        ServerSessionManager.reconnecting = true
        ServerSessionManager.reconnectHandler.backOff()
        ServerSessionManager.initialize()
    }
}
