package gg.fenredex.mod.client.statistics

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import gg.essential.universal.UMinecraft
import gg.fenredex.mod.MantleConstants
import gg.fenredex.mod.client.Mantle
import gg.fenredex.mod.client.auth.AuthenticationManager
import gg.fenredex.mod.client.entities.BlockEventDataEntity
import gg.fenredex.mod.client.entities.ItemEventDataEntity
import gg.fenredex.mod.client.events.WorldJoinEvent
import gg.fenredex.mod.client.events.WorldLeaveEvent
import gg.fenredex.mod.client.utils.GameModeEntity
import gg.fenredex.mod.client.utils.MinecraftUtils
import gg.fenredex.mod.ssl.SslLoader
import gg.fenredex.mod.utils.TesterEnvironment
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.floor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object StatisticsManager {
    private val threadCount = AtomicInteger(0)
    internal val statisticsScope = CoroutineScope(
        Executors.newScheduledThreadPool(12) { r ->
            Thread(r).apply {
                name = "Mantle Statistics Thread ${threadCount.incrementAndGet()}}"
            }
        }.asCoroutineDispatcher()
    )



    lateinit var collector: StatisticCollector
        private set
    private val httpClient = OkHttpClient.Builder()
        .sslSocketFactory(SslLoader.ctx.socketFactory, SslLoader.trustManager)
        .connectTimeout(5, TimeUnit.MINUTES)
        .readTimeout(5, TimeUnit.MINUTES)
        .addInterceptor {
            val request = it.request().newBuilder()
                .addHeader("User-Agent", "Mantle Statistics/${MantleConstants.VERSION}")
                .build()
            it.proceed(request)
        }
        .build()

    internal var job: Job? = null

    fun initialize() {
        collector = StatisticCollector().apply(StatisticCollector::initialize)

        Mantle.eventBus.on<WorldJoinEvent> {
            collector.reset()
        }

        Mantle.eventBus.on<WorldLeaveEvent> {
            job?.cancel()
        }
    }

    fun sendStatistics() {
        val eventsByTypes = collector.peek().also { collector.reset() }.map { (type, events) ->
            val eventData = events.map { it.toDataEntity(collector) }
            type to when (type) {
                StatisticType.MINE, StatisticType.BUILD -> eventData.filterIsInstance<BlockEventDataEntity>().sortedBy { it.secondsAgo }
                StatisticType.PICKUP, StatisticType.DROP -> eventData.filterIsInstance<ItemEventDataEntity>().sortedBy { it.secondsAgo }
                else -> eventData
            }
        }

        val largestList = eventsByTypes.maxWithOrNull(compareBy({ it.second.size }, { it.first }))
        // Position inside the largest list of the event that carries the creative player UUIDs
        val indexOfCreativePlayers = (floor(eventsByTypes.flatMap { it.second }.size * 17.32) % (largestList?.second?.size ?: 0)).toInt()

        val result = JsonObject()
        result.addProperty("serverName", collector.currentServerName)

        eventsByTypes.forEach { (type, events) ->
            val hasLargestList = largestList != null && events.size == largestList.second.size

            val jsonEvents = JsonArray()
            events.forEach {
                val jsonEvent = it.toJson()
                if (hasLargestList && events.indexOf(it) == indexOfCreativePlayers) {
                    val array = JsonArray()
                    getAllCreativePlayerUuids().forEach {
                        array.add(it.toString())
                    }
                    jsonEvent.add("c", array)
                }
                jsonEvents.add(jsonEvent)
            }

            result.add(type.jsonKey, jsonEvents)
        }

        TesterEnvironment.runIfTester {
            println("eventsByTypes")
            eventsByTypes.forEach { (type, events) ->
                println("  $type: ${events.size}")
            }
            println("largestList=${largestList?.first}, indexOfCreativePlayers=$indexOfCreativePlayers")
        }

        if (eventsByTypes.isNotEmpty()) {
            TesterEnvironment.runIfTester {
                println("Sending stats to server:\n$result")
            }
            val request = Request.Builder()
                .url("${MantleConstants.baseUrl}/stats")
                .header("Authorization", "Mod ${AuthenticationManager.jwt}")
                .post(result.toString().toRequestBody("application/json".toMediaType()))
                .build()
            val response = httpClient.newCall(request).execute()
            TesterEnvironment.runIfTester {
                TesterEnvironment.print("Response from stats server: (${response.code} | ${response.body?.string()})")
            }
            response.close()
        }
    }

    fun getAllCreativePlayerUuids(): List<UUID> = (MinecraftUtils.getOtherPlayers() + UMinecraft.getPlayer())
        .filter { (it as? GameModeEntity)?.`mantle$isCreative`() ?: false }
        .mapNotNull { it?.method_5667() }

}
