// Stand-in for enhancedeventbus (xyz.deftu.enhancedeventbus): one subscriber of a bus.
package xyz.deftu.enhancedeventbus

import xyz.deftu.enhancedeventbus.invokers.Invoker

data class EventSubscriber(val bus: EventBus, val priority: EventPriority, val method: Invoker.SubscriberMethod)

enum class EventPriority {
    NORMAL
}
