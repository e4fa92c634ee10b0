/*
 * Adapts the view model's fetchData call into a no-argument function, calling it once per invoke.
 */
package com.veldefen.ui.ouinexsettings.addressbook.componenets

import com.veldefen.ui.ouinexsettings.addressbook.viewmodel.FiatAddressBookViewModel

internal class FetchDataAction(private val receiver: FiatAddressBookViewModel) : kotlin.jvm.functions.Function0<kotlin.Unit> {

    override fun invoke() {
        receiver.fetchData()
    }
}
