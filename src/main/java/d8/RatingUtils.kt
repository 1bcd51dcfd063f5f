package d8

/** A rating as a RatingBar shows it: the number given, none as 0. */
object RatingUtils {
    /**
     * Any Number works (Int, Double, ...), so 4.5 gives 4.5f. Null or a non-number gives 0, an
     * empty bar.
     */
    fun toRating(value: Any?): Float = (value as? Number)?.toFloat() ?: 0f
}
