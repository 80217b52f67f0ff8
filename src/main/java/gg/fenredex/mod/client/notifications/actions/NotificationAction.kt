package gg.fenredex.mod.client.notifications.actions

abstract class NotificationAction {
    var data: String = ""
        private set

    fun withData(data: String) = apply { this.data = data }

    abstract fun run()
}
