/*
 * Fetches the country list by running CountriesQuery on the PRIMARY GraphQL server through the
 * shared executor, and maps the response to its countries field.
 */
package com.veldefen.ouinex.client.services

import com.veldefen.ouinex.client.connection.OuinexGraphqlServer
import com.veldefen.ouinex.client.messages.OuinexGraphqlExecutor
import com.veldefen.ouinex.client.messages.OuinexResult
import com.veldefen.ouinex.utils.doBlocking
import unnamed.CountriesQuery
import unnamed.MessageProvider

internal class OuinexCountriesService(private val graphqlExecutor: OuinexGraphqlExecutor) : MessageProvider {

    /**
     * Wraps the suspend query in doBlocking so that this non-suspending MessageProvider method can
     * return its result.
     */
    override fun getCountries(): OuinexResult<*> {
        return doBlocking {
            queryCountries()
        }
    }

    private suspend fun queryCountries() = graphqlExecutor.executeQuery(
        server = OuinexGraphqlServer.PRIMARY,
        query = CountriesQuery(),
        mapper = ::extractCountries
    )

    /**
     * Null response data yields null instead of throwing.
     */
    private fun extractCountries(data: CountriesQuery.Data?) = data?.countries
}
