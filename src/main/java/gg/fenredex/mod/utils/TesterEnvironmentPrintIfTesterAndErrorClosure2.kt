package gg.fenredex.mod.utils

internal class TesterEnvironmentPrintIfTesterAndErrorClosure2(private val message: String) : () -> Unit {
    override fun invoke() = TesterEnvironment.print(message)
}
