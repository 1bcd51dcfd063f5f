package strings

/**
 * Returns the same builder, so calls can be chained.
 */
object BuilderHelper {
    /** Appends the four strings in order ("null" for a null one). */
    @JvmStatic
    fun appendAll(builder: StringBuilder, s1: String?, s2: String?, s3: String?, s4: String?): StringBuilder =
        builder.append(s1).append(s2).append(s3).append(s4)
}
