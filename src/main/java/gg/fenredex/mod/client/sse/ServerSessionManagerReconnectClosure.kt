package gg.fenredex.mod.client.sse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

internal class ServerSessionManagerReconnectClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is raised before the back-off, so it holds for the whole wait.
        ServerSessionManager.reconnecting = true
        ServerSessionManager.reconnectHandler.backOff()
        // Connect once this job has ended, so that a failed attempt can start the next one
        val job = scope.coroutineContext.job
        // Launching as a child of scope would deadlock. The job cannot end while a child joins it.
        reconnectScope.launch {
            job.join()
            ServerSessionManager.initialize()
        }
    }
}
