package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * The state of a country drop-down of the registration forms: all countries, those offered in the
 * list, the one picked, whether the list is open, the error flag, whether the field can be used,
 * and the text typed to narrow the list.
 */
data class CountryPickerState(
    val countries: List<Country>,
    val filteredCountries: List<Country>,
    val selectedCountry: Country?,
    val showDropdown: Boolean,
    val isError: Boolean,
    val enabled: Boolean,
    val query: String,
) {

    /** Kotlin's default-argument form: each set bit of mask takes that argument's default. */
    constructor(
        countries: List<Country>?, filteredCountries: List<Country>?, selectedCountry: Country?,
        showDropdown: Boolean, isError: Boolean, enabled: Boolean, query: String?,
        mask: Int, marker: DefaultConstructorMarker?,
    ) : this(
        if (mask and 1 != 0) emptyList() else countries!!,
        if (mask and 2 != 0) emptyList() else filteredCountries!!,
        if (mask and 4 != 0) null else selectedCountry,
        if (mask and 8 != 0) false else showDropdown,
        if (mask and 16 != 0) false else isError,
        if (mask and 32 != 0) true else enabled,
        if (mask and 64 != 0) "" else query!!,
    )

    val items: List<Country> get() = countries
    val options: List<Country> get() = countries
    val filteredOptions: List<Country> get() = filteredCountries
    val labels: List<String> get() = countries.map { it.name }
    val selected: Country? get() = selectedCountry

    /** Picks the country, closes the list and clears the error. */
    fun select(country: Country): CountryPickerState =
        copy(selectedCountry = country, showDropdown = false, isError = false)

    /** Flags the field when no country is picked. */
    fun validate(): CountryPickerState = copy(isError = selectedCountry == null)
}
