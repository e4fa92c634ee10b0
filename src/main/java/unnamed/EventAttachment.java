package unnamed;

/**
 * What an event (EventDTO) carries with it: an address and its content type. Two attachments are
 * equal when both are.
 */
public class EventAttachment {
	public String url;
	public String type;

	public EventAttachment(String url, String type) {
		this.url = url;
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public String getType() {
		return type;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof EventAttachment)) return false;
		EventAttachment that = (EventAttachment) o;
		return (url != null ? url.equals(that.url) : that.url == null)
				&& (type != null ? type.equals(that.type) : that.type == null);
	}

	@Override
	public int hashCode() {
		return 31 * (url != null ? url.hashCode() : 0) + (type != null ? type.hashCode() : 0);
	}
}
