package gg.fenredex.mod.client.dev

import gg.fenredex.mod.MantleConstants
import org.apache.logging.log4j.Level
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.core.config.Configurator

object MantleDev {
    fun maybeSetupDev() {
        if (!MantleConstants.devMode) return
        LogManager.getLogger().info("Mantle is running in dev mode, logging at DEBUG")
        Configurator.setAllLevels("gg.fenredex.mod", Level.DEBUG)
    }
}
