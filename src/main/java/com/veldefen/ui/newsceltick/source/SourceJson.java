package com.veldefen.ui.newsceltick.source;

import com.veldefen.ui.newsceltick.CelltickEditSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A picked source as saved and read back by CeltickListLoader.buildGroup: its type, its item name
 * for the provider, its display name and, nested under "parent", its parent the same way.
 */
public final class SourceJson {
    private SourceJson() {
    }

    public static JSONObject toJson(String providerId, CelltickEditSource source) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", source.getType().name());
            json.put("itemName", source.getName(providerId));
            json.put("displayName", source.getName(providerId));
            if (source.getParent() != null) {
                json.put("parent", toJson(providerId, source.getParent()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
