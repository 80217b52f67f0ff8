package gg.fenredex.mod.client

import gg.fenredex.mod.utils.TesterEnvironment

internal class MantleInitializeClosure(private val testerEnvironment: TesterEnvironment) : () -> Unit {
    override fun invoke() = testerEnvironment.printTestInfo()
}
