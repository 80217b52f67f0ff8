package gg.fenredex.mod.client

object MantleClientConstants {
    @JvmStatic
    val localServerUri = "ws://localhost:{port}"

    @JvmStatic
    val localServerPort: Int = System.getProperty("mantle.localport")?.toIntOrNull() ?: 25595
}
