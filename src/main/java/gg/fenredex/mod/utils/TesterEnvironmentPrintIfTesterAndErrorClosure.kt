package gg.fenredex.mod.utils

internal class TesterEnvironmentPrintIfTesterAndErrorClosure(private val message: String) : () -> Unit {
    override fun invoke() = TesterEnvironment.print(message)
}
