package unnamed;

/**
 * An alert the alert server lists as deleted: the alert as it was, when it was deleted, and its
 * place in the server's list.
 */
public class DeletedAlertInfo extends PriceAlert {
    public int index;

    public DeletedAlertInfo(PriceAlert alert, long deletionTime, int index) {
        super(alert.getAlertId(), alert.getName(), alert.getCondition(), alert.getPriority(), alert.getDtl(), alert.getSmsPhone(),
                alert.getSmsFrom(), alert.getSmsMessage(), alert.getEmailAddress(), alert.getEmailFrom(), alert.getEmailSubject(),
                alert.getEmailContent(), alert.getCreatedAt(), alert.getExtraInfo());
        setNote(alert.note);
        setRemark(alert.getRemark());
        setReminder(alert.getReminder());
        setExtra(alert.getExtra());
        setUserText(alert.getUserText());
        setRuleName(alert.getRuleName());
        setRepeatCount(alert.getRepeatCount());
        setTimestamp(deletionTime);
        this.index = index;
    }

    /** When the alert was deleted. */
    public long getTimestamp() {
        return timestamp;
    }

    public int getIndex() {
        return index;
    }
}
