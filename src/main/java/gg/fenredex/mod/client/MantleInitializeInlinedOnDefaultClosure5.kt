package gg.fenredex.mod.client

import java.util.concurrent.CopyOnWriteArrayList
import xyz.deftu.enhancedeventbus.EventBus
import xyz.deftu.enhancedeventbus.EventSubscriber

internal class MantleInitializeInlinedOnDefaultClosure5(private val eventBus: EventBus) :
    java.util.function.Function<Class<*>, MutableList<EventSubscriber>> {
    override fun apply(t: Class<*>): MutableList<EventSubscriber> = CopyOnWriteArrayList()
}
