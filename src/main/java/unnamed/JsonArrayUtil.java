package unnamed;

import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the values of the login and provider servers' JSON replies; a missing key or a JSON null
 * reads as null.
 */
public final class JsonArrayUtil {

    public static Object get(JSONObject json, String key) {
        if (json == null || json.isNull(key)) {
            return null;
        }
        return json.opt(key);
    }

    public static String getString(JSONObject json, String key) {
        Object value = get(json, key);
        return value == null ? null : value.toString();
    }

    public static Integer getInteger(JSONObject json, String key) {
        Object value = get(json, key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return value == null ? null : Integer.valueOf(value.toString().trim());
    }

    public static Byte getByte(JSONObject json, String key) {
        Integer value = getInteger(json, key);
        return value == null ? null : value.byteValue();
    }

    /**
     * true, false, or a number (0 is false); the texts "true", "false" and numbers too.
     */
    public static Boolean getBoolean(JSONObject json, String key) {
        Object value = get(json, key);
        if (value == null || value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        String text = value.toString().trim();
        if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false")) {
            return Boolean.valueOf(text);
        }
        return Integer.parseInt(text) != 0;
    }

    /**
     * Epoch milliseconds, as a number or a text, or an ISO-8601 date-time with an offset.
     */
    public static Date getDate(JSONObject json, String key) {
        Object value = get(json, key);
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            return new Date(((Number) value).longValue());
        }
        String text = value.toString().trim();
        try {
            return new Date(Long.parseLong(text));
        } catch (NumberFormatException e) {
            try {
                return new Date(OffsetDateTime.parse(text).toInstant().toEpochMilli());
            } catch (DateTimeParseException e2) {
                return null;
            }
        }
    }

    /**
     * The length of the array under key, 0 when there is none.
     */
    public static int getLength(JSONObject json, String key) {
        JSONArray array = json.optJSONArray(key);
        return array == null ? 0 : array.length();
    }

    public static JSONObject getObject(JSONObject json, String key, int index) {
        JSONArray array = json.optJSONArray(key);
        return array == null ? null : array.optJSONObject(index);
    }
}
