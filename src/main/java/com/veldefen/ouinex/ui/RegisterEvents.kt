package com.veldefen.ouinex.ui

/** What a corporate registration reports to its screen. */
sealed interface RegisterEvent {
    object RegistrationSuccess : RegisterEvent

    data class RegistrationFailure(val error: String?) : RegisterEvent
}

/** What a personal registration reports to its screen. */
sealed interface RegisterEvent2 {
    object Completed : RegisterEvent2

    data class Failed(val message: String) : RegisterEvent2
}
