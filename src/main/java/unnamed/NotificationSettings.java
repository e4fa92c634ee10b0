package unnamed;

import java.util.List;

/**
 * How the alert panel says an alert is to notify: the message (comment) and title, whether the
 * title is the user's own, the recipients (contacts), the execution type, how often it rearms
 * (seconds, sent as the alert's priority) and the execution timescale.
 */
public class NotificationSettings {
    public String message;
    public String title;
    public boolean customTitle;
    public List contacts;
    public int executionType;
    public int rearmFrequency;
    public long executionTimescale;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCustomTitle(boolean customTitle) {
        this.customTitle = customTitle;
    }

    public void setRecipients(List contacts) {
        this.contacts = contacts;
    }

    public void setExecutionType(int executionType) {
        this.executionType = executionType;
    }

    public void setRearmFrequency(int rearmFrequency) {
        this.rearmFrequency = rearmFrequency;
    }

    public void setExecutionTimescale(long executionTimescale) {
        this.executionTimescale = executionTimescale;
    }

    public String getComment() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTitleEnabled() {
        return customTitle;
    }

    public List getContacts() {
        return contacts;
    }

    public int getExecutionType() {
        return executionType;
    }

    public int getPriority() {
        return rearmFrequency;
    }

    public long getExecutionTimescale() {
        return executionTimescale;
    }
}
