/*
 * Binds one option to the selection callback, giving each list row a parameterless Action.
 */
package com.veldefen.ui.kyc.components

import unnamed.Action
import unnamed.VerificationOption

internal class OptionClickAction(private val onSelect: (VerificationOption) -> Unit, private val option:VerificationOption) : Action {
    override fun invoke() {
        onSelect.invoke(option)
    }
}
