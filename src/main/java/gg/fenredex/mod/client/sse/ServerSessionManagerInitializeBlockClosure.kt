package gg.fenredex.mod.client.sse

internal val ServerSessionManagerInitializeBlockClosure: () -> Unit = {}
