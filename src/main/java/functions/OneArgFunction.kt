package functions

/**
 * A one-argument callback that lambdas convert to, called with invoke syntax.
 */
fun interface OneArgFunction {
    operator fun invoke(value: Any?)
}
