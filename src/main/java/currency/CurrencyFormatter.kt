package currency

import java.text.DecimalFormatSymbols

/**
 * separator is read once, when the object first loads; a later locale change doesn't update it.
 */
object CurrencyFormatter {
    /** The decimal separator of the device's locale. */
    @JvmField val separator: Char = DecimalFormatSymbols.getInstance().decimalSeparator
}
