package com.veldefen.ui.preferences;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.veldefen.swsapi.PushSource;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.views.editableTreeView.InMemoryTreeStateManager;
import com.veldefen.ui.views.editableTreeView.TreeViewList;

import java.util.Locale;

import unnamed.AlertCallback;
import unnamed.AppPreferences2;
import unnamed.BaseAppController;
import unnamed.MapObjectResponse;
import unnamed.PushRegistry;
import unnamed.PushSourceTreeAdapter;
import unnamed.TreeHost;
import unnamed.TreeNodeInfo;

/**
 * The push notification settings screen; it has no action bar. It lists the session's push
 * sources, as the alert server sends them when it opens, as a tree with each one's status on this
 * device; a source opens its own settings.
 */
public class PushNotificationsSettingsActivity extends BaseActivity {
    public TreeViewList sourceTree;
    public InMemoryTreeStateManager<PushSource> treeStateManager;
    public PushSourceTreeAdapter treeAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!launchMainPage()) return;
        sourceTree = new TreeViewList(this);
        setContentView(sourceTree);
        final BaseAppController session = getAppInstance().getAppSession();
        treeStateManager = new InMemoryTreeStateManager<PushSource>();
        treeAdapter = new PushSourceTreeAdapter(this, treeStateManager, new TreeHost(treeStateManager), 5, null,
                new AppPreferences2(this, session.getSession()).getPreferences());
        treeAdapter.attachTo(sourceTree);
        treeAdapter.populateSources(session.getAnalysisView().getPushSources());
        // The alert server's push sources: the session's alert handler keeps them, then the tree shows them.
        PushRegistry.fetchSettings(Locale.getDefault(), new AlertCallback.MessageListener() {
            @Override
            public boolean onResponse(MapObjectResponse response) {
                boolean handled = session.getEventBus().onResponse(response);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        treeAdapter.populateSources(session.getAnalysisView().getPushSources());
                    }
                });
                return handled;
            }

            @Override
            public boolean onStatus(int status, byte errCode) {
                return false;
            }
        });
        sourceTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TreeNodeInfo node = treeStateManager.getNodeInfo((PushSource) treeAdapter.getItem(position));
                if (node.isWithChildren()) {
                    treeAdapter.handleItemClick(position);
                } else {
                    treeAdapter.openNotificationSettings(node);
                }
            }
        });
    }

    /** The devices or their push source status changed: the rows are drawn again. */
    public void refreshDevices() {
        if (treeAdapter != null) {
            treeAdapter.refresh();
        }
    }
}
