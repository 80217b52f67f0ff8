package gg.fenredex.mod.client.sse

import com.google.gson.JsonObject
import gg.fenredex.mod.utils.buildJsonArray

internal class ServerSessionManagerSubscriptionRequestContentStrClosure2x1(
    private val subscriptions: Set<SessionSubscription>
) : (JsonObject) -> Unit {
    override fun invoke(json: JsonObject) {
        // For example, two subscriptions give "subscriptions":[a,b], while an empty set gives an
        // empty array.
        json.add("subscriptions", buildJsonArray { subscriptions.forEach { add(it.toJson()) } })
    }
}
