/*
 * Writes tester messages to a log file and mirrors them to a log4j Logger. printClean appends a
 * raw line to testerLogFile, and print adds a timestamp first. The printAnd* methods always write
 * to both the file and the logger. The printIfTester* methods write to the file only when
 * MantleConstants.testerMode is true, but they always log. printTestInfo dumps the environment
 * settings to both outputs.
 */
package gg.fenredex.mod.utils

import gg.fenredex.mod.MantleConstants
import gg.fenredex.mod.client.Mantle
import gg.fenredex.mod.client.MantleClientConstants
import gg.fenredex.mod.client.utils.MinecraftUtils
import java.io.File
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import org.apache.logging.log4j.Logger

object TesterEnvironment {
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH-mm-ss")

    @JvmStatic
    val testerLogFile: File by lazy(TesterEnvironmentTesterLogFileClosure2)

    fun runIfTester(block: () -> Unit) {
        if (MantleConstants.testerMode) block()
    }

    fun printClean(message: String) {
        // Each call reopens the file and appends one newline-terminated line, so nothing is
        // buffered between calls.
        val file = testerLogFile
        if (!file.exists()) file.createNewFile()
        file.appendText("$message\n")
    }

    fun print(message: String) {
        // The stamp uses the local clock, and hyphens replace colons in the time, as in
        // [yyyy-MM-dd HH-mm-ss].
        printClean("[${OffsetDateTime.now().format(dateTimeFormatter)}] $message")
    }

    fun printAndInfo(logger: Logger, message: String) {
        print(message)
        logger.info(message)
    }

    fun printIfTesterAndInfo(logger: Logger, message: String) {
        //Only in tester mode
        runIfTester(TesterEnvironmentPrintIfTesterAndInfoClosure(message))

        //Always log
        logger.info(message)
    }

    fun printAndWarn(logger: Logger, message: String) {
        print(message)
        logger.warn(message)
    }

    /**
     * Only the message reaches the file, while the throwable's stack trace goes to the logger
     * alone.
     */
    fun printAndWarn(logger: Logger, message: String, t: Throwable) {
        print(message)
        logger.warn(message, t)
    }

    fun printIfTesterAndWarn(logger: Logger, message: String) {
        //Only in tester mode
        runIfTester(TesterEnvironmentPrintIfTesterAndWarnClosure(message))

        //Always log
        logger.warn(message)
    }

    fun printIfTesterAndWarn(logger: Logger, message: String, t: Throwable) {
        //Only in tester mode
        runIfTester(TesterEnvironmentPrintIfTesterAndWarnClosure2(message))

        //Always log
        logger.warn(message, t)
    }

    fun printAndError(logger: Logger, message: String) {
        print(message)
        logger.error(message)
    }

    fun printAndError(logger: Logger, message: String, t: Throwable) {
        print(message)
        logger.error(message, t)
    }

    fun printIfTesterAndError(logger: Logger, message: String) {
        //Only in tester mode
        runIfTester(TesterEnvironmentPrintIfTesterAndErrorClosure(message))

        //Always log
        logger.error(message)
    }

    fun printIfTesterAndError(logger: Logger, message: String, t: Throwable) {
        //Only in tester mode
        runIfTester(TesterEnvironmentPrintIfTesterAndErrorClosure2(message))

        //Always log
        logger.error(message, t)
    }

    /**
     * Lines are logged at warn level, not info, and written to the file without timestamps through
     * printClean. Reading testerLogFile here forces its lazy initialization.
     */
    fun printTestInfo() {
        listOf(
            "Mantle (Mantle, mantlegg v${MantleConstants.VERSION} - Minecraft ${MinecraftUtils.getGameVersion()}) Tester Environment:",
            "├─ Local Server URI: ${MantleClientConstants.localServerUri}",
            "├─ Local Server Port: ${MantleClientConstants.localServerPort}",
            "├─ Mod Directory: ${MantleConstants.modDirectory.absolutePath}",
            "├─ Tester Log File: ${testerLogFile.absolutePath}",
            "└─ API Base URL: ${MantleConstants.baseUrl}",
        ).forEach { line ->
            Mantle.logger.warn(line)
            printClean(line)
        }
    }
}
