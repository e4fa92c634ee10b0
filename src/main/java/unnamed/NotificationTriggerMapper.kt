package unnamed

import com.veldefen.ouinex.model.service1.type.NotificationTrigger

/** Maps a trigger name (any case) back to the schema's trigger; UNKNOWN__ when none matches. */
object NotificationTriggerMapper {
    @JvmStatic
    fun fromString(text: String): NotificationTrigger =
        NotificationTrigger.values().firstOrNull { it.rawValue.equals(text, ignoreCase = true) }
            ?: NotificationTrigger.UNKNOWN__
}
