package gg.fenredex.mod.mixin.client.features;

import net.minecraft.class_1309;
import net.minecraft.class_2940;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1309.class)
public interface Mixin_GetEntityHealth {

    @Accessor("field_6247")
    static class_2940<Float> getHealth() {
        throw new AssertionError();
    }
}
