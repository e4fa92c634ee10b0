/*
 * Feeds a tree list of push notification sources and renders each row. populateSources keeps
 * sources whose parent id is 0 as roots and adds one local source outside white-label apps.
 * buildTree then follows the parent ids to hand each source to the host at its depth. bindView
 * draws the title, status, OFF marker and icons from the per-source status saved in preferences.
 * filterSources and expandToSource narrow the rows by giving the state manager a set of visible
 * sources. searchActive decides highlighting and whether the icons react to taps.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldefen.alerts.component.Device;
import com.veldefen.datastorage.notifications.DevicePushSourceStatus;
import com.veldefen.swsapi.PushSource;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.preferences.PushNotificationConfigurationActivity;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;
import com.veldefen.ui.views.editableTreeView.InMemoryTreeNode;
import com.veldefen.ui.views.editableTreeView.InMemoryTreeStateManager;
import com.veldefen.ui.views.editableTreeView.NodeAlreadyInTreeException;
import com.veldefen.ui.views.editableTreeView.TreeStateManager;
import com.veldefen.whitelabel.WhiteLabelApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * Tree-backed UI logic for the push notification source browser.
 */
public class PushSourceTreeAdapter extends TreeAdapterBase {

    /**
     * Same object as getStateManager(), kept cast so the node list, parent lookup and list
     * view (lv) can be reached directly.
     */
    public InMemoryTreeStateManager treeState;
    /**
     * Receives the nodes that buildTree adds, together with their depth.
     */
    public TreeHost host;
    public OnIndexSelectedListener listener;
    /**
     * Full list last given to populateSources.
     */
    public List sources;
    /**
     * Holds the saved status of each source; bindView reads it, and populateSources writes it for
     * the added local source.
     */
    public SharedPreferences preferences;
    public Activity activity;
    /**
     * Set through setSearchActive. While true, enabled active sources are highlighted and the info
     * and settings icons respond to taps.
     */
    public boolean searchActive;

    public PushSourceTreeAdapter(Activity activity, TreeStateManager treeStateManager, TreeHost host, int expandLevel, PushSource pushSource, SharedPreferences preferences) {
        super(activity, treeStateManager, expandLevel, pushSource);
        this.activity = activity;
        this.host = host;
        treeState = (InMemoryTreeStateManager) getStateManager();
        this.preferences = preferences;

        // Starts with no selected node.
        treeStateManager.setSelectedNode(null);
    }

