package gg.fenredex.mod.client.connection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal val reconnectScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
