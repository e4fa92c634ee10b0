/*
 * Wraps an EventPayload as a news item and treats a null payload as a placeholder. The constructor
 * pulls a PBL code out of JSON embedded in the payload text; the code sits inside an Inf field
 * that is itself a JSON string. Ordering puts newer items first and placeholders last. Real items
 * compare and hash by their millisecond time and text, while placeholders compare by identity.
 * getText, getSource, getKey and isUrgent read the payload without a null check, so they need a
 * non-placeholder item.
 */
package unnamed;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsItem2 implements Comparable,NewsItem {
	public final EventPayload raw;
	/**
	 * True only when the item was built from a null payload; raw is then null.
	 */
	public boolean placeholder;
	/**
	 * PBL value from the nested Inf JSON. It stays null when Inf or PBL is absent or the JSON
	 * fails to parse.
	 */
	public String pblCode;
	public NewsItem2(EventPayload r) {
		if(r == null) {
			placeholder = true;
		}
		raw = r;
		if(r != null) {
			String text = r.getText();
			int jsonIndex = text.indexOf("{");
			// Text is parsed only when something comes before the first brace. Text that starts
			// with '{' (index 0) or has no brace (-1) is skipped.
			if(jsonIndex > 0) {
				text = text.substring(jsonIndex);

				// Malformed JSON is swallowed and leaves pblCode null.
				try {
					JSONObject obj = new JSONObject(text);
					// Inf holds JSON as a string, so it is parsed a second time to reach PBL.
					String infValue = obj.optString("Inf", null);
					if (infValue != null) {
						obj = new JSONObject(infValue);
						pblCode = obj.optString("PBL", null);
					}
				}catch(JSONException ex) {

				}
			}
		}
	}

	/**
	 * Replaces everything before the first '|' with prefix and keeps the '|' and the rest. For
	 * example, key "abc|x" with prefix "z" gives "z|x". A key with no '|' makes indexOf return -1,
	 * and substring then throws.
	 */
	public static String replacePrefix(String key, String prefix) {
		if (key == null || prefix == null) return null;
		int pipeIndex = key.indexOf('|');
		return prefix + key.substring(pipeIndex);
	}

	/**
	 * Sorts newest first and puts placeholders after every real item. The result is the timestamp
	 * difference narrowed to int: this at 100 and rsi at 160 gives 60, so this sorts after rsi.
	 */
	public int compareByTime(NewsItem2 rsi) {
		if(this.placeholder) {
			return rsi.placeholder ? 0 : 1;
		}
		if(rsi.placeholder) {
			return -1;
		}
		return (int)(rsi.raw.getTimeStamp() - raw.getTimeStamp());
	}
	
	public String getTitle() {
		if(raw == null) return "";
		return raw.getTitle();
	}

	public String getText() {
		String txt = raw.getText();
		return txt;
	}


	@Override
	public int compareTo(Object o) {
		return compareByTime((NewsItem2)o);
	}

	/**
	 * Text followed by the source from its first '|' onwards. For example, text "T" with source
	 * "feed|42" gives "T|42".
	 */
	@Override
	public String getKey() {
		String src = getSource();
		src = src.substring(src.indexOf('|'));
		return getText() + src;
	}

	@Override
	public boolean isUrgent() {
		return raw.isUrgent();
	}

	/**
	 * Two placeholders are equal only when they are the same object, and a placeholder never
	 * equals a real item. Real items match on millisecond time and text, and the argument's text
	 * must be non-null.
	 */
	public boolean equals(Object o) {
		if(!(o instanceof NewsItem2)) return false;
		NewsItem2 post = (NewsItem2)o;

		if(post.placeholder && this.placeholder) {
			return super.equals(post);
		}
		else if(post.placeholder && !this.placeholder) {
			return false;
		}else if(!post.placeholder && this.placeholder) {
			return false;
		}
		
		return (post.getTime() == this.getTime() && post.getText().equals(this.getText()));
	}

	@Override
	public int hashCode() {
		if(this.placeholder) {
			return super.hashCode();
		}
		String txt = getText();
		long time = getTime();
		// Folds the two halves of the long time the same way Long.hashCode does, then adds the
		// text hash. It uses the same fields as equals.
		return 31 * (int)(time ^ (time >>> 32)) + (txt == null ? 0 : txt.hashCode());
	}

	@Override
	public String getSourceId() {
		return getKey();
	}

	@Override
	public String getStory() {
		return getTitle();
	}

	@Override
	public boolean hasStory() {
		return raw != null && raw.getStoryId() != null;
	}

	@Override
	public String getPayload() {
		return raw == null ? null : raw.getJson();
	}

	public EventPayload getRaw() {
		return raw;
	}

	public String getPbl() {
		return pblCode;
	}

	@Override
	public String getSource() {
		return raw.getSource();
	}

	/**
	 * Payload timestamp times 1000, read as milliseconds. A placeholder returns -1.
	 */
	public long getTime() {
		if(raw != null)
			return  raw.getTimeStamp() * 1000L;
		else return -1;
	}

	/**
	 * For example, 90 minutes ago gives "1h ago". A gap of a day or more falls back to a "MMM dd"
	 * date in the default locale. A future time gives a negative gap and so "Now".
	 */
	public String getRelativeTime() {
		final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM dd");
		long now = System.currentTimeMillis();
		long time = getTime();
		long dif = now - time;

		if (dif < DateUtils.MINUTE_IN_MILLIS) {
			return "Now";
		} else if (dif < DateUtils.HOUR_IN_MILLIS) {
			return dif / DateUtils.MINUTE_IN_MILLIS + "m ago";
		} else if (dif < DateUtils.DAY_IN_MILLIS) {
			return dif / DateUtils.HOUR_IN_MILLIS + "h ago";
		}

		return DATE_FORMAT.format(time);
	}

	/**
	 * Titles longer than 15 characters are cut to 15 characters. Both branches append "...]".
	 */
	public String toString() {
		if(getTitle().length() > 15)
			return "[" + getTitle().substring(0,15) + "...]";
		else
			return "[" + getTitle() + "...]";
	}
}
