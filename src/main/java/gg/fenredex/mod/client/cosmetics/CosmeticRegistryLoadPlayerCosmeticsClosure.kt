package gg.fenredex.mod.client.cosmetics

import java.util.UUID

internal class CosmeticRegistryLoadPlayerCosmeticsClosure(private val uuid: UUID, private val cape: LoadedCosmetic) : () -> Unit {
    override fun invoke() {
        CapeManager.registerCape(uuid, cape.entry.id, cape.texture!!)
    }
}
