/*
 * Builds dotted translation keys from a class_2960, with a short form that omits the default
 * namespace.
 */
package gg.fenredex.mod.utils

import net.minecraft.class_2960

const val DEFAULT_IDENTIFIER_NAMESPACE: String = "minecraft"

fun class_2960.`mantle$toTranslationKey`(): String = "${method_12836()}.${method_12832()}"

fun class_2960.`mantle$toShortTranslationKey`(): String {
    // Example: method_12836() "minecraft" with method_12832() "stone" gives "stone"; "foo" with
    // "stone" gives "foo.stone".
    if (method_12836() == DEFAULT_IDENTIFIER_NAMESPACE) {
        return method_12832()
    }
    return `mantle$toTranslationKey`()
}
