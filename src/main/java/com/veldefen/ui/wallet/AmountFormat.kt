package com.veldefen.ui.wallet

import java.math.BigDecimal
import java.math.RoundingMode

/** The amount with exactly [precision] decimals, rounded half up, without exponent. */
fun Double.formatDecimal(precision: Int): String =
    BigDecimal.valueOf(this).setScale(precision, RoundingMode.HALF_UP).toPlainString()

@JvmName("formatDecimalOf")
fun formatDecimal(value: Double, precision: Int): String = value.formatDecimal(precision)

/** A limit as it stands, without trailing zeros or exponent. */
fun formatLimit(value: Double): String = BigDecimal.valueOf(value).stripTrailingZeros().toPlainString()
