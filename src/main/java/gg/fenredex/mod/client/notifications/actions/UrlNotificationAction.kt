package gg.fenredex.mod.client.notifications.actions

import gg.essential.universal.UDesktop
import java.net.URI

class UrlNotificationAction : NotificationAction() {
    override fun run() {
        UDesktop.browse(URI.create(data))
    }
}
