package unnamed;

import java.util.List;

/**
 * The templates other users share with this one, in the layout of TemplateItemsMessage.
 */
public class RowsMessage extends TemplateItemsMessage {

    public RowsMessage(int requestId, MapObject data) {
        super(requestId, data);
    }

    public List<AlertTemplateInformation> getRows() {
        return getItems();
    }
}
