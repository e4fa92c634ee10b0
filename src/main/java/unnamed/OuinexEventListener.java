/*
 * Callback that receives each OuinexEvent passed to onEvent.
 */
package unnamed;

import com.veldefen.ouinex.client.events.OuinexEvent;

public interface OuinexEventListener {

	void onEvent(OuinexEvent ouinexEvent);

}
