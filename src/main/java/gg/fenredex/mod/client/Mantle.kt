/*
 * Serves as the client's entry point. initialize() brings up the mod's subsystems in a fixed
 * order, loads a custom font and subscribes handlers for authentication, client tick and keyboard
 * input events on a shared event bus. The keyboard handler copies a Markdown debug report to the
 * clipboard when a key chord is pressed. The logger, the bus and the font provider are exposed
 * statically so other code can reach them.
 */
package gg.fenredex.mod.client

import gg.essential.universal.UDesktop
import gg.essential.universal.UKeyboard
import gg.essential.universal.UMinecraft
import gg.fenredex.mod.MantleConstants
import gg.fenredex.mod.client.auth.AuthenticationManager
import gg.fenredex.mod.client.connection.LocalConnectionManager
import gg.fenredex.mod.client.cosmetics.CosmeticRegistry
import gg.fenredex.mod.client.dev.MantleDev
import gg.fenredex.mod.client.events.AuthEvent
import gg.fenredex.mod.client.events.ClientTickEvent
import gg.fenredex.mod.client.events.KeyboardAction
import gg.fenredex.mod.client.events.KeyboardInputEvent
import gg.fenredex.mod.client.events.impl.EventPropagator
import gg.fenredex.mod.client.gui.CustomFontProvider
import gg.fenredex.mod.client.gui.MainMenuPopupHandler
import gg.fenredex.mod.client.gui.StateIndicatorsHandler
import gg.fenredex.mod.client.keybindings.KeyBindManager
import gg.fenredex.mod.client.notifications.Notification
import gg.fenredex.mod.client.notifications.NotificationManager
import gg.fenredex.mod.client.sse.ServerSessionManager
import gg.fenredex.mod.client.statistics.StatisticsManager
import gg.fenredex.mod.client.utils.GameModeEntity
import gg.fenredex.mod.client.utils.MinecraftUtils
import gg.fenredex.mod.id.BlockId
import gg.fenredex.mod.id.ItemId
import gg.fenredex.mod.utils.TesterEnvironment
import net.minecraft.class_433
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger
import xyz.deftu.enhancedeventbus.EventBus
import xyz.deftu.enhancedeventbus.EventPriority
import xyz.deftu.enhancedeventbus.EventSubscriber
import xyz.deftu.enhancedeventbus.bus
import xyz.deftu.enhancedeventbus.invokers.Invoker

object Mantle {

    @JvmStatic
    val logger: Logger = LogManager.getLogger()

    /**
     * The bus is created once, when the object is first accessed, before initialize() registers
     * anything on it.
     */
    @JvmStatic
    val eventBus: EventBus = bus(MantleEventBusClosure)

