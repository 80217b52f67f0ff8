/*
 * Replaces the literal 60 in class_310's getFramerateLimit with 144.
 */
package gg.fenredex.mod.mixin.client.features;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(class_310.class)
public class Mixin_IncreaseScreenFramerate {

    @ModifyConstant(method = "getFramerateLimit", constant = @Constant(intValue = 60))
    private int mantle$increaseFramerateLimit(int original) {
        // The original value is ignored, so every matching 60 becomes 144.
        return 144;
    }
}
