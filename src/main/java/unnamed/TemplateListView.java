/*
 * Shows alert templates and folders in a searchable tree that is inflated into the caller's
 * container on construction. The tree adapter is created lazily on the first showTemplates,
 * showFolders or showSharedUsers call, and reset drops it again. A long press on a leaf opens a
 * menu with share (owner only) and save-as. Both actions need template details, which are
 * requested over the event bus and arrive in onTemplateLoaded. There the pending shareItem or
 * saveItem decides which dialog opens, and the results are cached in templateCache and
 * sharedUsersById. onUsersShared and onUsersUnshared keep that sharer list current and mark the
 * tree item shared or unshared.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;

import com.veldefen.bridge.Alert;
import com.veldefen.swsapi.requests.alert.templates.GetAlertTemplateDetailsRequest;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.alert.template.TemplateTreeAdapter;
import com.veldefen.ui.alert.template.TemplateTreeItem;
import com.veldefen.ui.views.HoloEditText;
import com.veldefen.ui.views.editableTreeView.InMemoryTreeStateManager;
import com.veldefen.ui.views.editableTreeView.TreeStateManager;
import com.veldefen.ui.views.editableTreeView.TreeViewList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateListView {
    public Context context;
    public LayoutInflater inflater;
    public View rootView;
    public ViewGroup container;
    public TemplateTreeAdapter adapter;

    public TreeViewList treeView;
    public HoloEditText searchField;
    public BaseAppController session;
    /**
     * Replaced by reset, so an adapter created later is bound to a fresh, empty tree state.
     */
    public TreeStateManager stateManager = null;

    /**
     * Pending markers: set when a details request goes out from the menu and cleared by
     * onTemplateLoaded.
     */
    public TemplateTreeItem shareItem;
    public TemplateTreeItem saveItem;
    public View emptyView;
    public boolean longPressEnabled;
    /**
     * -1 means no folder selected; the value is passed to the adapter on every show call.
     */
    public int selectedFolderId = -1;

    public Map<TemplateTreeItem, AlertTemplateDetails> templateCache;
    /**
     * Per template id, the usernames the template is shared with, as loaded and then updated by
     * share and unshare results.
     */
    public Map<Integer, List<String>> sharedUsersById;

    /**
     * Last search text, kept so an adapter created later can reapply the filter.
     */
    public CharSequence searchText;

    public ShareTemplateDialog shareDialog = null;

    public static String backslash = "\\";
    public static String doubleBackslash = "\\\\";

    public TemplateListView(Context context, ViewGroup container, boolean longPressEnabled) {
        templateCache = new HashMap<TemplateTreeItem, AlertTemplateDetails>();
        sharedUsersById = new HashMap<Integer, List<String>>();

        this.context = context;
        this.container = container;
        this.longPressEnabled = longPressEnabled;
        // Builds the views and attaches them to the container; the adapter stays null until data
        // is shown.
        initViews();
    }
    // ShowMenu PopupMenu
    public void showItemMenu(final AdapterView<?> parent, View view, final int position, final long id, final TemplateTreeItem item, boolean isOwner, boolean isSelected) {

        // Anchor rectangle in window coordinates; for example, a 300x48 view at (10, 200) gives
        // (10, 200, 310, 248).
        final Rect anchorRect = new Rect();
        final int[] location = new int[2];

        view.getLocationInWindow(location);
        anchorRect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());

        final ItemPopupMenu menu = new ItemPopupMenu(context, view, anchorRect);

        // Only the template owner gets the share entry; every user gets save-as.
        if (isOwner) {
            menu.addItem(DrawableFactory.getTintedDrawable(IconIds.shareIcon, AbstractBaseApplication.appResources.getColor(ColorRes.menuIcon)), AbstractBaseApplication.appResources.getString(StringRes.share), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertTemplateDetails details = templateCache.get(item);

                    // The request is sent when either the details or the sharer list is unknown;
                    // shareItem makes the reply open the share dialog.
                    if ((details == null) || !sharedUsersById.containsKey(details.getTemplateId())) {
                        GetAlertTemplateDetailsRequest request = new GetAlertTemplateDetailsRequest(item.getData(), item.getId(), GetAlertTemplateDetailsRequest.Include.INCLUDE_ALL);
                        shareItem = item;
                        Alert.send(request, session.getEventBus());
                    } else {
                        showShareDialog(details.getEntries(), details.getTemplateId());
                    }

                    // The menu closes at once in both branches, without waiting for the requested
                    // details.
                    menu.dismiss();
                }
            });
        }
        menu.addItem(DrawableFactory.getTintedDrawable(IconIds.saveAsIcon, AbstractBaseApplication.appResources.getColor(ColorRes.menuIcon)), AbstractBaseApplication.appResources.getString(StringRes.saveAs) + "...", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertTemplateDetails details = templateCache.get(item);

                // Save-as needs only the template details, so it asks for INCLUDE_DETAIL and
                // ignores the sharer list.
                if (details == null) {
                    GetAlertTemplateDetailsRequest request = new GetAlertTemplateDetailsRequest(item.getData(), item.getId(), GetAlertTemplateDetailsRequest.Include.INCLUDE_DETAIL);
                    saveItem = item;
                    Alert.send(request, session.getEventBus());
                } else {
                    showSaveDialog(item, details);
                }
                menu.dismiss();
            }
        });

        menu.show();
    }

    public AdapterView.OnItemLongClickListener createLongClickListener() {
        AdapterView.OnItemLongClickListener listener = new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // The row tag is the node id in the state manager and must be a String.
                final Object tag = view.getTag();
                final TreeNodeInfo info = stateManager.getNodeInfo((String) tag);
                if (info != null) {
                    // Folders (nodes with children) get no menu; a leaf is owned when the session
                    // user id equals the item's data.
                    if (!info.isWithChildren()) {
                        final TemplateTreeItem item = TemplateTreeItem.parse((String) info.getId());
                        if (session.getSession().getUserId().equals(item.getData())) {
                            showItemMenu(parent, view, position, id, item, true, item.isSelected());
                        } else {
                            showItemMenu(parent, view, position, id, item, false, item.isSelected());
                        }
                    }
                }
                // Returns true even when no menu is shown, so the long press is consumed and no
                // item click follows.
                return true;
            }
        };
        return listener;
    }

    /**
     * The context must be an Activity, because its inflater is used for the dialog layout.
     */
    public void showSaveDialog(final TemplateTreeItem item, final AlertTemplateDetails details) {
        final ThemedAlertDialog builder = new ThemedAlertDialog(context);
        RelativeLayout layout = (RelativeLayout) ((Activity) context).getLayoutInflater().inflate(LayoutIds.saveTemplateDialog, null, false);
        ((TextView) layout.findViewById(ViewIds.nameLabel)).setTextColor(QuoteNavigator.getAppSettings().getTextColor());
        ((TextView) layout.findViewById(ViewIds.switchLabel)).setTextColor(QuoteNavigator.getAppSettings().getTextColor());
        final HoloEditText editFolderName = (HoloEditText) layout.findViewById(ViewIds.nameInput);
        // Prefills the name as the template label, an underscore and the localized copy word.
        editFolderName.setText(item.getLabel() + "_" + AbstractBaseApplication.appResources.getString(StringRes.copy));
        final Switch makeSlaveSwitch = (Switch) layout.findViewById(ViewIds.slaveSwitch);
        makeSlaveSwitch.setFocusable(true);
        makeSlaveSwitch.setClickable(true);
        builder.setView(layout, 0, 0, 0, 0);
        builder.setTitle("Save template as...");
        builder.setCancelable(true);
        builder.setButton(DialogInterface.BUTTON_POSITIVE, AbstractBaseApplication.appResources.getString(StringRes.save),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        boolean isEnabled = makeSlaveSwitch.isChecked();
                        String newLabel = editFolderName.getText().toString();
                        // Id 0 and empty strings go with the new name; the switch state is passed
                        // on through setEnabled.
                        AlertTemplateInformation templateInformation = new AlertTemplateInformation(0, newLabel, "", "");
                        Callbackable info = new Callbackable(templateInformation, details);
                        info.setEnabled(isEnabled);
                        AlertLoginRequest req = new AlertLoginRequest(session.getSession().getUserId(), info);
                        Alert.send(req, session.getEventBus());
                        dialog.cancel();
                    }
                });
        builder.setButton(DialogInterface.BUTTON_NEGATIVE, AbstractBaseApplication.appResources.getString(StringRes.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        builder.show();
    }

    public void showShareDialog(List<String> usernames, int alertId) {
        Bundle b = new Bundle();
        // The usernames are copied into an ArrayList, because the Bundle accepts only that list
        // type.
        b.putStringArrayList("templateUserNames", new ArrayList<>(usernames));
        b.putInt("templateId", alertId);

        shareDialog = new ShareTemplateDialog(context, b);
        // The context must be a BaseActivity to reach its fragment manager.
        shareDialog.show(((BaseActivity) context).getSupportFragmentManager(), "ShareTemplateDialog");
    }

    public void updateEmptyView() {
        // Only ever hides the empty view, and only while it is visible and the adapter already has
        // visible rows.
        if ((emptyView != null) && (emptyView.getVisibility() == View.VISIBLE)) {
            if ((adapter != null) && (adapter.getStateManager() != null) && (adapter.getStateManager().getVisibleCount() != 0)) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    public final void initViews() {
        // The context must be a BaseActivity; the session is read once here and reused by every
        // request.
        session = ((BaseActivity) this.context).getAppInstance().getAppSession();

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, then added to the container as the last step of this method.
        rootView = inflater.inflate(LayoutIds.templateList, container, false);
        container.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
        searchField = (HoloEditText) rootView.findViewById(ViewIds.searchField);
        searchField.setHintTextColor(QuoteNavigator.getAppSettings().getHintTextColor());
        ViewUtils.styleEditText(searchField);
        GradientDrawable inputDrawable = new GradientDrawable();
        inputDrawable.setColor(QuoteNavigator.getAppSettings().getInputColors().getFillColor());
        // The stroke uses the fill colour, so the rounded field shows no separate border.
        inputDrawable.setStroke(2, QuoteNavigator.getAppSettings().getInputColors().getFillColor());
        inputDrawable.setCornerRadius(8);
        LayerDrawable inputBackground = new LayerDrawable(new Drawable[]{
                inputDrawable
        });
        searchField.setBackground(inputBackground);
        Drawable clearSearchDrawable = AppCompatResources.getDrawable(context, IconIds.clearSearchIcon);
        clearSearchDrawable.setTint(QuoteNavigator.getAppSettings().getIconColors().getTintColor());
        clearSearchDrawable.setBounds(0, 0, clearSearchDrawable.getIntrinsicWidth(), clearSearchDrawable.getIntrinsicHeight());
        searchField.setCompoundDrawablesWithIntrinsicBounds(null, null, clearSearchDrawable, null);

        treeView = (TreeViewList) rootView.findViewById(ViewIds.treeView);

        this.searchField.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is stored even before an adapter exists, so createAdapter can apply it
                // later.
                searchText = s;
                if (adapter != null) {
                    adapter.filter(s);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        this.treeView.setSearchInput(this.searchField);

        stateManager = new InMemoryTreeStateManager<String>();
        adapter = null;
        // A ViewStub can be inflated only once, so the stub is used only when no empty view exists
        // yet.
        if (emptyView == null) {
            ViewStub stub = (ViewStub) rootView.findViewById(ViewIds.emptyViewStub);
            emptyView = stub.inflate();
        }
        emptyView.setVisibility(View.GONE);

        container.addView(rootView);
    }

    public void setSelectedFolder(int[] folderId) {
        // Null clears the selection, an empty array keeps the previous one, and otherwise the
        // first id is used.
        if (folderId == null) {
            selectedFolderId = -1;
        } else if (folderId.length > 0) {
            selectedFolderId = folderId[0];
        }

        if (adapter != null) {
            adapter.setSelectedFolder(selectedFolderId);
        }
    }

    public void onItemAdded(final String parent, final String label, final int[] itemId) {
        // Tree events arriving before an adapter exists are dropped.
        if (adapter != null) {
            adapter.onItemAdded(parent, label, itemId);
        }
    }

    public void onItemRemoved(final String parent, final String label, final int[] itemId) {
        if (adapter != null) {
            adapter.onItemRemoved(parent, label, itemId);
        }
    }

    /**
     * Update events are accepted and ignored.
     */
    public void onItemUpdated(final String parent, final String label, final int[] itemId) {
    }

    public void onItemExpanded(final String parent, final String label, final int[] itemId) {
        if (adapter != null) {
            adapter.onItemExpanded(parent, label, itemId);
        }
    }

    public void onItemCollapsed(final String parent, final String label, final int[] itemId) {
        if (adapter != null) {
            adapter.onItemCollapsed(parent, label, itemId);
        }
    }

    public void onTemplateLoaded(int requestId, AlertTemplateDetails details, AlertTemplateInformation templateInfo) {
        // A share request takes precedence over save-as; a match is decided by comparing the item
        // id with the loaded template id.
        if ((shareItem != null) && (shareItem.getId() == details.getTemplateId())) {
            templateCache.put(shareItem, details);
            showShareDialog(details.getEntries(), details.getTemplateId());
            // The entries are copied, so later share or unshare edits don't change the cached
            // details.
            sharedUsersById.put(details.getTemplateId(), new ArrayList<String>(details.getEntries()));
        } else if ((saveItem != null) && (saveItem.getId() == details.getTemplateId())) {
            templateCache.put(saveItem, details);
            showSaveDialog(saveItem, details);
        } else if (adapter != null) {
            adapter.onTemplateLoaded(requestId, details, templateInfo);
        }

        // Both markers are cleared after every reply; for example, with shareItem 7 pending, a
        // reply for template 9 goes to the adapter and the share request is dropped.
        shareItem = null;
        saveItem = null;
    }

    public void onFolderSaved(AlertTemplateInformation templateInfo, AlertTemplateDetails templateDetails) {
        if (templateInfo != null) {
            // Only remembered here; the adapter sees the new folder on the next show call.
            this.selectedFolderId = templateInfo.getTemplateId();
        }
    }

    public void showTemplates(List templates) {
        if (adapter == null) {
            createAdapter();
        }

        adapter.showTemplates(templates, selectedFolderId);
    }

    public void showFolders(List folders) {
        if (adapter == null) {
            createAdapter();
        }

        adapter.showFolders(folders, selectedFolderId);
    }

    public void onUsersShared(int templateId, String[] usernames) {
        // Requires the share dialog to have been shown, because it maps the reply id to the
        // template id.
        Integer templateInfoId = (Integer) shareDialog.getSharedTemplateIds().get(templateId);
        if (templateInfoId != null && sharedUsersById.get(templateInfoId) != null) {
            // Checked before adding, so only a template that had no sharers gets marked shared.
            boolean isSharedByOwner = sharedUsersById.get(templateInfoId).isEmpty();
            for (int i = 0; i < usernames.length; i++) {
                sharedUsersById.get(templateInfoId).add(usernames[i]);
            }

            String user = "";
            String usernamesString = "";
            for (int i = 0; i < usernames.length; i++) {
                usernamesString += usernames[i] + ", ";
            }
            // Trims the trailing ", "; for example ["a","b"] gives "a, b", and an empty array
            // leaves the text empty.
            if (usernamesString.length() > 2) {
                user = usernamesString.substring(0, usernamesString.length() - 2);
            }

            if (isSharedByOwner) {
                adapter.markShared(templateInfoId);
            }
            Toast.makeText(this.context, "Template was successfully shared with users: " + user, Toast.LENGTH_LONG).show();
        }
    }

    public void showSharedUsers(List users) {
        if (adapter == null) {
            createAdapter();
        }

        adapter.showSharedUsers(users, selectedFolderId);
    }

    public void onUsersUnshared(int templateId, String[] usernames) {
        // Same lookup as onUsersShared, but using the dialog's unshare map.
        Integer templateInfoId = (Integer) shareDialog.getUnsharedTemplateIds().get(templateId);
        if (templateInfoId != null && sharedUsersById.get(templateInfoId) != null) {
            for (int i = 0; i < usernames.length; i++) {
                sharedUsersById.get(templateInfoId).remove(usernames[i]);
            }

            String user = "";
            String usernamesString = "";
            for (int i = 0; i < usernames.length; i++) {
                usernamesString += usernames[i] + ", ";
            }
            if (usernamesString.length() > 2) {
                user = usernamesString.substring(0, usernamesString.length() - 2);
            }

            // The template is marked unshared only once its last sharer has been removed.
            if (sharedUsersById.get(templateInfoId).isEmpty()) {
                adapter.markUnshared(templateInfoId);
            }

            Toast.makeText(this.context, "Template was successfully unshared with users: " + user, Toast.LENGTH_LONG).show();
        }
    }

    public void reset() {
        // The next show call builds a new adapter on this empty state; the empty view is shown
        // until then.
        stateManager = new InMemoryTreeStateManager<String>();
        adapter = null;
        emptyView.setVisibility(View.VISIBLE);
    }

    public final void createAdapter() {
        // Builds the adapter on the current state manager and binds the tree view, list clicks and
        // the optional long press to it.
        TreeHost host = new TreeHost(stateManager);
        adapter = new TemplateTreeAdapter((Activity) this.context, session, host, this.stateManager, 4, "-999L", longPressEnabled);
        adapter.setOnIndexSelectedListener(new OnIndexSelectedListener() {
            @Override
            public void onIndexSelected(int position) {
                // The adapter reports index 1 to show the empty view and 2 to hide it; other
                // values change nothing.
                if (position == 1) {
                    emptyView.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    emptyView.setVisibility(View.GONE);
                }
            }
        });
        treeView.setAdapter(adapter);

        this.stateManager.attachView(this.treeView);

        // Reapplies any search typed before the adapter existed.
        if (this.searchText != null) {
            adapter.filter(this.searchText);
        }

        treeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                TreeNodeInfo info;
                final String tag = (String) view.getTag();
                try {
                    // A failed lookup is logged and the click is ignored.
                    info = stateManager.getNodeInfo(tag);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                if (info != null) {
                    // A click on a folder only toggles it open or closed.
                    if (info.isWithChildren()) {
                        adapter.toggleFolder(tag);
                        return;
                    }

                    // Leaf rows at level 0 are not opened.
                    if (info.getLevel() != 0) {
                        adapter.openItem(position, info);
                    }
                }
            }
        });

        // Long press is wired only when the constructor enabled it.
        if (this.longPressEnabled) {
            AdapterView.OnItemLongClickListener listener = createLongClickListener();
            if (null != listener) {
                this.treeView.setOnItemLongClickListener(listener);
            }
        }
    }
}