    /**
     * This property is set only inside initialize(), and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @JvmStatic
    lateinit var bahnschriftFontProvider: CustomFontProvider
        private set

    fun initialize() {
        logger.info("Initializing Mantle...")

        // The closure runs only when TesterEnvironment reports a tester setup.
        TesterEnvironment.runIfTester(MantleInitializeClosure(TesterEnvironment))

        KeyBindManager.initialize();

        // Subsystems start in this order. Authentication begins after statistics, cosmetics and
        // server sessions are initialised and before the local connection manager starts.
        MantleDev.maybeSetupDev()
        BlockId.initialize()
        ItemId.initialize()
        EventPropagator.initialize()
        StatisticsManager.initialize()
        CosmeticRegistry.initialize()
        ServerSessionManager.initialize()
        AuthenticationManager.beginAuthentication()
        LocalConnectionManager.initialize()
        NotificationManager.initialize()
        MainMenuPopupHandler.initialize()
        StateIndicatorsHandler.initialize()

        // The lateinit property becomes readable once it is assigned here, and preInitialize() is
        // then called on the new provider.
        bahnschriftFontProvider = CustomFontProvider("/assets/mantle/fonts/BAHNSCHRIFT 1.TTF");
        bahnschriftFontProvider.preInitialize();

        // Each subscriber is registered at normal priority under its event class
        val authSubscriber = EventSubscriber(eventBus, EventPriority.NORMAL, MantleInitializeInlinedOnDefaultClosure())
        // computeIfAbsent creates the AuthEvent subscriber list on first use, so add() always has
        // a list to append to.
        eventBus.subscribers.computeIfAbsent(AuthEvent::class.java, MantleInitializeInlinedOnDefaultClosure2(eventBus)).add(authSubscriber)
        MantleInitializeInlinedOnDefaultClosure3(eventBus, authSubscriber)

        val tickSubscriber = EventSubscriber(eventBus, EventPriority.NORMAL, MantleInitializeInlinedOnDefaultClosure4())
        eventBus.subscribers.computeIfAbsent(ClientTickEvent::class.java, MantleInitializeInlinedOnDefaultClosure5(eventBus)).add(tickSubscriber)
        MantleInitializeInlinedOnDefaultClosure6(eventBus, tickSubscriber)

        // This handler builds and copies a debug report only when every condition in the check
        // below holds.
        val keyboardSubscriber = EventSubscriber(eventBus, EventPriority.NORMAL, object : Invoker.SubscriberMethod {
            override fun invoke(arg: Any?) {
                val event = arg as KeyboardInputEvent
                // All of these must hold: the key was released, a screen is open, the current
                // screen is a class_433, and the key is M with both Ctrl and Shift down. Any other
                // event is ignored.
                if (event.action == KeyboardAction.RELEASE && MinecraftUtils.isInScreen() && MinecraftUtils.getInstance().field_1755 is class_433 && event.code == UKeyboard.KEY_M && event.modifiers.ctrl && event.modifiers.shift) {
                    // The report has Account, Instance and Session sections in Markdown, and its
                    // booleans are rendered through toText().
                    val metadata = buildString {
                        appendLine("## Account")
                        appendLine("**Username:** ${UMinecraft.getMinecraft().method_1548().method_1676()}")
                        appendLine("**UUID:** ${UMinecraft.getMinecraft().method_1548().method_1677().id}")
                        appendLine("**Mod Authenticated:** ${AuthenticationManager.isAuthenticated().toText()}")
                        appendLine("**App Connected:** ${LocalConnectionManager.isConnected.toText()}")

                        appendLine("## Instance")
                        appendLine("**Version:** ${MinecraftUtils.getGameVersion()}")
                        appendLine("**Server IP:** ${StatisticsManager.collector.currentServerName}")
                        appendLine("**Mod Version:** ${MantleConstants.VERSION}")

                        appendLine("## Session")
                        appendLine("**Gamemode:** ${MinecraftUtils.getGameMode().humanReadableName}")
                        // Shows YES if at least one other player implements GameModeEntity and
                        // reports creative. Other player types are not counted.
                        appendLine("**Is with Creative Players:** ${MinecraftUtils.getOtherPlayers().any { it is GameModeEntity && it.`mantle$isCreative`() }.toText()}")
                    }

                    // The clipboard is overwritten first, and the confirmation notification is
                    // pushed only afterwards.
                    UDesktop.setClipboardString(metadata)
                    NotificationManager.push(Notification("Debug Info Copied", "Copied debug info to your clipboard!", 10000))
                }
            }
        })
        // Uses the same registration pattern as the other two subscribers, keyed by
        // KeyboardInputEvent.
        eventBus.subscribers.computeIfAbsent(KeyboardInputEvent::class.java, MantleInitializeInlinedOnDefaultClosure8(eventBus)).add(keyboardSubscriber)
        MantleInitializeInlinedOnDefaultClosure9(eventBus, keyboardSubscriber)
    }

    /**
     * Renders a boolean as a Markdown code span, so true becomes `YES` and false becomes `NO`.
     */
    private fun Boolean.toText() = if (this) "`YES`" else "`NO`"
}
