/*
 * Fills an editable tree with alert templates. Each kind (PRIVATE, SHARED, NETWORK) is a level-0
 * node named by its enum name, with one level-1 row per template whose id is a TemplateTreeItem's
 * string form, parsed back wherever a row is read. showSection rebuilds a whole kind and then
 * reapplies the remembered selection and filter and reports 1 or 2 to the index listener, by
 * whether any row is visible. openItem sends a details request and remembers the item under the
 * request id, and onTemplateLoaded later takes it out to open the template editor. The onItem
 * callbacks add, remove, expand or collapse rows one at a time, and sharedIds drives the share
 * icon drawn by bindView.
 */
package com.veldefen.ui.alert.template;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.veldefen.bridge.Alert;
import com.veldefen.swsapi.requests.alert.templates.GetAlertTemplateDetailsRequest;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;
import com.veldefen.ui.views.editableTreeView.NodeAlreadyInTreeException;
import com.veldefen.ui.views.editableTreeView.TreeStateManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AlertTemplateDetails;
import unnamed.AlertTemplateInformation;
import unnamed.BaseAppController;
import unnamed.ColorRes;
import unnamed.DrawableFactory;
import unnamed.IconIds;
import unnamed.OnIndexSelectedListener;
import unnamed.TreeAdapterBase;
import unnamed.TreeHost;
import unnamed.TreeNodeInfo;
import unnamed.ViewUtils;

/**
 * Tree of alert templates: one top-level node per kind (the user's own templates, the shared and
 * the network ones), holding one row per template. Rows are keyed by the
 * TemplateTreeItem.toString form, which is also the row's tag.
 */
public class TemplateTreeAdapter extends TreeAdapterBase {
    public BaseAppController session;
    public TreeHost host;
    /**
     * Stored only; nothing in this adapter reads it.
     */
    public boolean longPressEnabled;
    public OnIndexSelectedListener indexListener;
    /**
     * -1 until setSelectedFolder is first called. It keeps the id so showSection can pass the
     * selection on to the rebuilt rows.
     */
    public int selectedFolderId = -1;
    /**
     * The last text given to filter. showSection reapplies it so rebuilt rows stay filtered.
     */
    public CharSequence filterText;
    /** Ids of the user's templates shared with at least one user; their rows show the share icon. */
    public Set<Integer> sharedIds = new HashSet<Integer>();
    /** Template details asked for by openItem, by request id. */
    public Map<Integer, TemplateTreeItem> pendingOpen = new HashMap<Integer, TemplateTreeItem>();

    public TemplateTreeAdapter(Activity activity, BaseAppController session, TreeHost host, TreeStateManager manager, int levelCount, Object root, boolean longPressEnabled) {
        super(activity, manager, levelCount, root);
        this.session = session;
        this.host = host;
        this.longPressEnabled = longPressEnabled;
    }

    public void setOnIndexSelectedListener(OnIndexSelectedListener listener) {
        this.indexListener = listener;
    }

    @Override
    public View createView(TreeNodeInfo info) {
        // A plain TextView is created each time and bound at once.
        return bindView(new TextView(getActivity()), info);
    }

    @Override
    public View bindView(View view, TreeNodeInfo info) {
        TextView text = (TextView) view;
        String id = (String) info.getId();
        // Level-0 ids are enum names. The header shows the string resource found for that id when
        // one exists (id above 0), else the raw id.
        if (info.getLevel() == 0) {
            ViewUtils.styleAsHeader(text);
            int stringId = EditableTabActivity.stringIdFor(id, getActivity().getPackageName());
            if (stringId > 0) {
                text.setText(stringId);
            } else {
                text.setText(id);
            }
            // Cleared so a reused view that showed a template's share icon does not keep it on a
            // header.
            text.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            ViewUtils.styleAsItem(text);
            // The row id is turned back into its item to get the label and the template id checked
            // against sharedIds.
            TemplateTreeItem item = TemplateTreeItem.parse(id);
            text.setText(item.getLabel());
            text.setCompoundDrawablesWithIntrinsicBounds(null, null, sharedIds.contains(item.getId())
                    ? DrawableFactory.getTintedDrawable(IconIds.shareIcon, AbstractBaseApplication.appResources.getColor(ColorRes.menuIcon)) : null, null);
        }
        // The tag is the node id, the same string the tree keys the row by.
        view.setTag(id);
        return view;
    }

