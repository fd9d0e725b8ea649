/*
 * Keeps a Source, stored as Any, beside a cached value that starts null.
 */
package app.db.room

import measurement.Source

class Holder(source: Source) {
    val source: Any = source

    var cachedValue: Any? = null
}
