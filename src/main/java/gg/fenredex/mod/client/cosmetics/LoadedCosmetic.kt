/*
 * Downloads one cosmetic's optional model and its texture in a coroutine and exposes them through
 * the mutable model and texture properties. Construction calls load at once, and each load cancels
 * the previous job before launching a new one in cosmeticDownloadScope. The model is fetched and
 * built first, then the texture bytes; decoding, optional debug export and wrapping of the texture
 * run inside executeOnMainThread, and the callback runs last.
 */
package gg.fenredex.mod.client.cosmetics

import gg.fenredex.mod.MantleConstants
import gg.fenredex.mod.client.utils.executeOnMainThread
import gg.fenredex.mod.utils.executeAsync
import gg.fenredex.mod.utils.http

import java.io.ByteArrayInputStream
import java.io.File

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import net.minecraft.class_1011
import net.minecraft.class_1043
import net.minecraft.class_1044
import net.minecraft.class_793

import okhttp3.Request

class LoadedCosmetic(val entry: BaseCosmetic) {

    /*
        Copies the image into the top-left corner of a new image whose size is the smallest
        power-of-two doubling of 2x1 that fits the original, keeping a 2:1 aspect ratio.
     */
    private fun process(image: class_1011): class_1011 {
        var newWidth = 2
        var newHeight = 1

        val width = image.method_4307()
        val height = image.method_4323()

        // Both sides double together, so the 2:1 ratio holds; for a 22x17 image the loop reaches
        // 32x16, then goes on to 64x32 because 16 is still below 17.
        while (newWidth < width || newHeight < height) {
            newWidth *= 2
            newHeight *= 2
        }

        val newImage = class_1011(newWidth, newHeight, true)
        // Only the source area is written; pixels beyond the original width and height are not set
        // here.
        for (x in 0 until width) {
            for (y in 0 until height) {
                newImage.method_4305(x, y, image.method_4315(x, y))
            }
        }

        return newImage
    }

    private var job: Job? = null

    var texture: class_1044? = null
    var model: class_793? = null

    /**
     * Creates a new asynchronous task to download the cosmetic.
     * @param block Run after the download is complete
     * @see idPrefix
     */
    fun load(block: () -> Unit = {}) {
        // Cancels any earlier download before the new job replaces it in job.
        if (job != null) job?.cancel()

        job = cosmeticDownloadScope.launch {
            // The model is assigned from the coroutine, before the texture request, so model can
            // be set while texture is still null.
            if (entry is ModelEntity) {
                val request = Request.Builder()
                    .url(entry.modelUrl)
                    .get()
                    .build()
                val response = http.newCall(request).executeAsync()
                val modelConfiguration = response.body!!.string()
                model = CosmeticBakery.create(entry, modelConfiguration)
            }

            val request = Request.Builder()
                .url(entry.textureUrl)
                .get()
                .build()

            val response = http.newCall(request).executeAsync()
            val textureData = response.body!!.bytes()
            val stream = ByteArrayInputStream(textureData)

            // Only the raw bytes cross to the main thread; the image is decoded there from the
            // in-memory stream.
            executeOnMainThread {
                val image = class_1011.method_4309(stream)
                // Only cape images are padded by process; other entries keep the decoded image as
                // it is.
                val texture = if (entry is CapeEntity) this@LoadedCosmetic.process(image) else image

                if (debugMode) {
                    val debugFile = File(
                        MantleConstants.modDirectory,
                        "Cosmetics"
                    )

                    val filename = "cosmetic ${entry.idPrefix}-${entry.id} (${entry.name}).png"

                    debugFile.resolve(filename).also {
                        // A failed directory creation throws, which skips the export, the texture
                        // assignment and block.
                        if (!it.parentFile.exists() && !it.parentFile.mkdirs())
                            error("Failed to create parent directories for $filename!")
                    }.also {
                        texture.method_4325(it)
                    }
                }

                // Capes get a class_1043 wrapper; others get an animatable texture whose supplier
                // always returns this same image, with 1 as its second argument.
                this@LoadedCosmetic.texture =
                    if (entry is CapeEntity) class_1043(texture)
                    else VersionedImageBackedAnimatableTexture({ texture }, 1)
                block()
            }
        }
    }

    init {
        load()
    }

    companion object {
        /**
         * Read once per class load; the property is parsed with toBoolean, so only "true" in any
         * letter case turns on export.
         */
        private val debugMode = MantleConstants.debugMode || System.getProperty("mantle.debug.cosmetics.textures", "false").toBoolean()
    }
}
