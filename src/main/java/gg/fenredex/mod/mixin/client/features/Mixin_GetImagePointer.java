package gg.fenredex.mod.mixin.client.features;

import net.minecraft.class_1011;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1011.class)
public interface Mixin_GetImagePointer {

    @Accessor("field_4988")
    long getPointer();
}
