package gg.fenredex.mod.utils

import gg.fenredex.mod.MantleConstants
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

internal val TesterEnvironmentTesterLogFileClosure2: () -> File = {
    File(MantleConstants.modDirectory, "tester-${LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss"))}.log")
}
