package gg.fenredex.mod.client.gui.components

class LogoIconComponent : IconComponent("/assets/mantle/logo.png", null)
