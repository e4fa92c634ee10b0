/*
 * Reads and updates a user's notification settings over GraphQL and registers a device for push
 * notifications. Each public override wraps a suspend do* function in doBlocking, so callers wait
 * for the result. The GraphQL do* functions build a query or mutation, send it to the primary
 * server through the executor, and pass an extract* function that pulls the settings out of the
 * response data. Push registration goes through the push connection instead of GraphQL.
 */
package com.veldefen.ouinex.client.services

import com.veldefen.ouinex.client.connection.OuinexGraphqlServer
import com.veldefen.ouinex.client.messages.OuinexGraphqlExecutor
import com.veldefen.ouinex.client.messages.OuinexResult
import com.veldefen.ouinex.client.pushnotifications.OuinexPushNotifConnection
import com.veldefen.ouinex.utils.doBlocking
import unnamed.ClientMessageFactory
import unnamed.NotificationOptions
import unnamed.NotificationSettingsQuery
import unnamed.UpdateNotificationsOptionsMutation
import unnamed.UserData

class OuinexNotificationsService(
    val pushNotificationsConnection: OuinexPushNotifConnection,
    val graphqlExecutor: OuinexGraphqlExecutor
) : ClientMessageFactory {

    /**
     * Reads the settings through the user query, while unsubscribe reads them through the
     * notification settings query; neither changes them.
     */
    override fun snapshot(): OuinexResult<UserData.NotificationSettings?> = doBlocking { doFetchOptions() }

    override fun send(options: NotificationOptions): OuinexResult<UserData.NotificationSettings?> {
        // Each of the four channel options is rebuilt through normalizeOptionalField before the
        // mutation is built.
        val prepared = NotificationOptions(
            normalizeOptionalField(options.client),
            normalizeOptionalField(options.email),
            normalizeOptionalField(options.push),
            normalizeOptionalField(options.sms)
        )
        return doBlocking {
            doUpdate(prepared)
        }
    }

    override fun subscribe(userId: String, deviceToken: String, deviceOS: String): OuinexResult<Boolean> {
        val safeUserId = "$userId"
        val safeDeviceToken = "$deviceToken"
        val safeDeviceOS = "$deviceOS"
        return doBlocking {
            doRegisterToPushNotifications(safeUserId, safeDeviceToken, safeDeviceOS)
        }
    }

    override fun unsubscribe(): OuinexResult<UserData.NotificationSettings?> = doBlocking { doFetchSettings() }

    /**
     * A Present value must hold a List, because the cast throws otherwise; it is copied into a new
     * list. Any other option becomes Absent, so it is left out of the mutation variables.
     */
    fun normalizeOptionalField(field: unnamed.Option<*>): unnamed.Option<*> =
        when (field) {
            is unnamed.Option.Present -> unnamed.Option.Companion.present((field.value as List<*>).toList())
            else -> unnamed.Option.Absent.INSTANCE
        }

    fun extractOptions(data: UserData.Data?) = data?.user?.notificationSettings

    /**
     * Copies the four channel fields into UserData.NotificationSettings, so both read paths return
     * the same type. Gives null when the data or its settings are null.
     */
    fun extractSettings(data: NotificationSettingsQuery.Data?) =
        data?.notification_settings?.let {
            UserData.NotificationSettings(it.client, it.email, it.push, it.sms)
        }

    /**
     * Same conversion for the mutation response, giving null if updateUser or its options are
     * missing.
     */
    fun extractUpdateResult(data: UpdateNotificationsOptionsMutation.Data?) =
        data?.updateUser?.notificationsOptions?.let { s ->
            UserData.NotificationSettings(s.client, s.email, s.push, s.sms)
        }

    /**********************************************************************************************
     *
     * Ouinex Public Api calls:
     *
     *
     * GraphQl calls:
     *   - notificationSettings
     *   - user
     *
     */

    suspend fun doFetchOptions(): OuinexResult<UserData.NotificationSettings?> {
        val q = UserData()
        return graphqlExecutor.executeQuery(OuinexGraphqlServer.PRIMARY, q, ::extractOptions)
    }

    suspend fun doFetchSettings(): OuinexResult<UserData.NotificationSettings?> {
        val q = NotificationSettingsQuery()
        return graphqlExecutor.executeQuery(OuinexGraphqlServer.PRIMARY, q, ::extractSettings)
    }

    /**
     * Registers the device with the push notifications connection; any failure is returned as an error result.
     */
    suspend fun doRegisterToPushNotifications(userId: String, deviceToken: String, deviceOS: String): OuinexResult<Boolean> {
        // Any Throwable from registration is turned into a failure result instead of escaping to
        // the caller.
        return try {
            val registered = pushNotificationsConnection.registerToPushNotifications(userId, deviceToken, deviceOS)
            OuinexResult.success(registered, "")
        } catch (e: Throwable) {
            OuinexResult.failure(e, "")
        }
    }

    suspend fun doUpdate(options: NotificationOptions): OuinexResult<UserData.NotificationSettings?> {
        val m = UpdateNotificationsOptionsMutation(options)
        return graphqlExecutor.executeMutation(OuinexGraphqlServer.PRIMARY, m, ::extractUpdateResult)
    }

}
