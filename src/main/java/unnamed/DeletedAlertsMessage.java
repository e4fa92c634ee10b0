package unnamed;

import com.veldefen.core.alerts.map.Fields;

import java.util.ArrayList;
import java.util.List;

/**
 * The alert server's answer to a request for deleted alerts: each alert with its deletion date.
 */
public class DeletedAlertsMessage {
    public final int requestId;
    public final List<DeletedAlertInfo> alerts = new ArrayList<>();

    public DeletedAlertsMessage(int requestId, MapObject data) {
        this.requestId = requestId;
        MapObject[] alertObjects = data.getObjectArrayOr(Fields.ALERTS_HOLDER.ordinal(), null);
        if (alertObjects == null) {
            return;
        }
        for (int i = 0; i < alertObjects.length; i++) {
            PriceAlert alert = AlertParser.parseAlert(alertObjects[i]);
            alerts.add(new DeletedAlertInfo(alert, alertObjects[i].getLongOr(Fields.DELETION_DATE.ordinal(), -1L), i));
        }
    }

    public int getRequestId() {
        return requestId;
    }

    public List<DeletedAlertInfo> getAlerts() {
        return alerts;
    }
}
