package unnamed;

import com.veldefen.ouinex.client.messages.OuinexResult;

/**
 * Pairs the result of a request with the result of its response.
 */
public interface RequestResponseHolder {
    OuinexResult getRequest();
    OuinexResult getResponse();
}
