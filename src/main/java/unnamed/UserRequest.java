/*
 * Builds the request map for a user and passes it to BaseRequest at construction, holding the user
 * id under its Fields key, the screen width and a device protocol of 1.
 */
package unnamed;

import com.veldefen.core.alerts.map.Fields;

public class UserRequest extends BaseRequest
{
	public UserRequest(String userId, int screenWidth)
	{
		super(buildRequest(userId, screenWidth));
	}
	
	public static MapObject buildRequest(String userId, int screenWidth)
	{
		MapObject request = new MapObject(74);
		request.putStringOrNull(Fields.USER_ID.ordinal(), userId);
		// Screen width goes under the literal key 3, not under a Fields ordinal.
		request.putInt(3, screenWidth);
		request.putInt(Fields.DEVICE_PROTOCOL.ordinal(), 1);
		
		return request;
	}
}
