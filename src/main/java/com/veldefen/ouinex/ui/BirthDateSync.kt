package com.veldefen.ouinex.ui

import androidx.compose.material3.DatePickerState
import java.time.Instant
import java.time.ZoneId

/**
 * Passes the [DatePickerState]'s selected date, converted to a local date in the
 * system time zone, to [viewModel].
 */
internal fun syncBirthDate(
    state: DatePickerState,
    viewModel: RegisterViewModel2
) {
    val dateMillis = state.selectedDateMillis
    // Null means no date is picked; the view model then keeps its previous birth date.
    if (dateMillis != null) {
        // The calendar day is taken in the device's time zone.
        val localDate = Instant
            .ofEpochMilli(dateMillis)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
        viewModel.setBirthDate(localDate)
    }
}
