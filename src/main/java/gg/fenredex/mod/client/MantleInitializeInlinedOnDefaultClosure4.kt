package gg.fenredex.mod.client

import gg.fenredex.mod.client.statistics.StatisticsManager
import gg.fenredex.mod.client.utils.MinecraftUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.deftu.enhancedeventbus.invokers.Invoker

internal class MantleInitializeInlinedOnDefaultClosure4 : Invoker.SubscriberMethod {
    override fun invoke(arg: Any?) {
        if (MinecraftUtils.getInstance().field_1687 == null || StatisticsManager.job?.isActive == true) return
        StatisticsManager.job = StatisticsManager.statisticsScope.launch {
            delay(60_000)
            StatisticsManager.sendStatistics()
        }
    }
}
