package unnamed

/** Amount texts of the vault screens, through the app's shared number formats. */
object AmountFormatter {
    /** Fixed decimals: format(1234.5, 2) gives "1,234.50". */
    fun format(value: Double, precision: Int): String =
        TradeUtils.createDecimalFormat(precision).format(value)

    fun formatCrypto(value: Double, precision: Int): String = format(value, precision)

    /** Up to eight decimals, trailing zeros dropped. */
    fun formatPlain(value: Double): String = TradeUtils.PLAIN_FORMAT.format(value)
}
