package gg.fenredex.mod.client.cosmetics

import gg.fenredex.mod.client.events.UserUpdateEvent
import java.util.UUID
import xyz.deftu.enhancedeventbus.invokers.Invoker

internal class CosmeticRegistryInitializeInlinedOnDefaultClosure : Invoker.SubscriberMethod {
    override fun invoke(arg: Any?) {
        CosmeticRegistry.loadPlayerCosmetics(UUID.fromString((arg as UserUpdateEvent).user.uuid))
    }
}
