package gg.fenredex.mod.client.cosmetics

import gg.fenredex.mod.client.user.UserCacheManager
import gg.fenredex.mod.client.utils.getModelPart
import net.minecraft.class_1921
import net.minecraft.class_310
import net.minecraft.class_3883
import net.minecraft.class_3887
import net.minecraft.class_4587
import net.minecraft.class_4597
import net.minecraft.class_4608
import net.minecraft.class_591
import net.minecraft.class_742

class CosmeticLayer<T : class_742, M : class_591<T>>(context: class_3883<T, M>) : class_3887<T, M>(context) {

    override fun method_4199(matrices: class_4587, vertexConsumers: class_4597, light: Int, entity: T, limbAngle: Float, limbDistance: Float, tickDelta: Float, animationProgress: Float, headYaw: Float, headPitch: Float) {
        val uuid = entity.method_5667()
        if (!UserCacheManager.hasCacheFor(uuid)) {
            UserCacheManager.attemptCacheFor(uuid)
            return
        }

        for (cosmetic in CosmeticRegistry.getCosmeticsFor(uuid)?.values ?: return) {
            val entry = cosmetic.entry as? ModelEntity ?: continue
            val model = CosmeticBakery.bake(cosmetic, cosmetic.model ?: continue) ?: continue
            matrices.method_22903()
            method_17165().getModelPart(entry.attachment).method_22703(matrices)
            matrices.method_22904(entry.offset.x, entry.offset.y, entry.offset.z)
            class_310.method_1551().method_1541().method_3350().method_3367(matrices.method_23760(), vertexConsumers.getBuffer(class_1921.method_23580(entry.getIdentifier())), null, model, 1f, 1f, 1f, light, class_4608.field_21444)
            matrices.method_22909()
        }
    }
}
