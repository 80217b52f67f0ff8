package gg.fenredex.mod

import java.io.File
import java.nio.file.Files
import kotlin.concurrent.thread
import standin.AppServer
import standin.BackendServer
import standin.Host

// The shared test fixture: the two peers and the mod on the host, started once per JVM.
object TestGame {
    lateinit var cosmeticsDir: File
    lateinit var backend: BackendServer
    lateinit var app: AppServer
    private var started = false

    @Synchronized
    fun start() {
        if (started) return
        started = true
        cosmeticsDir = Files.createTempDirectory("mantle-cosmetics").toFile()
        backend = BackendServer(28451, cosmeticsDir).also { it.start() }
        app = AppServer(28452).also { it.start() }
        Host.start()
        thread(isDaemon = true, name = "client") {
            while (true) {
                runCatching { Host.tick() }.onFailure { it.printStackTrace() }
                Thread.sleep(50)
            }
        }
    }

    fun waitFor(seconds: Long, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            if (runCatching(condition).getOrDefault(false)) return true
            Thread.sleep(50)
        }
        return runCatching(condition).getOrDefault(false)
    }
}
