// Stand-in for Elementa's constraints: plain values a component keeps (no layout is computed from them).
package gg.essential.elementa.constraints

import java.awt.Color

abstract class Constraint

data class PixelConstraint(val value: Float, val alignOpposite: Boolean = false, val alignOutside: Boolean = false) : Constraint()
data class RelativeConstraint(val value: Float) : Constraint()
class CenterConstraint : Constraint()
class SiblingConstraint(val padding: Float = 0f, val alignOpposite: Boolean = false) : Constraint()
class ChildBasedSizeConstraint(val padding: Float = 0f) : Constraint()
class ChildBasedMaxSizeConstraint : Constraint()
class FillConstraint(val useSiblings: Boolean = true) : Constraint()
data class AdditiveConstraint(val first: Constraint, val second: Constraint) : Constraint()
data class SubtractiveConstraint(val first: Constraint, val second: Constraint) : Constraint()
data class CoerceAtLeastConstraint(val constraint: Constraint, val atLeast: Constraint) : Constraint()
data class ConstantColorConstraint(val color: Color)
