package actions

/** Work run once its field is wired. */
fun interface Action {
    /**
     * It has a single method, so a lambda can be passed wherever an Action is expected.
     */
    fun invoke()
}
