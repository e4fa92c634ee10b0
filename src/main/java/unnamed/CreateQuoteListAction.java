/*
 * Input action that turns the name the user enters into a new editable quote list and then queues
 * the screen for adding quotes to it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.quotelist.AddQuoteListTabActivity;

import java.util.Collection;

public class CreateQuoteListAction extends InputAction {

    /**
     * Copied into the new workspace's dirty flag by createQuoteList, so setPublic must be called
     * before that method.
     */
    public boolean isPublic;

    public CreateQuoteListAction(Activity activity, QuoteItem dataSource2) {
        super(activity, dataSource2);
    }

    @Override
    public String getTitle() {
        return getContext().getString(StringRes.create_quote_list_title);
    }

    @Override
    public String getSubtitle() {
        return getContext().getString(StringRes.create_quote_list_message);
    }

    @Override
    public String getLabel() {
        return getContext().getString(StringRes.create_quote_list_button);
    }

    @Override
    public String getActionKey() {
        return "com.veldefen.quotelist.create_user_list";
    }

    @Override
    public void createQuoteList(String listName) {
        AbstractBaseApplication atas = getApp();
        BaseAppController controller = atas.getAppSession();
        // The trading data repository makes the list key unique, starting from the entered name.
        String listKey = controller.getTradingDataRepo().uniqueTabId(listName);
        WorkspaceController workspaceController = controller.getSettingsRegistry();
        ItemWrapper container = new ItemWrapper(listKey, true, false);
        container.setName(listName);
        container.setType(2);
        container.setOwnerId(workspaceController.getModel().getUserId());
        container.setTitle(atas.getResources().getString(StringRes.new_quote_list_title));
        FormatSettings settings = workspaceController.getSettings();
        Collection headers;
        Collection offlineHeaders;
        // A data source whose quote priority is 0 takes its visible and fixed field ids from the
        // workspace settings; in every other case, including when there is no data source, the
        // default headers are used.
        if (dataSource != null && dataSource.getQuote().priority == 0) {
            headers = settings.getVisibleFieldIds();
            offlineHeaders = settings.getFixedFieldIds();
        } else {
            headers = ItemWrapper.getDefaultHeaders();
            offlineHeaders = ItemWrapper.getDefaultOfflineHeaders();
        }
        container.setHeaders(headers, settings);
        container.setOfflineHeaders(offlineHeaders, settings);
        container.setEditable(true);
        Workspace workspace = new WorkspaceAdapter(container);
        workspace.setDirty(isPublic);
        // The id returned by registration is what the next screen receives as workspace.id.
        int workspaceId = controller.registerWorkspace(workspace);
        Intent intent = new Intent(activity, AddQuoteListTabActivity.class);
        if (dataSource != null) {
            // The data source is registered, and only the id it returns goes into the intent.
            intent.putExtra("quote.id", controller.registerCallback(dataSource));
        }
        intent.putExtra("workspace.id", workspaceId);
        // The screen is queued as a pending navigation on the application instead of being started
        // here.
        atas.setPendingNavigation(new ActivityLaunchRequest(activity, intent, 0, 0, false, false));
    }

    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }
}
