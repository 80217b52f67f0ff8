package gg.fenredex.mod.client.user

import gg.fenredex.mod.MantleConstants
import gg.fenredex.mod.client.Mantle
import gg.fenredex.mod.client.cosmetics.UserEntity
import gg.fenredex.mod.client.events.UserUpdateEvent
import gg.fenredex.mod.client.sse.ServerSessionManager
import gg.fenredex.mod.client.sse.SessionSubscription
import gg.fenredex.mod.client.utils.gson
import gg.fenredex.mod.utils.TesterEnvironment
import gg.fenredex.mod.utils.executeAsync
import gg.fenredex.mod.utils.http
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Request
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger

object UserCacheManager {
    private val logger: Logger = LogManager.getLogger()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val cache = ConcurrentHashMap<UUID, UserEntity>()
    private val pending = ConcurrentHashMap.newKeySet<UUID>()

    fun getCachedUser(uuid: UUID): UserEntity? = cache[uuid]

    fun hasCacheFor(uuid: UUID) = cache.containsKey(uuid)

    fun attemptCacheFor(uuid: UUID) {
        if (!pending.add(uuid)) return

        scope.launch {
            try {
                http.newCall(Request.Builder().url("${MantleConstants.baseUrl}/user/$uuid").get().build()).executeAsync().use {
                    if (it.isSuccessful) gson.fromJson(it.body?.string(), UserEntity::class.java)?.let(::updateFromServer)
                }
                ServerSessionManager.subscribeTo(setOf(SessionSubscription("user_update", setOf(uuid.toString()))))
            } catch (e: Exception) {
                TesterEnvironment.printIfTesterAndWarn(logger, "Failed to cache user $uuid", e)
                pending.remove(uuid)
            }
        }
    }

    fun updateFromServer(user: UserEntity) {
        cache[UUID.fromString(user.uuid)] = user
        Mantle.eventBus.post(UserUpdateEvent(user))
    }
}
