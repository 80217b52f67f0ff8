// Stand-in for enhancedeventbus (xyz.deftu.enhancedeventbus): the call a subscriber makes.
package xyz.deftu.enhancedeventbus.invokers

interface Invoker {
    interface SubscriberMethod {
        fun invoke(arg: Any?)
    }
}
