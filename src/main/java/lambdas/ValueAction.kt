package lambdas

/** Takes the value a task succeeded with. */
fun interface ValueAction {
    /**
     * The value may be null. A fun interface, so a lambda converts to it.
     */
    fun invoke(value: Any?)
}
