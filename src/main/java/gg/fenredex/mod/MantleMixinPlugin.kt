/*
 * Configures Mixin for the mod. On load it registers bundled root certificates with the SSL
 * loader, and it supplies the list of mixins to apply. The remaining plugin hooks are left without
 * effect.
 */
package gg.fenredex.mod

import gg.fenredex.mod.client.utils.MinecraftUtils
import gg.fenredex.mod.ssl.SslLoader
import org.objectweb.asm.tree.ClassNode
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin
import org.spongepowered.asm.mixin.extensibility.IMixinInfo

class MantleMixinPlugin : IMixinConfigPlugin {
    /**
     * finish() runs after the last load, so any added certificate path has to be loaded before
     * that call.
     */
    override fun onLoad(mixinPackage: String) {
        val prefix = "/assets/mantle/ssl"
        SslLoader.load("$prefix/amazon-root-ca-1.der")
        SslLoader.load("$prefix/baltimore-cybertrust-root.der")
        SslLoader.load("$prefix/d-trust-root-class-3-ca-2-2009.der")
        SslLoader.load("$prefix/digicert-global-root-ca.der")
        SslLoader.load("$prefix/digicert-global-root-g2.der")
        SslLoader.load("$prefix/gts-root-r1.der")
        SslLoader.load("$prefix/isrgrootx1.der")
        SslLoader.load("$prefix/lets-encrypt-r3.der")
        SslLoader.load("$prefix/microsoft-ecc-root-ca-2017.der")
        SslLoader.load("$prefix/microsoft-rsa-root-ca-2017.der")
        SslLoader.finish()
    }

    /**
     * Returning null leaves Mixin on its default refmap.
     */
    override fun getRefMapperConfig(): Nothing? = null

    override fun acceptTargets(myTargets: Set<String>, otherTargets: Set<String>) {
    }

    /**
     * A new list is built on each call. The transparent-cape mixin is left out whenever a mod with
     * ID capes is loaded, while the other seven are always included.
     */
    override fun getMixins(): List<String> {
        return mutableListOf<String>().apply {
            if (!MinecraftUtils.isModLoaded("capes")) add("client.features.Mixin_AllowTransparentCapes")
            add("client.events.Mixin_ItemDropEvent")
            add("client.events.Mixin_EnderDragonEntityKillEvent")
            add("client.events.Mixin_KeyBindingItemDropEvent")
            add("client.events.Mixin_KeyboardInputEvent")
            add("client.events.Mixin_MouseInputEvent")
            add("client.features.Mixin_GetEntityHealth")
            add("client.features.Mixin_GetImagePointer")
        }
    }

    /**
     * Every listed mixin is applied to every target, with no per-class filtering.
     */
    override fun shouldApplyMixin(targetClassName: String, mixinClassName: String): Boolean {
        return true
    }

    override fun preApply(targetClassName: String, targetClass: ClassNode, mixinClassName: String, mixinInfo: IMixinInfo) {
    }

    override fun postApply(targetClassName: String, targetClass: ClassNode, mixinClassName: String, mixinInfo: IMixinInfo) {
    }
}
