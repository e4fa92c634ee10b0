/*
 * Reads and saves the user's push and email notification choices through a portfolio service taken
 * from the service locator, running each remote call on the background dispatcher. Both read
 * methods turn the returned push and email entries into strings. One shapes them into
 * NotificationSettings through a builder, and the other returns them keyed by NotificationType.
 * Reads throw Error when the service or its result is missing or not a success, while the save
 * reports its outcome as a Boolean.
 */
package com.veldefen.data.repository.notification

import android.content.Context
import com.veldefen.data.model.notification.NotificationSettings
import com.veldefen.data.model.notification.NotificationType
import com.veldefen.ouinex.client.messages.OuinexResult
import java.util.EnumMap
import kotlinx.coroutines.withContext
import unnamed.CollectionUtils2
import unnamed.DispatcherProvider
import unnamed.NotificationOptions
import unnamed.NotificationRepository
import unnamed.NotificationSettingsBuilder
import unnamed.NotificationTriggerMapper
import unnamed.Option
import unnamed.ServiceLocator2

class NotificationRepositoryImpl(
    private val context: Context,
    private val apiProvider: ServiceLocator2
) : NotificationRepository {

    /**
     * Builder reused by every fetchAvailableNotifications call to turn the string lists into
     * NotificationSettings.
     */
    private val settingsStore = NotificationSettingsBuilder()

    override suspend fun fetchAvailableNotifications(): NotificationSettings =
        withContext(DispatcherProvider.background()) {
            apiProvider.getPortfolioService()?.unsubscribe()?.let { response ->
                when (response) {
                    is OuinexResult.SuccessResult -> {
                        val settings = response.data!!
                        val pushNotifications = settings.push.map { it.toString() }
                        val emailNotifications = settings.email.map { it.toString() }

                        // Only the push and email lists come from the response; the other two list
                        // inputs are always passed empty.
                        return@withContext settingsStore.buildSettings(
                            pushNotifications,
                            emailNotifications,
                            emptyList(),
                            emptyList(),
                            context
                        )
                    }
                    else -> throw Error()
                }
            }
            // Reached only when the service or its result is null, since the let block either
            // returns or throws.
            throw Error()
        }

    override suspend fun fetchAllowedNotifications(): Map<NotificationType, Collection<String>> {
        return withContext(DispatcherProvider.background()) {
            apiProvider.getPortfolioService()?.snapshot()?.let { result ->
                if (result is OuinexResult.SuccessResult) {
                    val successData = result.data!!
                    val push = successData.push.map { it.toString() }
                    val email = successData.email.map { it.toString() }

                    // The map always holds exactly two keys, PUSH and EMAIL, even when a list is
                    // empty.
                    EnumMap<NotificationType, Collection<String>>(NotificationType::class.java).apply {
                        put(NotificationType.PUSH, push)
                        put(NotificationType.EMAIL, email)
                    }
                } else {
                    throw Error()
                }
            } ?: run {
                throw Error()
            }
        }
    }

    override suspend fun saveNotificationSettings(
        pushList: List<String>,
        emailList: List<String>
    ): Boolean {
        return withContext(DispatcherProvider.background()) {
            // The second option carries the email triggers and the third the push triggers, the
            // reverse of the parameter order, while the outer two stay absent. The result is true
            // only for a SuccessResult, so a missing service or any failure yields false rather
            // than an exception.
            apiProvider.getPortfolioService()?.send(
                NotificationOptions(
                    Option.absent<Any>(),
                    Option.fromNullable(
                        CollectionUtils2.toInputValue(emailList.map { NotificationTriggerMapper.fromString(it) })
                    ),
                    Option.fromNullable(
                        CollectionUtils2.toInputValue(pushList.map { NotificationTriggerMapper.fromString(it) })
                    ),
                    Option.absent<Any>()
                )
            ) is OuinexResult.SuccessResult
        }

    }

}
