package gg.fenredex.mod

import java.io.File
import java.util.jar.JarFile
import java.util.jar.Manifest

internal val MantleConstantsSelfAttributesClosure2: () -> Map<String, String>? = {
    runCatching {
        val source = File(MantleConstants::class.java.protectionDomain.codeSource.location.toURI())
        val manifest = if (source.isDirectory) {
            File(source, "META-INF/MANIFEST.MF").takeIf { it.isFile }?.inputStream()?.use(::Manifest)
        } else {
            JarFile(source).use { it.manifest }
        }
        manifest?.mainAttributes?.entries
            ?.filter { it.key.toString().startsWith("Mantle-") }
            ?.associate { it.key.toString() to it.value.toString() }
    }.getOrNull()
}
