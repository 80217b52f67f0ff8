/*
 * Adds getArmorIn(slot) to class_1309, forwarding the same slot directly to method_6118.
 */
package gg.fenredex.mod.client.utils

import net.minecraft.class_1304
import net.minecraft.class_1309
import net.minecraft.class_1799

fun class_1309.getArmorIn(slot: class_1304): class_1799 {
    return this.method_6118(slot)
}
