package gg.fenredex.mod.client.gui.components

internal val StatusIndicatorComponentStatusStateClosure: (Boolean) -> Boolean = { it }
