package gg.fenredex.mod.utils

enum class AuthScope {
    MOD
}
