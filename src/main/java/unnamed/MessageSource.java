package unnamed;

import com.veldefen.ouinex.client.messages.ClientMessage;

/**
 * Supplies the heartbeat, reset, snapshot and update client messages.
 */
public interface MessageSource {
    ClientMessage getHeartbeatMessage();

    ClientMessage getResetMessage();

    ClientMessage getSnapshotMessage();

    ClientMessage getUpdateMessage();
}
