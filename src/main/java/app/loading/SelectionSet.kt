package app.loading

import java.util.Observable

/** The selected items of a list; its observers hear of each item added or removed. */
class SelectionSet<T>(private val items: HashSet<T>) : Observable(), MutableSet<T> by items {
    /**
     * Observers are told even when nothing changed, such as on a duplicate add.
     */
    override fun add(element: T) = items.add(element).also { changed() }

    override fun remove(element: T) = items.remove(element).also { changed() }

    private fun changed() {
        setChanged()
        notifyObservers()
    }
}
