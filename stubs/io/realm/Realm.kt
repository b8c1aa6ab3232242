// Stand-in for Realm Java (its Android library does not load on a desktop JVM): an in-memory store
// that lives as long as the application, with only the members this app calls.
package io.realm

import android.content.Context

class Realm private constructor() {
    private val objects = mutableListOf<Any>()

    fun <E> where(clazz: Class<E>): RealmQuery<E> = RealmQuery(objects.filterIsInstance(clazz))

    fun insert(obj: Any) {
        objects.add(obj)
    }

    fun executeTransaction(transaction: Transaction) = transaction.execute(this)

    fun interface Transaction {
        fun execute(realm: Realm)
    }

    companion object {
        private var application: Any? = null
        private var instance = Realm()

        // A new application (a new process) starts with an empty store.
        fun init(context: Context) {
            if (context.applicationContext !== application) {
                application = context.applicationContext
                instance = Realm()
            }
        }

        fun getDefaultInstance() = instance
    }
}
