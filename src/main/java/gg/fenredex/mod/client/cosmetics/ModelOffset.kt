package gg.fenredex.mod.client.cosmetics

data class ModelOffset(val x: Double, val y: Double, val z: Double)
