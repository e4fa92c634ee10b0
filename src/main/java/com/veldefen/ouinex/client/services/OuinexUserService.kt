/*
 * Wraps the user-account GraphQL operations (favorite crypto addresses and fiat destinations, user
 * and profile reads, custom properties, demo balance reset and account deletion) and sends every
 * one to the primary server. Each suspend method builds a fresh operation object and hands it,
 * together with an extractor function, to graphqlExecutor, which applies the extractor to the
 * response data. The BillingDataApi overrides run those suspend methods through doBlocking and
 * return the OuinexResult to non-suspending callers. Every extractor walks the nullable response
 * with safe calls, so a missing data, user or list level yields null.
 */
package com.veldefen.ouinex.client.services

import com.veldefen.ouinex.client.connection.OuinexGraphqlServer
import com.veldefen.ouinex.client.messages.OuinexGraphqlExecutor
import com.veldefen.ouinex.client.messages.OuinexResult
import com.veldefen.ouinex.model.service3.type.ToggleSwitch
import com.veldefen.ouinex.utils.doBlocking
import unnamed.BillingDataApi
import unnamed.DeleteUserMutation
import unnamed.FavAddressesCryptoQuery
import unnamed.FavFiatDestinationsQuery
import unnamed.FavoriteAddressCryptoItem
import unnamed.FavoriteFiatDestinationItem
import unnamed.Option
import unnamed.PropertyValueRecord
import unnamed.ResetDemoBalancesMutation
import unnamed.UpdateCustomPropertiesMutation
import unnamed.UpdateFavAddressesCryptoMutation
import unnamed.UpdateFavFiatDestinationsMutation
import unnamed.UpdateUserProfileMutation
import unnamed.UserProfile
import unnamed.UserProfileQuery
import unnamed.UserQuery
import unnamed.CustomPropertyInput

/**
 * Reduces the mutation response to the property names the server reports back, not the input sent;
 * a missing data, update_user or property list gives null, and an empty list gives an empty list.
 */
private fun extractCustomPropertyNames(
    data: UpdateCustomPropertiesMutation.Data?,
): List<String>? = (data?.update_user?.client_custom_properties as List<UpdateCustomPropertiesMutation.ClientCustomProperty>?)?.map { it.property }

/**
 * The custom properties query reads the user's client_custom_properties. It is null if any level
 * of the response is absent.
 */
private fun extractFiatPropertyList(
    data: PropertyValueRecord.Data?,
): List<UpdateCustomPropertiesMutation.ClientCustomProperty>? = data?.user?.clientCustomProperties

/**
 * The executor is the only state kept, and the plain suspend methods and their blocking overrides
 * share it.
 */
internal class OuinexUserService(private val graphqlExecutor: OuinexGraphqlExecutor): BillingDataApi {

    /**
     * The result wraps the user's saved crypto addresses as the server returns them, or null if
     * the user or list is absent.
     */
    suspend fun queryFavAddressesCrypto() = graphqlExecutor.executeQuery(
        OuinexGraphqlServer.PRIMARY,
        FavAddressesCryptoQuery()
    , ::extractAddressList)

    suspend fun queryFavFiatDestinations() = graphqlExecutor.executeQuery(
        OuinexGraphqlServer.PRIMARY,
        FavFiatDestinationsQuery()
    , ::extractFiatDestinations)

    suspend fun queryUser() = graphqlExecutor.executeQuery(OuinexGraphqlServer.PRIMARY, UserQuery(), ::extractUser)

    suspend fun queryProfile() = graphqlExecutor.executeQuery(OuinexGraphqlServer.PRIMARY, UserProfileQuery(), ::extractProfile)

    suspend fun requestResetBalance() = graphqlExecutor.executeMutation(OuinexGraphqlServer.PRIMARY, ResetDemoBalancesMutation(), ::extractResetBalanceResult)

    /**
     * The mutation carries the input list unchanged; the result holds the property names echoed in
     * the response.
     */
    suspend fun sendCustomPropertiesUpdate(customPropertiesInput: List<CustomPropertyInput>) = graphqlExecutor.executeMutation(
        OuinexGraphqlServer.PRIMARY,
        UpdateCustomPropertiesMutation(
            customPropertiesInput
        )
    , ::extractCustomPropertyNames)

    /**
     * The result holds one currencyId per saved address in the response, in response order.
     */
    suspend fun sendFavAddressesCryptoUpdate(addresses: List<FavoriteAddressCryptoItem>) = graphqlExecutor.executeMutation(
        OuinexGraphqlServer.PRIMARY,
        UpdateFavAddressesCryptoMutation(addresses)
    , ::extractFavAddressIds)


    /**
     * The result holds the name of each destination in the response, so a caller cannot tell
     * destinations with the same name apart.
     */
    suspend fun sendFavDestinationsUpdate(destinations: List<FavoriteFiatDestinationItem>) = graphqlExecutor.executeMutation(
        OuinexGraphqlServer.PRIMARY,
        UpdateFavFiatDestinationsMutation(destinations)
    , ::extractFavDestinationIds)

