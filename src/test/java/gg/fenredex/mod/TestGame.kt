package gg.fenredex.mod

import java.io.File
import java.net.ServerSocket
import java.nio.file.Files
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import net.minecraft.class_310
import org.junit.jupiter.api.extension.BeforeAllCallback
import org.junit.jupiter.api.extension.ExtensionContext
import standin.AppServer
import standin.BackendServer
import standin.Host

// The shared test fixture: the two peers on free ports and the mod on the host, started once per JVM
// before the first test class (registered for every class in META-INF/services), stopped when the JVM ends.
object TestGame {
    /**
     * The OS picks a free port. The socket closes at once so the server can bind it.
     */
    val backendPort = ServerSocket(0).use { it.localPort }
    val appPort = ServerSocket(0).use { it.localPort }
    lateinit var cosmeticsDir: File
    lateinit var backend: BackendServer
    lateinit var app: AppServer
    private var started = false

    @Synchronized
    fun start() {
        // Every test class calls this, but only the first call does the work.
        if (started) return
        started = true
        // These are set before the servers and Host start, so everything started below sees these
        // ports.
        System.setProperty("mantle.baseurl", "http://localhost:$backendPort")
        System.setProperty("mantle.localport", "$appPort")
        cosmeticsDir = Files.createTempDirectory("mantle-cosmetics").toFile()
        backend = BackendServer(backendPort, cosmeticsDir).also { it.start() }
        app = AppServer(appPort).also { it.start() }
        Runtime.getRuntime().addShutdownHook(Thread { app.stop(); backend.stop() })
        Host.start()
        // Ticks about every 50 ms. A failing tick is printed and the loop goes on. As a daemon
        // thread it never holds the JVM open.
        thread(isDaemon = true, name = "client") {
            while (true) {
                runCatching { Host.tick() }.onFailure { it.printStackTrace() }
                Thread.sleep(50)
            }
        }
    }

    /** Runs host lines on the client thread, as typed on the host's stdin, and waits for them. */
    fun play(vararg lines: String) {
        val done = CountDownLatch(1)
        class_310.method_1551().execute { lines.forEach(Host::handleLine); done.countDown() }
        // Fails if the client thread has not run the lines within 5 seconds.
        check(done.await(5, TimeUnit.SECONDS))
    }

    fun waitFor(seconds: Long, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            if (runCatching(condition).getOrDefault(false)) return true
            Thread.sleep(50)
        }
        // One final check after the deadline lets a condition met during the last sleep still
        // count. A thrown exception counts as false.
        return runCatching(condition).getOrDefault(false)
    }
}

class TestGameExtension : BeforeAllCallback {
    override fun beforeAll(context: ExtensionContext) = TestGame.start()
}