    public void showTemplates(List templates, int selectedFolderId) {
        showSection(TemplateTreeItem.TEMPLATE_ITEM_TYPE.PRIVATE, templates, selectedFolderId);
    }

    public void showFolders(List folders, int selectedFolderId) {
        showSection(TemplateTreeItem.TEMPLATE_ITEM_TYPE.NETWORK, folders, selectedFolderId);
    }

    public void showSharedUsers(List templates, int selectedFolderId) {
        showSection(TemplateTreeItem.TEMPLATE_ITEM_TYPE.SHARED, templates, selectedFolderId);
    }

    /** The user's own templates carry the user id as owner; the others the path the server gave. */
    public final String ownerOf(TemplateTreeItem.TEMPLATE_ITEM_TYPE type, String path) {
        // Rows of the user's own kind are owned by the session's user id, which onTemplateLoaded
        // later compares to decide whether the template is private.
        return type == TemplateTreeItem.TEMPLATE_ITEM_TYPE.PRIVATE ? session.getSession().getUserId() : path;
    }

    /** Replaces the rows of one kind with the given AlertTemplateInformation list. */
    public final void showSection(TemplateTreeItem.TEMPLATE_ITEM_TYPE type, List templates, int selectedFolderId) {
        String section = type.name();
        // The old node of this kind is removed with all its rows first. A null or empty list
        // therefore leaves the kind with no node at all.
        if (manager.isInTree(section)) {
            manager.removeNodeRecursively(section);
        }
        if (templates != null && !templates.isEmpty()) {
            // Added through the host at level 0 with no parent, and each template then goes under
            // it at level 1.
            host.addNode(section, null, 0);
            for (Object o : templates) {
                AlertTemplateInformation info = (AlertTemplateInformation) o;
                addTemplate(section, new TemplateTreeItem(info.getTemplateId(), info.getTemplateName(), info.getTemplateDescription(), type, ownerOf(type, info.getTemplatePath())));
            }
            manager.expandDirectChildren(section);
        }
        // The old selected row was removed with its kind, so the selection is looked up again
        // among the new rows.
        setSelectedFolder(selectedFolderId);
        if (filterText != null) {
            filter(filterText);
        }
        if (indexListener != null) {
            // 1 when the filter or an empty tree leaves nothing visible, else 2.
            indexListener.onIndexSelected(manager.getVisibleCount() == 0 ? 1 : 2);
        }
    }

    public final void addTemplate(String section, TemplateTreeItem item) {
        try {
            host.addNode(item.toString(), section, 1);
        } catch (NodeAlreadyInTreeException e) {
            // the same template listed twice keeps one row
        }
    }

    /** Selects the row of the template with this id, if shown. */
    public void setSelectedFolder(int folderId) {
        this.selectedFolderId = folderId;
        // Searches every kind, so a template listed under two kinds selects only the first row
        // found.
        String found = findRow(null, folderId);
        Set<Object> selected = new HashSet<Object>();
        if (found != null) {
            selected.add(found);
        }
        // An empty set clears the selection when no row matches.
        manager.setSelectedNodes(selected);
        refresh();
    }

    /** The first row (of the given kind, or of any kind when null) showing the template id. */
    public final String findRow(String section, int templateId) {
        // Walks a copy of the node list. Kind nodes are skipped, as are rows under another kind
        // when a section is given. For example, findRow("SHARED", 7) skips a PRIVATE row of
        // template 7.
        for (Object o : new ArrayList<Object>(manager.getAllNodes())) {
            String id = (String) o;
            if (manager.getLevel(id) == 0 || (section != null && !section.equals(manager.getParent(id)))) {
                continue;
            }
            if (TemplateTreeItem.parse(id).getId() == templateId) {
                return id;
            }
        }
        return null;
    }

    /** Shows only rows whose label contains the text (any case), with their kind's node. */
    public void filter(CharSequence text) {
        this.filterText = text;
        Set<Object> visible = new HashSet<Object>();
        // A null or empty text passes an empty set to the manager. Matching lowercases both sides
        // with the default locale.
        if (text != null && text.length() > 0) {
            String needle = text.toString().toLowerCase();
            for (Object o : manager.getAllNodes()) {
                String id = (String) o;
                if (manager.getLevel(id) == 0) {
                    continue;
                }
                String label = TemplateTreeItem.parse(id).getLabel();
                if (label != null && label.toLowerCase().contains(needle)) {
                    visible.add(id);
                    // The row's kind node is added too, so a matching row appears under its
                    // header.
                    visible.add(manager.getParent(id));
                }
            }
            if (visible.isEmpty()) {
                // nothing matches: a filter of the root alone hides every row
                visible.add(getRoot());
            }
        }
        manager.setFilter(visible);
    }

