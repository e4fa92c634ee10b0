/*
 * Casts any object to Android's OutcomeReceiver; other types throw ClassCastException.
 */
package unnamed;

import android.os.OutcomeReceiver;

public abstract class OutcomeReceivers {

    public static OutcomeReceiver asOutcomeReceiver(Object outcomeReceiver) {
        return (OutcomeReceiver) outcomeReceiver;
    }
}
