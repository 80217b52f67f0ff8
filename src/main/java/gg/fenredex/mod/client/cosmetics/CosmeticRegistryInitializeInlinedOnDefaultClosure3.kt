package gg.fenredex.mod.client.cosmetics

import gg.fenredex.mod.client.events.UserUpdateEvent
import xyz.deftu.enhancedeventbus.EventBus
import xyz.deftu.enhancedeventbus.EventSubscriber

internal class CosmeticRegistryInitializeInlinedOnDefaultClosure3(private val eventBus: EventBus, private val subscriber: EventSubscriber) : () -> Unit {
    override fun invoke() {
        eventBus.subscribers[UserUpdateEvent::class.java]?.remove(subscriber)
    }
}
