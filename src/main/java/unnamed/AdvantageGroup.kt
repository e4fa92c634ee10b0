package unnamed

/** One column of the tier table: its heading and one value per row label. */
data class AdvantageGroup(
    val name: String,
    val values: List<String>,
)
