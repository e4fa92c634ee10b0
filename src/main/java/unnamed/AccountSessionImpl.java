package unnamed;

import com.veldefen.ui.AbstractBaseApplication;

/**
 * The application's controller for one signed-in account, made by
 * TradingSessionBase.startTradingSession: the workspace controller and the account's stream
 * feeds go to BaseAppController; its tab manager shows the positions and accounts tabs while
 * positions exist.
 */
public class AccountSessionImpl extends BaseAppController {
    public final AbstractBaseApplication application;
    public final WorkspaceController workspaceController;

    public AccountSessionImpl(TradingSessionRegistry connector, WorkspaceController workspaceController, AbstractBaseApplication application, JsonBackedItem account, FeedConfig primaryFeed, FeedConfig secondaryFeed) {
        super(connector, workspaceController, account, primaryFeed, secondaryFeed);
        this.application = application;
        this.workspaceController = workspaceController;
    }

    /**
     * Runs from BaseAppController's constructor, before this class's fields are set.
     */
    @Override
    public TabManager createTradingDataRepo() {
        return new OrderStatusCheck(this);
    }
}