    // Redraw rows whenever the parent tree asks for a node view.
    @Override
    public View bindView(View convertView, final TreeNodeInfo treeNode) {
        // Node ids are the PushSource objects themselves, so this cast and the view tag set below
        // both carry the source.
        PushSource pushSource = (PushSource) treeNode.getId();

        ViewGroup row = (ViewGroup) convertView;

        TextView title = (TextView) row.findViewById(ViewIds.pushSourceTitle);
        // Depth-0 rows get the header text style.
        if (treeNode.getLevel() == 0) {
            ViewUtils.styleHeader(title);
        } else {
            ViewUtils.styleDefault(title);
        }

        // Show a device-status line only when the app can resolve a target device.
        TextView status = (TextView) row.findViewById(ViewIds.pushSourceStatus);
        ViewUtils.styleDefault(status);
        status.setTextColor(QuoteNavigator.getAppSettings().getTextColor());
        Device device = DeviceManager.getInstance().getDevice();
        // The status is null when nothing is saved for this source id.
        DevicePushSourceStatus pushSourceStatus = PushSourceStatusStore.loadStatus(preferences, pushSource.getPushSourceId());
        // With no device, the status view keeps whatever visibility it already had, which carries
        // over when a row view is reused.
        if (device != null) {
            if (PushSourceStatusStore.hasStatus(pushSourceStatus)) {
                status.setVisibility(View.VISIBLE);
                String description = PushSourceStatusStore.describeStatus(pushSourceStatus);
                // The text is the resource label, a space and the described status.
                status.setText(AbstractBaseApplication.appResources.getString(StringRes.pushStatusLabel) + " " + description);
            } else {
                status.setVisibility(View.GONE);
            }
        }

        // Mark disabled or locally switched-off push sources with "OFF".
        TextView offIndicator = (TextView) row.findViewById(ViewIds.pushSourceOff);
        ViewUtils.styleDefault(offIndicator);
        offIndicator.setTextColor(QuoteNavigator.getAppSettings().getTextColor());

        ViewUtils.styleDefault(status);
        status.setTextColor(QuoteNavigator.getAppSettings().getTextColor());
        // OFF shows when the saved status is inactive or the source is disabled; a missing status
        // alone doesn't show it.
        if ((pushSourceStatus != null && !pushSourceStatus.isActive()) || pushSource.isDisabled()) {
            offIndicator.setVisibility(View.VISIBLE);
            offIndicator.setText("OFF");
        } else {
            offIndicator.setVisibility(View.GONE);
        }

        ImageView infoView = (ImageView) row.findViewById(ViewIds.pushSourceInfo);
        infoView.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.icInfo, QuoteNavigator.getAppSettings().getPalette().getIconColor()));
        // The info icon appears only when the source has a non-blank description.
        if (StringUtils2.isBlank(pushSource.getFieldDescription())) {
            infoView.setVisibility(View.GONE);
        } else {
            infoView.setVisibility(View.VISIBLE);
        }

        // The settings icon is shown only for nodes with children.
        ImageView settings = (ImageView) row.findViewById(ViewIds.pushSourceSettings);
        settings.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.icSettings, QuoteNavigator.getAppSettings().getPalette().getIconColor()));

        if (treeNode.isWithChildren()) {
            settings.setVisibility(View.VISIBLE);
        } else {
            settings.setVisibility(View.GONE);
        }

        // Highlighted only during search, and only for enabled sources whose status is missing or
        // active, the reverse of the OFF condition.
        if (searchActive) {
            if ((pushSourceStatus == null || pushSourceStatus.isActive()) && !pushSource.isDisabled()) {
                title.setTextColor(QuoteNavigator.getAppSettings().getHighlightColor());
            } else {
                title.setTextColor(QuoteNavigator.getAppSettings().getTextColor());
            }
        } else {
            title.setTextColor(QuoteNavigator.getAppSettings().getTextColor());
        }

        // Listeners are cleared outside search, so a reused row doesn't keep taps bound to an
        // earlier source.
        if (searchActive) {
            infoView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    String text = pushSource.getFieldDescription();
                    Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            infoView.setOnClickListener(null);
        }

        if (searchActive) {
            settings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNotificationSettings(treeNode);
                }
            });
        } else {
            settings.setOnClickListener(null);
        }

        final String title2 = pushSource.getName();
        // A positive id means a string resource named after the source was found, so its text
        // replaces the raw name.
        int id = EditableTabActivity.stringIdFor(title2, title.getContext().getPackageName());
        if (id > 0) {
            title.setText(id);
        } else {
            title.setText(title2);
        }

        convertView.setTag(treeNode.getId());

        return row;
    }

    // Build top-level source groups first, then append the configurable child tree.
    public void populateSources(List sources) {
        this.sources = sources;
        List parent = new ArrayList();

        // Determine what parent categories to have
        for (int i = 0; i < sources.size(); i++) {
            PushSource element = (PushSource) sources.get(i);

            // Parent id 0 marks a top-level source; of sources with parent ids 0, 0 and 4, the
            // first two become roots.
            if (element.getParentPushSourceId() == 0) {
                parent.add(element);
            }
        }

        // Outside white label builds, add a "Veldefen Notify" source when the session does not have one yet.
        AbstractBaseApplication appInstance = ((BaseActivity) activity).getAppInstance();
        if (!(appInstance instanceof WhiteLabelApplication)) {
            BaseAppController appSession = appInstance.getAppSession();
            boolean alreadyExist = false;
            // Scans the session's list by name, so any entry named "Veldefen Notify" counts,
            // whatever its id.
            for (int i = 0; i < appSession.getAnalysisView().getPushSources().size(); i++) {
                PushSource element = (PushSource) appSession.getAnalysisView().getPushSources().get(i);
                if ("Veldefen Notify".equals(element.getName())) {
                    alreadyExist = true;
                }
            }

            if (!alreadyExist) {
                PushSource pushSource = new PushSource();
                pushSource.setName("Veldefen Notify");
                // Takes the next order after the roots found, for example 3 when three roots
                // exist.
                pushSource.setDisplayOrder(parent.size());
                // The fixed id 1111 is also the key for the status saved below.
                pushSource.setPushSourceId(1111);
                pushSource.setDisabled(false);
                pushSource.setConfigurable(true);
                parent.add(pushSource);

                DevicePushSourceStatus status = new DevicePushSourceStatus();
                status.setPushSourceId(pushSource.getPushSourceId());
                status.setActive(true);
                // The saved status starts active, with the device's default time zone id.
                status.setIntervalTz(TimeZone.getDefault().getID());
                PushSourceStatusStore.saveStatus(preferences, pushSource.getPushSourceId(), status);

                // Once it is in the session list, the next populateSources finds it by name and
                // adds no second copy.
                appSession.getAnalysisView().getPushSources().add(pushSource);
            }
        }

        // Roots start at depth 0.
        buildTree(parent, sources, 0);
    }

    public void scrollToSource(PushSource pushSource) {
        super.selectItem(pushSource);

        // Without a list view, only the selection is made.
        if (treeState.lv == null) {
            return;
        }

        // Scroll three rows past the position of the requested source.
        int index = treeState.getNodeList().indexOf(pushSource);
        // indexOf gives -1 for a source not in the node list, so the scroll goes to position 2; a
        // source at index 5 scrolls to position 8.
        treeState.lv.smoothScrollToPosition(index + 3);
    }

    // Filter mode keeps only matching sources and their ancestors visible.
    public void filterSources(CharSequence filter) {
        // An empty filter sets an empty set.
        if (filter.length() == 0) {
            getStateManager().setFilter(new HashSet());
        } else {
            // Lower-cases both sides with the default locale, so "pri" matches "Price Alerts".
            String lowercaseFilter = filter.toString().toLowerCase();
            Set matches = new HashSet();
            Collection collection = treeState.getAllNodes();
            for (Iterator it = collection.iterator(); it.hasNext();) {
                PushSource ps = (PushSource) it.next();
                if (ps.getName().toLowerCase().contains(lowercaseFilter)) {
                    PushSource entry = ps;
                    // Walks up through getParent until it returns null, adding each ancestor so
                    // the match stays reachable in the tree.
                    while (entry != null) {
                        matches.add(entry);
                        entry = (PushSource) treeState.getParent(entry);
                    }
                    matches.add(ps);
                }
            }
            // The root is added so the tree itself stays visible.
            matches.add((PushSource) getRoot());
            getStateManager().setFilter(matches);
        }
    }

    // Selection mode keeps only the selected node's path and its children visible.
    public void expandToSource(PushSource selected) {
        // A null selection sets an empty set, the same call that empty filter text makes.
        if (selected == null) {
            getStateManager().setFilter(new HashSet());
        } else {
            Set collapsedBranches = new HashSet();
            Collection fullCollection = treeState.getAllNodes();
            for (Iterator it = fullCollection.iterator(); it.hasNext();) {
                PushSource ps = (PushSource) it.next();
                // Identity comparison, so only the very object passed in matches.
                if (ps == selected) {
                    PushSource entry = ps;
                    while (entry != null) {
                        collapsedBranches.add(entry);
                        entry = (PushSource) treeState.getParent(entry);
                    }
                    // Only the direct children from getChildren are added, not deeper descendants.
                    for (Iterator desc = treeState.getChildren(ps).iterator(); desc.hasNext();) {
                        PushSource descendant = (PushSource) desc.next();
                        collapsedBranches.add(descendant);
                    }
                    collapsedBranches.add(ps);
                }
            }
            collapsedBranches.add((PushSource) getRoot());
            getStateManager().setFilter(collapsedBranches);
        }
    }

    /**
     * True when any source in the list is configurable; an empty list gives false.
     */
    public final boolean hasConfigurableSource(List source) {
        for (int i = 0; i < source.size(); i++) {
            PushSource ps = (PushSource) source.get(i);
            if (ps.isConfigurable()) {
                return true;
            }
        }

        return false;
    }

    public void openNotificationSettings(TreeNodeInfo node) {
        PushSource ps = (PushSource) node.getId();
        // A disabled source opens nothing.
        if (ps.isDisabled()) {
            return;
        }
        Intent intent = new Intent(activity, PushNotificationConfigurationActivity.class);
        intent.putExtra("push.source.id", ps.getPushSourceId());
        // show.tree is true only for leaf nodes.
        if (node.isWithChildren()) {
            intent.putExtra("push.source.show.tree", false);
        } else {
            intent.putExtra("push.source.show.tree", true);
        }
        activity.startActivity(intent);
    }

    public final void buildTree(List parent, List sources, int level) {
        // A level with no configurable source adds nothing. An empty child list also returns here,
        // which ends the recursion.
        if (!hasConfigurableSource(parent)) {
            return;
        }
        // Sorts the given list in place.
        Collections.sort(parent, new PushSourceOrderComparator());
        for (int i = 0; i < parent.size(); i++) {
            PushSource parentSrc = (PushSource) parent.get(i);
            // Sources with a negative display order are not added, but their children are still
            // collected and built.
            if (parentSrc.getDisplayOrder() >= 0) {
                addToTree(parentSrc, level);
            }
            int parentId = parentSrc.getPushSourceId();
            List children = new ArrayList();
            // Children are found by scanning all sources for this parent id, once per parent.
            for (int j = 0; j < sources.size(); j++) {
                if (((PushSource) sources.get(j)).getParentPushSourceId() == parentId) {
                    children.add((PushSource) sources.get(j));
                }
            }
            // Tests the whole source list rather than the children; the children are tested at the
            // top of the recursive call.
            if (hasConfigurableSource(sources)) {
                buildTree(children, sources, level + 1);
            }
        }
    }

    public final void addToTree(PushSource childSrc, int level) {
        try {
            host.addNode(childSrc, level);
        } catch (NodeAlreadyInTreeException e) {
            // Expected for push sources already inserted in the tree
        }
    }

    @Override
    public HashMap getNodeState(InMemoryTreeNode node, boolean expand) {
        // No per-node state is returned, and restoreState below does nothing.
        return null;
    }

    @Override
    public void restoreState(HashMap stateMap) {

    }

    public void setListener(OnIndexSelectedListener listener) {
        this.listener = listener;
    }

    public void setSearchActive(boolean active) {
        searchActive = active;
        // Rebinds the rows so highlighting and tap listeners follow the new mode.
        refresh();
    }

    @Override
    public int getItemHeight(TreeNodeInfo objectPosition) {
        // Adds 40 per level plus 60 for leaves: a level-1 leaf gets 100, a level-2 node with
        // children 80, and a root with children 0.
        return objectPosition.getLevel() * 40 + (objectPosition.isWithChildren() ? 0 : 60);
    }

    @Override
    public int getBackgroundColor(TreeNodeInfo position) {
        int color = QuoteNavigator.getAppSettings().getBackgroundColor();
        // Only depth-1 rows use the secondary background.
        if (position.getLevel() == 1) {
            color = QuoteNavigator.getAppSettings().getSecondaryBackgroundColor();
        }
        return color;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (listener != null) {
            // Each data change also notifies the listener with index 2.
            listener.onIndexSelected(2);
        }
    }

    @Override
    public View createView(TreeNodeInfo node) {
        RelativeLayout l = (RelativeLayout) getActivity().getLayoutInflater().inflate(LayoutIds.pushSourceRow, null);
        // Each call inflates a new row and binds it straight away.
        return bindView(l, node);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public void selectItem(Object object) {
        PushSource source = (PushSource) object;
        // scrollToSource calls the base selectItem first and then scrolls.
        scrollToSource(source);
    }
}
