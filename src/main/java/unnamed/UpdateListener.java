package unnamed;

/**
 * The observer a packet channel is scheduled with (ScheduledWork.schedule,
 * CommunicationSettings.requestUpdate/buildRequest); the channel keeps it for its updates.
 */
public interface UpdateListener {
}
