package gg.fenredex.mod.client.notifications

import gg.fenredex.mod.client.notifications.actions.NotificationAction

data class Notification(
    val title: String,
    val message: String,
    val duration: Long = DEFAULT_DURATION,
    val action: NotificationAction? = null
)

internal const val DEFAULT_DURATION = 5000L
