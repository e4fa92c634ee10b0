package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presents a UserAccount as a KeyedLabel: the id is the label, the email is the key, and every
 * item counts as checked.
 */
public class JsonBackedItem extends UserAccount implements KeyedLabel {

    public JsonBackedItem(BrokerProfile oj, JSONObject object, boolean z) throws JSONException {
        super(oj, object, z);
    }

    public JsonBackedItem(String id, String email, SearchSettings userGroup, boolean isMaster, String token, boolean demo) {
        super(id, email, userGroup, isMaster, token, demo);
    }

    @Override
    public String getLabel() {
        return getId();
    }

    @Override
    public boolean isChecked() {
        return true;
    }

    @Override
    public String getKey() {
        return getEmail();
    }

    /** The key the quote filter of this user is asked under: the item's key. */
    public String getFilterKey() {
        return getKey();
    }

    /** The title the login settings give this user. */
    public String title;

    public void setTitle(String title) {
        this.title = title;
    }

    // ClientInfo: the label as name, the key as code, the title as description.
    @Override
    public String getName() {
        return getLabel();
    }

    @Override
    public String getCode() {
        return getKey();
    }

    @Override
    public String getDescription() {
        return title;
    }
}
