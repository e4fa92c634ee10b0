package unnamed;

import com.veldefen.ui.views.announcement.InformationListItem;
import com.veldefen.ui.views.announcement.InformationMessageListView;

/**
 * Shows and hides the messages of a screen's information strip. Each message gets an id, which
 * callers keep and pass back to change or hide that message.
 */
public class InformationListController {
    public final InformationMessageListView listView;
    public int nextId = 0;

    public InformationListController(InformationMessageListView listView) {
        this.listView = listView;
    }

    /**
     * With replaceExisting, the message with currentId takes the new text when it is still shown.
     * Otherwise a new message is added: on top of those shown when keepStack is true, in place of
     * all of them when it is false. Returns the id of the message shown.
     */
    public int showMessage(String message, InformationListItem.OnActionListener listener, boolean keepStack,
                           int currentId, boolean replaceExisting) {
        if (replaceExisting) {
            final InformationListItem existing = listView.findItem(currentId);
            if (existing != null) {
                existing.setText(message);
                return currentId;
            }
        }
        return addMessage(message, listener, keepStack);
    }

    /**
     * The message with currentId takes the new text when it is still shown; otherwise a new
     * message is added as in showMessage.
     */
    public int showTextMessage(CharSequence message, InformationListItem.OnActionListener listener, boolean keepStack,
                               int currentId) {
        final InformationListItem existing = listView.findItem(currentId);
        if (existing != null) {
            existing.setText(message);
            return currentId;
        }
        return addMessage(message, listener, keepStack);
    }

    /**
     * Returns false when no message with that id is shown.
     */
    public boolean hideMessage(int id) {
        final InformationListItem item = listView.findItem(id);
        if (item == null) {
            return false;
        }
        listView.removeItem(item);
        return true;
    }

    public int addMessage(CharSequence message, InformationListItem.OnActionListener listener, boolean keepStack) {
        if (!keepStack) {
            listView.clearItems();
        }
        final int id = nextId++;
        listView.addItem(new InformationListItem(listView.getContext(), id, message, listener));
        return id;
    }
}
