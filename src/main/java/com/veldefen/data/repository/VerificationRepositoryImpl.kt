/*
 * Keeps two KYC acknowledgement flags as custom account properties on the market service, lists
 * the enabled verification options, reads the KYC status from the notification service, and builds
 * a provider link for a chosen option. Each setter reads the full property list, changes or
 * appends one entry, and writes the whole list back. The getters fall back to false, an empty list
 * or NOT_STARTED when a service is null or a call does not succeed. The only shared state is the
 * monitoring flag: the polling flow sets it and refresh clears it.
 */
package com.veldefen.data.repository

import com.veldefen.ouinex.client.messages.OuinexResult as ApiResult
import com.veldefen.ouinex.model.service1.type.KycType
import com.veldefen.ouinex.trading.KycStatus
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import unnamed.DispatcherProvider
import unnamed.IconIds
import unnamed.KycPreferencesQuery
import unnamed.KycStateStore
import unnamed.KycUserData
import unnamed.CustomPropertyInput
import unnamed.ServiceLocator2
import unnamed.UpdateCustomPropertiesMutation
import unnamed.VerificationOption
import unnamed.toModel

class VerificationRepositoryImpl(
    private val apiProvider: ServiceLocator2,
): KycStateStore{
    /**
     * Returns true only when the fetch succeeds and contains user_accepted_warning with value
     * "true". A null service, a failed call or a missing property all give false through the ==
     * true comparison.
     */
    override fun isLoading(): Boolean = apiProvider.getMarketService()?.fetchCustomProperties().let {
            (it as? ApiResult.SuccessResult<List<UpdateCustomPropertiesMutation.ClientCustomProperty>>)?.data?.any { prop -> prop.property == "user_accepted_warning" && prop.value == "true" } == true
        }
    override fun setLoading(value: Boolean){
            // The full list is read and converted because the update call takes every property. If
            // the fetch fails, the list starts empty, so the update then sends only this one
            // property.
            val list =(apiProvider.getMarketService()?.fetchCustomProperties() as? ApiResult.SuccessResult<List<UpdateCustomPropertiesMutation.ClientCustomProperty>>)?.data.orEmpty().map { it.toModel() }.toMutableList()
            list.indexOfFirst { it.property == "user_accepted_warning" }.let { index ->
                if(index >= 0) {
                    if(list[index].value != "true"){
                        list[index] = CustomPropertyInput(list[index].property, value.toString())
                    }
                }else {
                   list.add(CustomPropertyInput("user_accepted_warning", value.toString()))
                }
            }
            // Writes back the whole list and does nothing if the market service is null.
            apiProvider.getMarketService()?.updateCustomProperties(list)
        }
    override fun isSubmitted(): Boolean = apiProvider.getMarketService()?.fetchCustomProperties().let {
            (it as? ApiResult.SuccessResult<List<UpdateCustomPropertiesMutation.ClientCustomProperty>>)?.data?.any { prop -> prop.property == "user_acepted_crypto_address" && prop.value == "true" } == true
        }
    override fun setSubmitted(value: Boolean) {
            val list = (apiProvider.getMarketService()?.fetchCustomProperties() as? ApiResult.SuccessResult<List<UpdateCustomPropertiesMutation.ClientCustomProperty>>)?.data.orEmpty().map { it.toModel() }.toMutableList()
            list.indexOfFirst { it.property == "user_acepted_crypto_address" }.let { index ->
                if (index >= 0) {
                    // Replaces the entry only when the stored string differs; for example, a
                    // stored "false" with value true becomes "true".
                    if (list[index].value != value.toString()) {
                        list[index] = CustomPropertyInput(list[index].property, value.toString())
                    }
                } else {
                    list.add(CustomPropertyInput("user_acepted_crypto_address", value.toString()))
                }
            }
            apiProvider.getMarketService()?.updateCustomProperties(list)
        }
    /**
     * Returns options only for account types whose isEnabled is true. For example, with individual
     * enabled and corporate null, the list has one element. A null service or a non-success result
     * gives an empty list.
     */
    override fun getPendingItems(): List<VerificationOption> {
            val message = apiProvider.getNotificationService()?.createSubmitMessage()
            if(message is ApiResult.SuccessResult<*>){
                // Assumes a success carries non-null data; null data throws a NullPointerException
                // here.
                val data = (message as ApiResult.SuccessResult<KycPreferencesQuery.KycPreferences>).data!!
                return buildList {
                    add(
                        VerificationOption(
                            "Individual",
                            "Complete KYC account verification to enable transfers",
                            IconIds.ICON_INDIVIDUAL,
                            data.individual?.isEnabled == true,
                            KycType.individual,
                            data.individual?.providerUrl.orEmpty()
                        )
                    )
                    add(
                        VerificationOption(
                            "Corporate",
                            "Elevate your corporate account verification",
                            IconIds.ICON_CORPORATE,
                            data.corporate?.isEnabled == true,
                            KycType.corporate,
                            data.corporate?.providerUrl.orEmpty()
                        )
                    )
                }.filter { it.isEnabled }
            }
            return listOf()
        }

    /**
     * Written by the polling loop on the Io dispatcher and by refresh on the caller's thread;
     * Volatile makes the cleared value visible to the loop.
     */
    @Volatile
    private var monitoring = false

    override fun getStatus(): KycStatus {
            val response = apiProvider.getNotificationService()?.createStatusMessage()
            return when (response) {
                is ApiResult.SuccessResult<*> -> {
                    // Null data falls through to NOT_STARTED in the first branch below.
                    val fields = response.data as List<KycUserData.Record>?
                    when {
                        fields.isNullOrEmpty() -> KycStatus.NOT_STARTED
                        // Checks run in this order, so records holding both rejected and approved
                        // give REJECTED.
                        fields.find { it.kycProperty == "kyc_status" && it.kycValue == "rejected" } != null -> KycStatus.REJECTED
                        fields.find { it.kycProperty == "kyc_status" && it.kycValue == "approved" } != null -> KycStatus.APPROVED
                        fields.find { it.kycProperty == "kyc_status" && it.kycValue == "submitted" } != null -> KycStatus.SUBMITTED
                        fields.find { it.kycProperty == "kyc_status" && it.kycValue == "incomplete" } != null -> KycStatus.INCOMPLETE
                        else -> KycStatus.NOT_STARTED
                    }
                }
                else -> KycStatus.NOT_STARTED
            }

        }
    // Emits the current status every second until monitoring is stopped or the collector is cancelled.
    override suspend fun loadStatus(): Flow<KycStatus> {
        // The flow is cold, so the body runs and sets monitoring only once a collector starts.
        return flow{
            try {
                monitoring = true
                // A cleared flag is seen only after the current delay ends, up to one second
                // later. Cancellation stops the delay at once.
                while (monitoring && coroutineContext.isActive) {
                    emit(getStatus())
                    delay(1000L)
                }
            } finally {
                // Resets the flag on normal exit and on cancellation. If two collectors run, the
                // first one to end clears the flag for both.
                monitoring = false
            }
        }.flowOn(
            DispatcherProvider.Io
        )
    }
    override fun refresh() {
        // Only stops polling; it fetches nothing.
        monitoring = false
    }

    override fun formatMessage(option: VerificationOption): String {
        // On success, the returned string becomes the x-session-id query value appended to the
        // option's url. Any other result, or a null service, gives an empty string.
        val messageResult = apiProvider.getNotificationService()?.createMessage(option.type)
        return (messageResult as? ApiResult.SuccessResult<String>)?.let {
            "${option.url}individual?lang=en&x-session-id=${it.data!!}"
        } ?: ""
    }
    companion object
}
