package gg.fenredex.mod.client.cosmetics

import java.util.concurrent.CopyOnWriteArrayList
import xyz.deftu.enhancedeventbus.EventBus
import xyz.deftu.enhancedeventbus.EventSubscriber

internal class CosmeticRegistryInitializeInlinedOnDefaultClosure2<T>(private val eventBus: EventBus) :
    java.util.function.Function<Class<*>, MutableList<EventSubscriber>> {
    override fun apply(t: Class<*>): MutableList<EventSubscriber> = CopyOnWriteArrayList()
}
