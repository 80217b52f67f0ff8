// Stand-in for Elementa's FontProvider: the type of a component's fontProvider constraint (text is not drawn).
package gg.essential.elementa.font

interface FontProvider
