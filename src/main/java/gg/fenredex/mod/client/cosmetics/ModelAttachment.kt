package gg.fenredex.mod.client.cosmetics

enum class ModelAttachment(val jsonKey: String) {
    HEAD("head"),
    BODY("body"),
    LEFT_ARM("left_arm"),
    RIGHT_ARM("right_arm"),
    LEFT_LEG("left_leg"),
    RIGHT_LEG("right_leg")
}
