package gg.fenredex.mod.client

import xyz.deftu.enhancedeventbus.EventBusBuilder

internal val MantleEventBusClosure: EventBusBuilder.() -> Unit = {
    setExceptionHandler { Mantle.logger.error("Error while handling an event", it) }
}
