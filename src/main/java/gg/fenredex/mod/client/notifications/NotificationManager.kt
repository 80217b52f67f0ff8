package gg.fenredex.mod.client.notifications

import gg.essential.elementa.components.Window
import gg.essential.universal.UMatrixStack
import gg.fenredex.mod.client.Mantle
import gg.fenredex.mod.client.events.MouseAction
import gg.fenredex.mod.client.events.MouseInputEvent
import gg.fenredex.mod.client.events.RenderTickEvent
import gg.fenredex.mod.client.notifications.actions.UrlNotificationAction
import gg.fenredex.mod.utils.parseJson

object NotificationManager {
    internal val overlay = NotificationOverlay()

    fun initialize() {
        Mantle.eventBus.on<RenderTickEvent> { overlay.render(UMatrixStack()) }
        Mantle.eventBus.on<MouseInputEvent> {
            if (it.action == MouseAction.PRESS) overlay.mouseClick(it.x, it.y, it.button) else overlay.mouseRelease()
        }
    }

    fun push(notification: Notification) {
        Window.enqueueRenderOperation { overlay.push(notification) }
    }

    fun pushString(json: String) {
        val obj = json.parseJson().asJsonObject
        val action = obj.getAsJsonObject("action")?.takeIf { it["type"]?.asString == "url" }
            ?.let { UrlNotificationAction().withData(it["data"].asString) }
        push(Notification(obj["title"].asString, obj["message"].asString, obj["duration"]?.asLong ?: DEFAULT_DURATION, action))
    }
}
