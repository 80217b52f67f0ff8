package gg.fenredex.mod.client

import gg.fenredex.mod.client.events.KeyboardInputEvent
import xyz.deftu.enhancedeventbus.EventBus
import xyz.deftu.enhancedeventbus.EventSubscriber

internal class MantleInitializeInlinedOnDefaultClosure9(private val eventBus: EventBus, private val subscriber: EventSubscriber) : () -> Unit {
    override fun invoke() {
        eventBus.subscribers[KeyboardInputEvent::class.java]?.remove(subscriber)
    }
}
