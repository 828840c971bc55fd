/*
 * Adapts a Kotlin function to a LiveData Observer and passes each change to the callback. Equality
 * and hash code follow the wrapped function, so two wrappers around the same function count as one
 * observer.
 */
package app.main

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val callback: (value: Any?)->Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }

    override fun getFunctionDelegate(): (Any?) -> Unit {
        return callback
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                callback == other.getFunctionDelegate()

    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
