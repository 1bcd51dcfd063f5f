/*
 * Static entry points for Java callers around Kotlin's number parsing and string replacement, plus
 * a holder that pairs a Matcher with its input.
 */
package textutil

import java.util.regex.Matcher

/** A regex match found in [input]. */
class RegexMatch(@JvmField val matcher: Matcher, val input: String)

object NumberParsing {
    /**
     * Returns null for text that is not a number or is out of Long's range.
     */
    @JvmStatic fun toLongOrNull(text: String): Long? = text.toLongOrNull()
}

object TextReplace {
    /**
     * Replaces every occurrence, matching case exactly.
     */
    @JvmStatic fun replace(text: String, oldValue: String, newValue: String) = text.replace(oldValue, newValue)
}
