package gg.fenredex.mod.client.statistics

enum class StatisticType(val jsonKey: String) {
    MINE("mine"),
    BUILD("build"),
    PICKUP("pickup"),
    DROP("drop"),
    ENCHANT("enchant"),
    PVE_KILL("pveKill"),
    PVP_KILL("pvpKill")
}
