package unnamed

/** The user's OUIX level: its index, the power held, the power the next level needs (null at the top). */
data class OuixLevelState(
    val level: Int,
    val power: Double,
    val nextLevelPower: Double?,
    val isMaxLevel: Boolean,
)
