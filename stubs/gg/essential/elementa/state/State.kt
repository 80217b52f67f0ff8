// Stand-in for Elementa's State and BasicState: a value whose set notifies its listeners; map gives a state that follows its source.
package gg.essential.elementa.state

import java.util.concurrent.CopyOnWriteArrayList

abstract class State<T>(@Volatile private var value: T) {
    private val listeners = CopyOnWriteArrayList<(T) -> Unit>()

    fun get(): T = value

    fun set(value: T) {
        this.value = value
        listeners.forEach { it(value) }
    }

    fun onSetValue(listener: (T) -> Unit): () -> Unit {
        listeners.add(listener)
        return { listeners.remove(listener) }
    }

    fun <U> map(mapper: (T) -> U): State<U> = BasicState(mapper(get())).also { mapped -> onSetValue { mapped.set(mapper(it)) } }
}

class BasicState<T>(value: T) : State<T>(value)
