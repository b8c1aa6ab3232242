// Stand-in for Realm Java's Sort.
package io.realm

enum class Sort { ASCENDING, DESCENDING }