    public void toggleFolder(String id) {
        if (manager.getNodeInfo(id).isExpanded()) {
            manager.collapseChildren(id);
        } else {
            manager.expandDirectChildren(id);
        }
    }

    /** Asks for the template's condition; onTemplateLoaded opens it in the template editor. */
    public void openItem(int position, TreeNodeInfo info) {
        TemplateTreeItem item = TemplateTreeItem.parse((String) info.getId());
        // The item's data, its owner or server path, goes into the request with the template id.
        // The id Alert.send returns keys the pending entry.
        GetAlertTemplateDetailsRequest request = new GetAlertTemplateDetailsRequest(item.getData(), item.getId(), GetAlertTemplateDetailsRequest.Include.INCLUDE_DETAIL);
        pendingOpen.put(Alert.send(request, session.getEventBus()), item);
    }

    public void onTemplateLoaded(int requestId, AlertTemplateDetails details, AlertTemplateInformation templateInfo) {
        // Removing the entry means each answer is handled once. An unknown request id or null
        // details stops here.
        TemplateTreeItem item = pendingOpen.remove(requestId);
        if (item == null || details == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), EditAlertTemplateActivity.class);
        // The name comes from the loaded information when present, otherwise from the row's label.
        intent.putExtra("templateName", templateInfo != null && templateInfo.getTemplateName() != null ? templateInfo.getTemplateName() : item.getLabel());
        intent.putExtra("templateDescription", details.getAlertCondition());
        intent.putExtra("templateId", item.getId());
        intent.putExtra("isEdit", true);
        // The template counts as private when its owner is the current user, as ownerOf sets for
        // PRIVATE rows.
        intent.putExtra("templateIsPrivate", session.getSession().getUserId().equals(item.getData()));
        getActivity().startActivity(intent);
    }

    /** A template of the given kind (label) was added under the name parent. */
    public void onItemAdded(String parent, String label, int[] itemId) {
        // label must be a kind's enum name, since valueOf below would throw on anything else.
        if (itemId == null || !TemplateTreeItem.TEMPLATE_ITEM_TYPE.contains(label)) {
            return;
        }
        TemplateTreeItem.TEMPLATE_ITEM_TYPE type = TemplateTreeItem.TEMPLATE_ITEM_TYPE.valueOf(label);
        if (!manager.isInTree(label)) {
            host.addNode(label, null, 0);
        }
        for (int id : itemId) {
            // A template already listed under this kind is skipped, so repeated add events do not
            // double it. New rows take parent as their label, an empty description, and the owner
            // ownerOf gives for a null path.
            if (findRow(label, id) == null) {
                addTemplate(label, new TemplateTreeItem(id, parent, "", type, ownerOf(type, null)));
            }
        }
        manager.expandDirectChildren(label);
        if (indexListener != null) {
            indexListener.onIndexSelected(2);
        }
    }

    public void onItemRemoved(String parent, String label, int[] itemId) {
        if (itemId == null) {
            return;
        }
        // An unknown label gives a null section, so each id is looked for under every kind and
        // only the first row found is removed.
        String section = TemplateTreeItem.TEMPLATE_ITEM_TYPE.contains(label) ? label : null;
        for (int id : itemId) {
            String row = findRow(section, id);
            if (row != null) {
                manager.removeNodeRecursively(row);
            }
        }
        // The index is reported only when no row is left visible.
        if (indexListener != null && manager.getVisibleCount() == 0) {
            indexListener.onIndexSelected(1);
        }
    }

    public void onItemExpanded(String parent, String label, int[] itemId) {
        // Kinds with no node are ignored, as in onItemCollapsed below.
        if (manager.isInTree(label)) {
            manager.expandDirectChildren(label);
        }
    }

    public void onItemCollapsed(String parent, String label, int[] itemId) {
        if (manager.isInTree(label)) {
            manager.collapseChildren(label);
        }
    }

    public void markShared(Integer templateId) {
        // sharedIds is a set, so marking twice changes nothing. The refresh lets bindView draw or
        // drop the share icon.
        sharedIds.add(templateId);
        refresh();
    }

    public void markUnshared(Integer templateId) {
        sharedIds.remove(templateId);
        refresh();
    }
}
