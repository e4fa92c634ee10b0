package unnamed

/** Change checks for optional price and size values. */
object ValueChanges {
    /** True when exactly one side is null, or both are set and not equal. */
    fun differs(previous: Double?, current: Double?): Boolean = previous != current
}
