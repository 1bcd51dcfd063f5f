// Part of the stand-in for the app's server (stubs/backend; Backend.kt says how it works).
package backend

import java.io.File
import java.util.concurrent.atomic.AtomicLong

/** A stored record: JSON object fields by name. */
typealias Row = MutableMap<String, Any?>

/**
 * The backend's in-memory data: named tables of rows, loaded from every *.json file of the seed
 * folder (each file is an object of tables, `{"cards": [{...}, ...]}`; files adding rows to the
 * same table are joined), and the signed-in sessions.
 */
class Store(private val tables: MutableMap<String, MutableList<Row>>) {
    /** Session token to username. */
    val sessions = mutableMapOf<String, String>()
    private val ids = AtomicLong(100000)

    fun table(name: String): MutableList<Row> = tables.getOrPut(name) { mutableListOf() }

    /** The rows of [table] whose fields equal the given values (compared as text). */
    fun find(table: String, vararg match: Pair<String, Any?>): List<Row> =
        table(table).filter { row -> match.all { (key, value) -> row[key]?.toString() == value?.toString() } }

    /** A new id, unique in this store. */
    fun nextId(): Long = ids.incrementAndGet()

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun load(dir: File): Store {
            val tables = mutableMapOf<String, MutableList<Row>>()
            dir.listFiles { f -> f.name.endsWith(".json") }.orEmpty().sortedBy { it.name }.forEach { file ->
                (Json.read(file) as Map<String, List<Row>>).forEach { (name, rows) ->
                    tables.getOrPut(name) { mutableListOf() } += rows
                }
            }
            return Store(tables)
        }
    }
}
