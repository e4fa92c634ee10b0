package com.veldefen.ouinex.ui

import androidx.compose.material3.DatePickerState
import java.time.Instant
import java.time.ZoneOffset

/**
 * Passes the [DatePickerState]'s selected date, converted to a local date in
 * UTC, to [viewModel].
 */
internal fun syncBirthDate(
    state: DatePickerState,
    viewModel: RegisterViewModel2
) {
    val dateMillis = state.selectedDateMillis
    // Null means no date is picked; the view model then keeps its previous birth date.
    if (dateMillis != null) {
        // The picker gives UTC midnight, so the calendar day is taken in UTC.
        val localDate = Instant
            .ofEpochMilli(dateMillis)
            .atZone(ZoneOffset.UTC)
            .toLocalDate()
        viewModel.setBirthDate(localDate)
    }
}
