package gg.fenredex.mod.utils

data class TrackedValue(val id: Int, val value: Any?)
