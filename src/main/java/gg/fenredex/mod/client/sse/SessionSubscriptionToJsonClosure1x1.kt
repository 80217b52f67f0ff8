package gg.fenredex.mod.client.sse

import com.google.gson.JsonArray

internal class SessionSubscriptionToJsonClosure1x1(private val subscription: SessionSubscription) : (JsonArray) -> Unit {
    override fun invoke(array: JsonArray) {
        // When keys is null nothing is added, leaving the array empty.
        subscription.keys?.forEach { array.add(it) }
    }
}
