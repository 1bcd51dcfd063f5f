package app.eligibility.lookup

/** The product lookup's answer texts: the known prefixes that a description follows ("Eligible: bandages"), longest first. */
object ProductTexts {
    /**
     * No entry is a prefix of another, so at most one matches the start of a text.
     */
    val prefixes = listOf(
        "Eligible with a prescription:",
        "Eligible with a letter of medical necessity:",
        "Eligible:",
        "Not eligible:",
        "Not found:",
    )
}
