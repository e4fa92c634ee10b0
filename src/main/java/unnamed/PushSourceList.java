package unnamed;

import com.veldefen.core.alerts.map.Fields;
import com.veldefen.swsapi.PushSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The push sources the alert server offers (answer type 57): one object each at PUSH_SOURCES,
 * with 1 id, 2 parent id, 3 name, 4 display order, 5 description, 6 data provider, 7 data source,
 * 8 configurable, 9 disabled, 10 locked, 11 online and 12 offline delivery. Without the array the
 * list is null.
 */
public class PushSourceList {
    public final int requestId;
    public final List<PushSource> pushSources;

    public PushSourceList(int requestId, MapObject data) {
        this.requestId = requestId;
        MapObject[] objects = data.getObjectArrayOr(Fields.PUSH_SOURCES.ordinal(), null);
        if (objects == null) {
            pushSources = null;
            return;
        }
        pushSources = new ArrayList<PushSource>(objects.length);
        for (MapObject o : objects) {
            PushSource source = new PushSource();
            source.setPushSourceId(o.getIntOr(1, 0));
            source.setParentPushSourceId(o.getIntOr(2, 0));
            source.setName(o.getStringOr(3, null));
            source.setDisplayOrder(o.getIntOr(4, 0));
            source.setFieldDescription(o.getStringOr(5, null));
            source.setDataProvider(o.getStringOr(6, null));
            source.setDataSource(o.getStringOr(7, null));
            source.setConfigurable(o.getBooleanOr(8, false));
            source.setDisabled(o.getBooleanOr(9, false));
            source.setLocked(o.getBooleanOr(10, false));
            source.setOnlineEnabled(o.getBooleanOr(11, false));
            source.setOfflineEnabled(o.getBooleanOr(12, false));
            pushSources.add(source);
        }
    }

    public List<PushSource> getPushSources() {
        return pushSources;
    }
}
