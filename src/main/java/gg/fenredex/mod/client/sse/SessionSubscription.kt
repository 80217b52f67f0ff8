/*
 * Holds one session event subscription and turns it into a JSON object with the event name and an
 * optional keys array.
 */
package gg.fenredex.mod.client.sse

import gg.fenredex.mod.utils.buildJsonArray
import gg.fenredex.mod.utils.buildJsonObject
import gg.fenredex.mod.utils.add

data class SessionSubscription(val event: String, val keys: Set<String>?) {
    fun toJson() = buildJsonObject {
        add("event", event)
        // When keys is null, the JSON object has no keys field at all.
        if (keys != null) add("keys", buildJsonArray(SessionSubscriptionToJsonClosure1x1(this@SessionSubscription)))
    }
}
