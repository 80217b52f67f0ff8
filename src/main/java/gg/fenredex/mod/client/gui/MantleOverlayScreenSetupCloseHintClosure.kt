package gg.fenredex.mod.client.gui

internal class MantleOverlayScreenSetupCloseHintClosure(private val screen: MantleOverlayScreen) : (Int) -> Unit {
    override fun invoke(id: Int) {
        screen.closeHint.hide(true)
        screen.closeHint.stopTimer(id)
    }
}
