package gg.fenredex.mod.utils

import net.minecraft.class_1799
import net.minecraft.class_1887
import net.minecraft.class_1890

fun class_1799.getStackAmount(): Int = method_7947()

fun class_1799.getEnchantmentsWithLevels(): Map<class_1887, Int> = class_1890.method_8222(this)
