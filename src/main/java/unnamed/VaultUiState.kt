package unnamed

/** The vault overview's header: the balance text, "<amount> <symbol>". */
data class VaultUiState(
    val balance: String = "",
)
