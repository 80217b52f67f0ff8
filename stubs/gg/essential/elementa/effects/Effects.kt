// Stand-in for Elementa's effects (Effect, OutlineEffect): kept on the component as values, not drawn.
package gg.essential.elementa.effects

import java.awt.Color

abstract class Effect

class OutlineEffect(val color: Color, val width: Float) : Effect()
