/*
 * Supplies the mod's fixed name, ID and version. It also derives the debug, dev and tester flags
 * and the API base URL from a lazily loaded attribute map, and JVM system properties can override
 * these when property reading is enabled.
 */
package gg.fenredex.mod

import gg.fenredex.mod.utils.isDevelopmentEnvironment
import java.io.File

object MantleConstants {

    /**
     * The name of the program.
     */
    const val NAME: String = "Mantle"

    /**
     * The ID of the program.
     */
    const val ID: String = "mantlegg"

    /**
     * The version of the program.
     */
    const val VERSION: String = "0.5.1"

    /**
     * A null map makes every attribute lookup below fall back to its default.
     */
    private val selfAttributes: Map<String, String>? by lazy(MantleConstantsSelfAttributesClosure2)

    /**
     * Outside a development environment the Mantle-Props-Enabled attribute decides, and a missing
     * value counts as true.
     */
    private val PROPS_ENABLED = if (!isDevelopmentEnvironment()) {
        selfAttributes?.get("Mantle-Props-Enabled")?.toBoolean() ?: true
    } else {
        true
    }

    private val DEBUG_MODE = selfAttributes?.get("Mantle-Debug")?.toBoolean() ?: false
    private val DEV_MODE = selfAttributes?.get("Mantle-Dev")?.toBoolean() ?: false
    private val TESTER_MODE = selfAttributes?.get("Mantle-Tester")?.toBoolean() ?: false

    /**
     * The getter is re-evaluated on each read, and the flag is true if the attribute is true or,
     * with properties enabled, the mantle.debug property parses as true.
     */
    @JvmStatic
    val debugMode get() = DEBUG_MODE || if (PROPS_ENABLED) System.getProperty("mantle.debug")?.toBoolean() ?: false else false
    @JvmStatic
    val devMode get() = DEV_MODE || if (PROPS_ENABLED) System.getProperty("mantle.dev")?.toBoolean() ?: false else false
    @JvmStatic
    val testerMode get() = TESTER_MODE || if (PROPS_ENABLED) System.getProperty("mantle.tester")?.toBoolean() ?: false else false

    private val BASE_URL = selfAttributes?.get("Mantle-BaseUrl") ?: "https://api.fenredex.gg"
    /**
     * Only the property value loses a trailing slash, so "foo/" becomes "foo". The attribute or
     * default value is used exactly as given.
     */
    @JvmStatic
    val baseUrl = if (PROPS_ENABLED) System.getProperty("mantle.baseurl", BASE_URL).removeSuffix("/") else BASE_URL

    @JvmStatic
    val modDirectory: File get() {
        val file = File(System.getProperty("user.dir"), ID)
        if ((!file.exists() && !file.mkdirs()) || !file.isDirectory) {
            throw RuntimeException("Failed to create mod directory")
        }

        return file
    }

}
