package gg.fenredex.mod.client.sse

import gg.fenredex.mod.utils.TesterEnvironment

internal val ServerSessionManagerServerSessionListenerOnEventClosure: () -> Unit =
    { TesterEnvironment.print("Server session heartbeat received") }
