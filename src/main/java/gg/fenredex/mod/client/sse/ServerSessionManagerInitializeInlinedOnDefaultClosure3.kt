package gg.fenredex.mod.client.sse

import gg.fenredex.mod.client.events.AuthEvent
import xyz.deftu.enhancedeventbus.EventBus
import xyz.deftu.enhancedeventbus.EventSubscriber

internal class ServerSessionManagerInitializeInlinedOnDefaultClosure3(
    private val eventBus: EventBus,
    private val subscriber: EventSubscriber
) : () -> Unit {
    override fun invoke() {
        eventBus.subscribers[AuthEvent::class.java]?.remove(subscriber)
    }
}
