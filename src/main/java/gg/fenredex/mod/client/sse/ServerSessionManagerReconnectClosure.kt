package gg.fenredex.mod.client.sse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

internal class ServerSessionManagerReconnectClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        ServerSessionManager.reconnecting = true
        ServerSessionManager.reconnectHandler.backOff()
        // Connect once this job has ended, so that a failed attempt can start the next one
        val job = p1.coroutineContext.job
        reconnectScope.launch {
            job.join()
            ServerSessionManager.initialize()
        }
    }
}
