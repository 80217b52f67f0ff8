package gg.fenredex.mod.utils

import net.fabricmc.loader.api.FabricLoader

fun isDevelopmentEnvironment(): Boolean = FabricLoader.getInstance().isDevelopmentEnvironment
