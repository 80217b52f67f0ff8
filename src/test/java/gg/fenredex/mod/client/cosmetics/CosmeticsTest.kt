package gg.fenredex.mod.client.cosmetics

import com.google.gson.JsonSyntaxException
import gg.fenredex.mod.MantleConstants
import gg.fenredex.mod.TestGame
import gg.fenredex.mod.client.utils.MinecraftUtils
import gg.fenredex.mod.client.utils.gson
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import net.minecraft.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class CosmeticsTest {
    private val profile get() = class_310.method_1551().method_1548().method_1677()

    /**
     * Writes a blank 64 by 32 PNG by default into the directory the backend was given.
     */
    private fun png(id: String, height: Int = 32) = ImageIO.write(BufferedImage(64, height, BufferedImage.TYPE_INT_ARGB), "png", File(TestGame.cosmeticsDir, "$id.png"))

    /**
     * extra goes straight before the closing braces, so it must begin with a comma.
     */
    private fun cosmetic(type: String, id: String, extra: String = "") =
        """{"slot":"$type","cosmetic":{"type":"$type","id":"$id","name":"$id","creator":"t","textureUrl":"${MantleConstants.baseUrl}/files/$id.png","dateCreated":0,"rarity":"common","availableLocations":[],"renderUrls":{}$extra}}"""

    /**
     * Replaces the player's whole cosmetic list. With no arguments, nothing is equipped.
     */
    private fun pushUser(vararg cosmetics: String) = TestGame.backend.handleLine(
        """user_update {"uuid":"${profile.id}","username":"${profile.name}","bio":"","skinLastChecked":0,"dateCreated":0,"cosmetics":[${cosmetics.joinToString(",")}]}""")

    private fun capeAnswers(id: String) = TestGame.waitFor(20) { CapeManager.getRenderedCapeFor(profile) == class_2960("mantle", "capes/$id") }

    @Test
    fun `equipped cape and model are downloaded, the cape answers and the layer bakes the model`() {
        png("cape-a")
        png("model-a", 64)
        File(TestGame.cosmeticsDir, "model-a.json").writeText("""{"textures":{},"elements":[{"from":[0,0,0],"to":[4,4,4]}]}""")
        pushUser(cosmetic("cape", "cape-a"), cosmetic("model", "model-a",
            ""","modelUrl":"${MantleConstants.baseUrl}/files/model-a.json","attachment":"head","offset":{"x":0,"y":1,"z":0}"""))

        assertTrue(capeAnswers("cape-a"))
        val model = CosmeticRegistry.getCosmeticsFor(profile.id)!!.getValue("model")
        assertTrue(TestGame.waitFor(10) { model.model != null && model.texture != null })

        // Renders the layer once. The model's texture must be registered by the time this returns.
        CosmeticLayer(class_1007(class_898(), false)).method_4199(class_4587(), { object : class_4588 {} }, 0,
            class_746(class_638(), profile), 0f, 0f, 0f, 0f, 0f, 0f)
        assertTrue(MinecraftUtils.isTexturePresent(model.entry.getIdentifier()))
        val baked = CosmeticBakery.bake(model, model.model!!)
        assertNotNull(baked)
        // Baking the same model again returns the same object.
        assertSame(baked, CosmeticBakery.bake(model, model.model!!))
    }

    @Test
    fun `an unequipped cape is removed`() {
        png("cape-b")
        pushUser(cosmetic("cape", "cape-b"))
        assertTrue(capeAnswers("cape-b"))
        pushUser()
        assertTrue(TestGame.waitFor(10) { CapeManager.getRenderedCapeFor(profile) == null })
    }

    @Test
    fun `cosmetics are read by their type and attachment, unknown ones refused`() {
        val model = gson.fromJson("""{"type":"model","id":"m","attachment":"left_arm"}""", BaseCosmetic::class.java)
        assertEquals(ModelAttachment.LEFT_ARM, (model as ModelEntity).attachment)
        assertTrue(gson.fromJson("""{"type":"cape","id":"c"}""", BaseCosmetic::class.java) is CapeEntity)
        fun refused(json: String) = assertThrows<JsonSyntaxException> { gson.fromJson(json, BaseCosmetic::class.java) }.message!!
        assertTrue(refused("""{"type":"hat","id":"h"}""").endsWith("Unknown cosmetic type hat!"))
        assertTrue(refused("""{"type":"model","id":"m","attachment":"tail"}""").endsWith("Unknown attachment type tail!"))
    }

    @Test
    fun `capes are copied into the smallest 2 to 1 power of two image`() {
        // process is private, so it is reached by reflection.
        val process = LoadedCosmetic::class.java.getDeclaredMethod("process", class_1011::class.java).apply { isAccessible = true }
        png("cape-c")
        val cape = CapeEntity("cape", "cape-c", "C", "t", "${MantleConstants.baseUrl}/files/cape-c.png", 0, null, "common", listOf(), mapOf())
        // 22 by 17 becomes 64 by 32. The height is the smallest power of two not below 17, which
        // is 32, and the width is twice that. The corner pixel keeps its place and colour.
        val image = class_1011(22, 17, true).apply { method_4305(21, 16, 0x7f00ff00) }
        val padded = process.invoke(LoadedCosmetic(cape), image) as class_1011
        assertEquals(listOf(64, 32, 0x7f00ff00), listOf(padded.method_4307(), padded.method_4323(), padded.method_4315(21, 16)))
    }

    @Test
    fun `thin model elements are widened evenly and the model is kept by id`() {
        val entry = ModelEntity("model", "thin", "Thin", "t", "", 0, null, "common", listOf(), mapOf(), "", ModelAttachment.HEAD, ModelOffset(0.0, 0.0, 0.0))
        val model = CosmeticBakery.create(entry, """{"textures":{},"elements":[{"from":[0,2,0],"to":[4,2,4]}]}""")!!
        val element = model.json["elements"].asJsonArray[0].asJsonObject
        // The flat y axis (2 to 2) is widened by 0.0005 each way, giving 1.9995 to 2.0005.
        assertEquals(listOf(0.0, 1.9995, 0.0), element["from"].asJsonArray.map { it.asDouble })
        assertEquals(listOf(4.0, 2.0005, 4.0), element["to"].asJsonArray.map { it.asDouble })
        // Different JSON for the same entry still returns the first model, which is kept under the
        // entry's id.
        assertSame(model, CosmeticBakery.create(entry, """{"textures":{},"elements":[]}"""))
    }
}
