package gg.fenredex.mod

import java.io.File
import java.net.URLClassLoader
import java.nio.file.Files
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class MantleConstantsTest {
    // A fresh MantleConstants, loaded from a folder that holds it and, when given, a manifest.
    private fun constants(manifest: String?): (String) -> Any {
        val dir = Files.createTempDirectory("mantle-constants").toFile()
        // Copies every class file whose name starts with MantleConstants, nested classes included,
        // from where MantleConstants was loaded.
        val classes = File(MantleConstants::class.java.protectionDomain.codeSource.location.toURI()).resolve("gg/fenredex/mod")
        classes.listFiles { it -> it.name.startsWith("MantleConstants") }!!.forEach { it.copyTo(dir.resolve("gg/fenredex/mod/${it.name}")) }
        manifest?.let { dir.resolve("META-INF/MANIFEST.MF").apply { parentFile.mkdirs() }.writeText("Manifest-Version: 1.0\n$it\n") }
        val loader = object : URLClassLoader(arrayOf(dir.toURI().toURL()), javaClass.classLoader) {
            // MantleConstants classes are loaded here rather than by the parent. The static state
            // is then built again and reads this folder's manifest.
            override fun loadClass(name: String, resolve: Boolean): Class<*> =
                if (!name.startsWith(MantleConstants::class.java.name)) super.loadClass(name, resolve)
                else synchronized(getClassLoadingLock(name)) { findLoadedClass(name) ?: findClass(name) }
        }
        val type = loader.loadClass(MantleConstants::class.java.name)
        return { type.getMethod(it).invoke(null) }
    }

    @Test
    fun `the jar's attributes switch modes on and can turn the properties off`() {
        System.setProperty("mantle.dev", "true")
        System.setProperty("mantle.baseurl", "http://localhost:1/")
        try {
            val plain = constants(null)
            assertEquals(listOf(true, false, "http://localhost:1"), listOf("getDevMode", "getTesterMode", "getBaseUrl").map(plain))
            val locked = constants("Mantle-Props-Enabled: false\nMantle-Tester: true\nMantle-BaseUrl: https://backend.example")
            // Mantle-Props-Enabled: false makes mantle.dev=true count for nothing.
            assertEquals(listOf(false, true, "https://backend.example"), listOf("getDevMode", "getTesterMode", "getBaseUrl").map(locked))
        } finally {
            System.clearProperty("mantle.dev")
            // Puts back the base URL the shared fixture set, which the other tests depend on.
            System.setProperty("mantle.baseurl", "http://localhost:${TestGame.backendPort}")
        }
    }
}
