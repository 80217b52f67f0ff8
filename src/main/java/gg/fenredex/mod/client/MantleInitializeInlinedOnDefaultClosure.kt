package gg.fenredex.mod.client

import gg.fenredex.mod.client.cosmetics.CosmeticRegistry
import xyz.deftu.enhancedeventbus.invokers.Invoker

internal class MantleInitializeInlinedOnDefaultClosure : Invoker.SubscriberMethod {
    override fun invoke(arg: Any?) = CosmeticRegistry.attemptCacheSelf()
}
