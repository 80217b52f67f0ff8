// Stand-in for Elementa's animation strategies and AnimatingConstraints: an animation ends at once (animateTo applies it and runs onComplete).
package gg.essential.elementa.constraints.animation

import gg.essential.elementa.UIConstraints
import gg.essential.elementa.constraints.ConstantColorConstraint
import gg.essential.elementa.constraints.Constraint

enum class Animations { OUT_EXP, IN_OUT_EXP }

class AnimatingConstraints {
    internal val changes = mutableListOf<UIConstraints.() -> Unit>()
    internal val completions = mutableListOf<() -> Unit>()

    fun setXAnimation(strategy: Animations, time: Float, newConstraint: Constraint, delay: Float = 0f) = apply { changes.add { x = newConstraint } }
    fun setYAnimation(strategy: Animations, time: Float, newConstraint: Constraint, delay: Float = 0f) = apply { changes.add { y = newConstraint } }
    fun setColorAnimation(strategy: Animations, time: Float, newConstraint: ConstantColorConstraint, delay: Float = 0f) = apply { changes.add { color = newConstraint } }
    fun onComplete(method: () -> Unit) = apply { completions.add(method) }
}
