package gg.fenredex.mod.client.events

class RenderTickEvent
