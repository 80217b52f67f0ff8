package gg.fenredex.mod.client.gui.components

class CloseIconComponent : IconComponent("/assets/mantle/close.png", null)
