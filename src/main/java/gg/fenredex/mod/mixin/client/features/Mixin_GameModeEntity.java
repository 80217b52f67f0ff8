/*
 * Adds GameModeEntity to class_742. It reads the entry returned by the shadowed method_3123, takes
 * its method_2958 value and maps it to a UGameMode. The four boolean checks each compare against
 * that mapping, so they all share one source of truth and agree with mantle$getGameMode.
 */
package gg.fenredex.mod.mixin.client.features;

import gg.fenredex.mod.client.utils.GameModeEntity;
import gg.fenredex.mod.client.utils.UGameMode;

import net.minecraft.class_1934;
import net.minecraft.class_640;
import net.minecraft.class_742;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_742.class)
public abstract class Mixin_GameModeEntity implements GameModeEntity {

    /**
     * May return null, and mantle$getGameMode treats that case as UNKNOWN.
     */
    @Shadow
    @Nullable
    protected abstract class_640 method_3123();

    @Override
    @Unique
    @NotNull
    public UGameMode mantle$getGameMode() {
        // The entry is fetched again on every call and never cached, so each check sees the
        // current value.
        class_640 playerListEntry = method_3123();
        if (playerListEntry != null) {
            class_1934 gameMode = playerListEntry.method_2958();
            // Only these four constants map to named modes; any other constant falls out of the
            // switch.
            switch (gameMode) {
                case field_9215: {
                    return UGameMode.SURVIVAL;
                }
                case field_9220: {
                    return UGameMode.CREATIVE;
                }
                case field_9216: {
                    return UGameMode.ADVENTURE;
                }
                case field_9219: {
                    return UGameMode.SPECTATOR;
                }
            }
        }
        // Reached for a null entry or an unmatched constant; with no entry, for example, this
        // returns UNKNOWN and all four is-checks return false.
        return UGameMode.UNKNOWN;
    }

    @Override
    @Unique
    public boolean mantle$isSurvival() {
        return mantle$getGameMode() == UGameMode.SURVIVAL;
    }

    @Override
    @Unique
    public boolean mantle$isCreative() {
        return mantle$getGameMode() == UGameMode.CREATIVE;
    }

    @Override
    @Unique
    public boolean mantle$isAdventure() {
        return mantle$getGameMode() == UGameMode.ADVENTURE;
    }

    @Override
    @Unique
    public boolean mantle$isSpectator() {
        return mantle$getGameMode() == UGameMode.SPECTATOR;
    }
}
