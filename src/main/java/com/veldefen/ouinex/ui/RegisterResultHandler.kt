/*
 * Turns each registration event into user feedback. Completed shows a success toast and pops the
 * back stack, while Failed shows a toast with the event's message formatted into an error string.
 */
package com.veldefen.ouinex.ui

import android.content.Context
import android.widget.Toast
import androidx.navigation.NavHostController
import com.veldefen.ouinex.R

/**
 * Handles a single event from the [RegisterViewModel2] event stream: shows a toast and,
 * on success, navigates back.
 */
internal fun handleRegisterResult(
    event: RegisterEvent2,
    context: Context,
    navHostController: NavHostController
) {
    when (event) {
        is RegisterEvent2.Completed -> {
            Toast
                .makeText(
                    context,
                    context.getString(R.string.user_registered_successfully),
                    Toast.LENGTH_SHORT
                ).show()
            // Only Completed navigates; after a failure the user stays on the form.
            navHostController.popBackStack()
        }

        is RegisterEvent2.Failed -> {
            Toast
                .makeText(
                    context,
                    context.getString(R.string.error_with_message, event.message),
                    Toast.LENGTH_SHORT
                ).show()
        }
    }
}