    /**
     * Every field is sent with the mutation, even if unchanged, but a null email, which is left
     * out. The result is the updated username.
     */
    suspend fun sendUserProfileUpdate(
        email: String?, timezone: String, defaultTimezone: ToggleSwitch, primaryMarketCurrency: String
    ) = graphqlExecutor.executeMutation(
        OuinexGraphqlServer.PRIMARY,
        UpdateUserProfileMutation(
            Option.fromNullable(email),
            Option.present(timezone),
            Option.present(defaultTimezone),
            Option.present(primaryMarketCurrency)
        )
    , ::extractUpdatedUsername)

    /**
     * The result is the deleteUser Boolean from the response, or null if the response has no data.
     */
    suspend fun requestDeleteUser() = graphqlExecutor.executeMutation(
        OuinexGraphqlServer.PRIMARY,
        DeleteUserMutation()
    , ::extractDeleteResult)

    /**
     * Reads the custom properties with the PropertyValueRecord operation; its data is reduced by
     * extractFiatPropertyList.
     */
    suspend fun queryCustomProperties() = graphqlExecutor.executeQuery(
        OuinexGraphqlServer.PRIMARY,
        PropertyValueRecord()
    , ::extractFiatPropertyList)

    /**
     * Each override wraps one suspend method in doBlocking, so it hands back the OuinexResult as a
     * plain return value.
     */
    override fun deleteUser(): OuinexResult<*> = doBlocking { requestDeleteUser() }
    /**
     * Converts the profile to mutation arguments: timezone and primaryMarketCurrency are turned
     * into strings with toString, defaultTimezone passes through as is, and email is forwarded as
     * given.
     */
    override fun updateUserProfile(data: UserProfile): OuinexResult<*> {
        // Profile values are read before the request is started; the profile screen gives no email
        val safeEmail: String? = data.email
        val safeTimezone = data.timezone.toString()
        val safeDefaultTz = data.defaultTimezone
        val safeMarketCurrency = data.primaryMarketCurrency.toString()
        return doBlocking { sendUserProfileUpdate(safeEmail, safeTimezone, safeDefaultTz, safeMarketCurrency) }
    }
    override fun fetchFavAddressesCrypto(): OuinexResult<*> = doBlocking { queryFavAddressesCrypto() }
    override fun fetchCustomProperties(): OuinexResult<*> = doBlocking { queryCustomProperties() }
    override fun resetBalance(): OuinexResult<*> = doBlocking { requestResetBalance() }
    override fun updateCustomProperties(list: List<CustomPropertyInput>): OuinexResult<*> = doBlocking { sendCustomPropertiesUpdate(list) }
    override fun updateFavAddressesCrypto(list: List<FavoriteAddressCryptoItem>): OuinexResult<*> = doBlocking { sendFavAddressesCryptoUpdate(list) }
    override fun fetchFavFiatDestinations(): OuinexResult<*> = doBlocking { queryFavFiatDestinations() }
    override fun fetchUser(): OuinexResult<*> = doBlocking { queryUser()}
    override fun updateFavDestinations(list: List<FavoriteFiatDestinationItem>): OuinexResult<*> = doBlocking { sendFavDestinationsUpdate(list) }
    override fun fetchProfile(): OuinexResult<*> = doBlocking { queryProfile() }

    /**
     * Extractors passed by reference to the executor; each reads one path of its operation's Data
     * and never throws on absent levels.
     */
    private companion object {
        private fun extractAddressList(
            data: FavAddressesCryptoQuery.Data?,
        ): List<FavAddressesCryptoQuery.FavoriteAddressesCrypto>? =
            data?.user?.favorite_addresses_crypto as List<FavAddressesCryptoQuery.FavoriteAddressesCrypto>?

        private fun extractFiatDestinations(
            data: FavFiatDestinationsQuery.Data?,
        ): List<FavFiatDestinationsQuery.FavoriteFiatDestination>? = data?.user?.favoriteFiatDestinations

        private fun extractUser(
            data: UserQuery.Data?,
        ): UserQuery.User? = data?.user

        private fun extractProfile(
            data: UserProfileQuery.Data?,
        ): UserProfileQuery.UserInfo? = data?.user

        /**
         * Null means the response had no data, which differs from a false returned by the server.
         */
        private fun extractResetBalanceResult(
            data: ResetDemoBalancesMutation.Data?,
        ): Boolean? = data?.resetDemoBalances


        /**
         * For example, two saved addresses with currencyId values "BTC" and "ETH" give ["BTC",
         * "ETH"]; a missing updateUser gives null.
         */
        private fun extractFavAddressIds(
            data: UpdateFavAddressesCryptoMutation.Data?,
        ): List<String>? = (data?.updateUser?.favoriteAddressesCrypto as List<UpdateFavAddressesCryptoMutation.FavoriteAddressesCrypto>?)?.map { it.currencyId }

        private fun extractFavDestinationIds(
            data: UpdateFavFiatDestinationsMutation.Data?,
        ): List<String>? = data?.updateUser?.favoriteFiatDestinations?.map { it.name }

        /**
         * Only the username survives from the profile mutation response; the other updated fields
         * are dropped.
         */
        private fun extractUpdatedUsername(
            data: UpdateUserProfileMutation.Data?,
        ): String? = data?.updateUser?.username

        private fun extractDeleteResult(
            data: DeleteUserMutation.Data?,
        ): Boolean? = data?.deleteUser
    }
}
