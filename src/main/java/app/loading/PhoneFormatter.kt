package app.loading

/** A phone number as the server takes it: its digits. */
object PhoneFormatter {
    /**
     * "(555) 123-4567" gives "5551234567", and null gives an empty string.
     */
    fun format(phone: String?) = phone.orEmpty().filter(Char::isDigit)
}
