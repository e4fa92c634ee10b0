/*
 * Declares view callbacks for showing a list of items with a message id, and a message given by id
 * and text.
 */
package unnamed;

import java.util.List;

public interface ItemsView extends BaseView {

    void showItems(List items, int msgId) ;

    void showMessage(int id, String text);
}
