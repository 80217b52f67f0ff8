package gg.fenredex.mod.client.utils

import net.minecraft.class_310

fun executeOnMainThread(block: () -> Unit) = class_310.method_1551().execute(block)
