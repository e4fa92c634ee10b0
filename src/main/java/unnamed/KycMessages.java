/*
 * A contract that yields an OuinexResult for a given KycType, plus two variants that take no
 * argument.
 */
package unnamed;

import com.veldefen.ouinex.client.messages.OuinexResult;
import com.veldefen.ouinex.model.service1.type.KycType;

public interface KycMessages {
    OuinexResult createMessage(KycType type);
    OuinexResult createSubmitMessage();
    OuinexResult createStatusMessage();
}
