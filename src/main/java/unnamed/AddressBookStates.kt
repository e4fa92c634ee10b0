package unnamed

/** Kotlin's copy with named arguments for the Java [CryptoAddressBookViewState]. */
fun CryptoAddressBookViewState.copy(
    showAddNewAddressView: Boolean = this.showAddNewAddressView,
    showDeleteDialog: Boolean = this.showDeleteDialog,
    addressToDelete: CryptoAddressState? = this.addressToDelete,
    addresses: List<CryptoAddressState> = this.addresses,
) = CryptoAddressBookViewState(showAddNewAddressView, showDeleteDialog, addressToDelete, addresses)

/** One fiat address of the address book, with its pin flag. */
data class FiatAddressItem(
    val isPinned: Boolean,
    val accountName: String,
    val accountNumber: String,
    val beneficiaryName: String,
    val bankName: String,
    val fiatAddress: FiatAddress,
    /** Whether the row shows its delete action; rows start closed. */
    val isOptionsRevealed: Boolean = false,
) {
    /** Entries are ordered by account name. */
    val sortKey: String get() = accountName

    /** Pins are stored by account number. */
    val storageKey: String get() = accountNumber
}

/** The fiat tab of the address book: the entries, the pending deletion and the loading flag. */
data class FiatAddressBookUiState(
    val addresses: List<FiatAddressItem> = emptyList(),
    val dismissed: Boolean = false,
    val showDeleteDialog: Boolean = false,
    val addressToDelete: FiatAddressItem? = null,
) {
    /** Flips the pin of the entries equal to [address]; pinned entries come first, then by name. */
    fun withAddress(address: FiatAddressItem) = copy(
        addresses = addresses
            .map { if (it == address) it.copy(isPinned = !it.isPinned) else it }
            .sortedWith(compareByDescending<FiatAddressItem> { it.isPinned }.thenBy { it.sortKey }),
    )
}

/** Where the pinned crypto addresses are kept, by address. */
interface PinnedCryptoAddressesLocalStorage {
    fun load(): List<String>
    fun save(addresses: List<String>)
}

/** Where the pinned fiat addresses are kept, by account number. */
interface PinnedFiatAddressesLocalStorage {
    fun load(): List<String>
    fun save(accountNumbers: List<String>)
}
