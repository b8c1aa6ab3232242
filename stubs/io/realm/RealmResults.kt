// Stand-in for Realm Java's RealmResults: a read-only list of query results.
package io.realm

class RealmResults<E> internal constructor(private val items: List<E>) : AbstractList<E>() {
    override val size get() = items.size

    override fun get(index: Int) = items[index]

    fun where() = RealmQuery(items)

    fun sort(fieldName: String, sortOrder: Sort): RealmResults<E> {
        @Suppress("UNCHECKED_CAST")
        val sorted = items.sortedBy { fieldValue(it, fieldName) as Comparable<Any> }
        return RealmResults(if (sortOrder == Sort.ASCENDING) sorted else sorted.reversed())
    }
}
