/*
 * Declares a connection-lost icon that uses a fixed bundled image.
 */
package gg.fenredex.mod.client.gui.components

class LostConnectionIconComponent() : IconComponent("/assets/mantle/connection_lost.png", null)
