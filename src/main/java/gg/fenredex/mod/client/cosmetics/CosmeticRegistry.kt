/*
 * Maps users to loaded cosmetics and keeps one shared LoadedCosmetic per prefix-id key.
 * getCosmeticsFor pulls a user's cosmetics from UserCacheManager, keyed by slot, and routes each
 * through load so repeated lookups reuse one instance. invalidateCosmetic drops that entry so the
 * next lookup builds a new one. loadPlayerCosmetics passes the user's cape to CapeManager, and
 * createTexture registers a cosmetic's texture for CosmeticBakery.bake.
 */
package gg.fenredex.mod.client.cosmetics

import gg.fenredex.mod.client.Mantle
import gg.fenredex.mod.client.events.UserUpdateEvent
import gg.fenredex.mod.client.user.UserCacheManager

import java.util.UUID

import net.minecraft.class_2960
import net.minecraft.class_310

import xyz.deftu.enhancedeventbus.EventPriority
import xyz.deftu.enhancedeventbus.EventSubscriber

object CosmeticRegistry {
    private var initialized = false
    private val cachedCosmetics = mutableMapOf<String, LoadedCosmetic>()

    fun initialize() {
        // Repeated calls add no further subscribers; the flag is set only after subscribing
        // finishes.
        if (initialized) return

        // Subscribe to user updates on the mod's event bus
        val eventBus = Mantle.eventBus
        val subscriber = EventSubscriber(eventBus, EventPriority.NORMAL, CosmeticRegistryInitializeInlinedOnDefaultClosure())
        // Creates the UserUpdateEvent subscriber list on first use, then appends this subscriber.
        eventBus.subscribers
            .computeIfAbsent(UserUpdateEvent::class.java, CosmeticRegistryInitializeInlinedOnDefaultClosure2<UserUpdateEvent>(eventBus))
            .add(subscriber)
        CosmeticRegistryInitializeInlinedOnDefaultClosure3(eventBus, subscriber)

        initialized = true
    }

    fun invalidateCosmetic(cosmetic: LoadedCosmetic) {
        // The key must match load's "idPrefix-id" format or nothing is removed.
        cachedCosmetics.remove("${cosmetic.entry.idPrefix}-${cosmetic.entry.id}")
    }

    fun attemptCacheSelf() {
        val profile = class_310.method_1551().method_1548().method_1677()
        if (!UserCacheManager.hasCacheFor(profile.id)) {
            UserCacheManager.attemptCacheFor(profile.id)
        }
    }

    fun loadPlayerCosmetics(uuid: UUID) {
        val cosmetics = getCosmeticsFor(uuid)
        // Only the first cape in map order is used; with no cached user or no cape, the player's
        // cape is removed.
        val cape = cosmetics?.values?.firstOrNull { it.entry is CapeEntity }

        if (cape != null) {
            if (cape.texture == null) {
                // With no texture yet, registration is left to the closure given uuid and cape;
                // otherwise the cape is registered right away.
                cape.load(CosmeticRegistryLoadPlayerCosmeticsClosure(uuid, cape))
            } else {
                CapeManager.registerCape(uuid, cape.entry.id, cape.texture!!)
            }
        } else {
            CapeManager.removeCape(uuid)
        }
    }

    fun createTexture(cosmetic: LoadedCosmetic): class_2960? {
        val identifier = cosmetic.entry.getIdentifier()
        // Returns null without registering anything when the cosmetic has no texture.
        val texture = cosmetic.texture ?: return null
        class_310.method_1551().method_1531().method_4616(identifier, texture)
        return identifier
    }

    fun getCosmeticsFor(uuid: UUID): Map<String, LoadedCosmetic>? {
        return UserCacheManager.getCachedUser(uuid)?.cosmetics
            ?.associateBy { it.slot }
            ?.mapValues { load(it.value.cosmetic) }
    }

    fun getCachedCosmetics(): Collection<LoadedCosmetic> {
        return cachedCosmetics.values
    }

    private fun load(cosmetic: BaseCosmetic): LoadedCosmetic {
        return cachedCosmetics.getOrPut("${cosmetic.idPrefix}-${cosmetic.id}") {
            LoadedCosmetic(cosmetic)
        }
    }
}
