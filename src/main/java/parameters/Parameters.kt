/*
 * Wraps Koin's parametersOf so that callers can pass injection parameters as a plain vararg.
 */
package parameters

object Parameters {
    fun parametersOf(vararg values: Any?) = org.koin.core.parameter.parametersOf(*values)
}
