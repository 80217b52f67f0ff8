package gg.fenredex.mod.client.sse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal val reconnectScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

internal val queuedSubscriptionScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
