// Stand-in for Realm Java's RealmQuery: conditions on fields by name over an in-memory list, AND
// binding tighter than or(), as in Realm.
package io.realm

class RealmQuery<E> internal constructor(private val source: List<E>) {
    private val groups = mutableListOf(mutableListOf<(E) -> Boolean>())

    fun contains(fieldName: String, value: String) = apply { groups.last().add { fieldValue(it, fieldName).toString().contains(value) } }

    fun equalTo(fieldName: String, value: Any?) = apply { groups.last().add { fieldValue(it, fieldName) == value } }

    fun or() = apply { groups.add(mutableListOf()) }

    fun findAll() = RealmResults(source.filter { obj -> groups.any { group -> group.all { it(obj) } } })

    fun findFirst(): E? = findAll().firstOrNull()
}

internal fun fieldValue(obj: Any?, fieldName: String): Any? = obj!!.javaClass.getDeclaredField(fieldName).run {
    isAccessible = true
    get(obj)
}
