package gg.fenredex.mod.client

import gg.fenredex.mod.client.events.ClientTickEvent
import xyz.deftu.enhancedeventbus.EventBus
import xyz.deftu.enhancedeventbus.EventSubscriber

internal class MantleInitializeInlinedOnDefaultClosure6(private val eventBus: EventBus, private val subscriber: EventSubscriber) : () -> Unit {
    override fun invoke() {
        eventBus.subscribers[ClientTickEvent::class.java]?.remove(subscriber)
    }
}
