package gg.fenredex.mod.client.sse

import gg.fenredex.mod.client.auth.AuthenticationManager
import java.util.concurrent.atomic.AtomicReference
import xyz.deftu.enhancedeventbus.invokers.Invoker

internal class ServerSessionManagerInitializeInlinedOnDefaultClosure(private val block: AtomicReference<(() -> Unit)?>) :
    Invoker.SubscriberMethod {
    override fun invoke(arg: Any?) {
        val jwt = AuthenticationManager.jwt ?: return
        ServerSessionManager.connect(jwt)
        block.get()?.invoke()
    }
}
