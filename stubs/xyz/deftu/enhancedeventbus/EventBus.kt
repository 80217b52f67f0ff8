// Stand-in for enhancedeventbus (xyz.deftu.enhancedeventbus): a small working bus that keeps its
// subscribers by event class and hands each posted event to the subscribers of its exact class.
package xyz.deftu.enhancedeventbus

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class EventBus internal constructor(private val exceptionHandler: (Throwable) -> Unit) {
    val subscribers: MutableMap<Class<*>, MutableList<EventSubscriber>> = ConcurrentHashMap()

    fun post(event: Any) {
        subscribers[event.javaClass]?.forEach {
            try {
                it.method.invoke(event)
            } catch (t: Throwable) {
                exceptionHandler(t)
            }
        }
    }

    inline fun <reified T> on(priority: EventPriority = EventPriority.NORMAL, crossinline handler: (T) -> Unit): () -> Unit {
        val subscriber = EventSubscriber(this, priority, object : xyz.deftu.enhancedeventbus.invokers.Invoker.SubscriberMethod {
            override fun invoke(arg: Any?) = handler(arg as T)
        })
        val list = subscribers.computeIfAbsent(T::class.java) { CopyOnWriteArrayList() }
        list.add(subscriber)
        return { list.remove(subscriber) }
    }
}

class EventBusBuilder {
    private var exceptionHandler: (Throwable) -> Unit = { it.printStackTrace() }

    fun setExceptionHandler(handler: (Throwable) -> Unit) {
        exceptionHandler = handler
    }

    fun build() = EventBus(exceptionHandler)
}

fun bus(block: EventBusBuilder.() -> Unit): EventBus = EventBusBuilder().apply(block).build()
