/*
 * Android view that inflates the trading panel layout and binds a TemplateListView to the layout's
 * template container. The inflated tree is not a child of this View, since a plain View holds no
 * children; callers get it from getContentView and attach it themselves. Each public method passes
 * its arguments unchanged to one TemplateListView callback, for example addGroup to onItemExpanded
 * and setHeaders to onUsersShared, and that mapping is the class's only logic.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class TradingPanelView extends View {
	public TemplateListView templateListView;
	public Context mContext;
	public View mView;

	public TradingPanelView(Context context) {
		super(context);
		this.mContext = context;
		// With a null root and attachToRoot false, the layout is built detached, and the XML
		// root's layout parameters are not applied to any parent.
		this.mView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(LayoutIds.trading_panel, null, false);
		// The cast throws ClassCastException if the template_container view is not a FrameLayout.
		bindLayout((FrameLayout) this.mView.findViewById(ViewIds.template_container));
	}

	public View getContentView() {
		return this.mView;
	}

	/**
	 * Creates a new TemplateListView over the container; every delegate below uses whichever
	 * instance was bound last.
	 */
	public final void bindLayout(FrameLayout frameLayout) {
		this.templateListView = new TemplateListView(this.mContext, frameLayout, true);
	}

	public void setIndices(int[] iArr) {
		this.templateListView.setSelectedFolder(iArr);
	}

	public void addEntry(String str, String str2, int[] iArr) {
		this.templateListView.onItemAdded(str, str2, iArr);
	}

	public void removeEntry(String str, String str2, int[] iArr) {
		this.templateListView.onItemRemoved(str, str2, iArr);
	}

	public void updateEntry(String str, String str2, int[] iArr) {
		this.templateListView.onItemUpdated(str, str2, iArr);
	}

	public void addGroup(String str, String str2, int[] iArr) {
		this.templateListView.onItemExpanded(str, str2, iArr);
	}

	public void removeGroup(String str, String str2, int[] iArr) {
		this.templateListView.onItemCollapsed(str, str2, iArr);
	}

	public void addSeries(int i, AlertTemplateDetails alertTemplateDetails, AlertTemplateInformation alertTemplateInformation) {
		this.templateListView.onTemplateLoaded(i, alertTemplateDetails, alertTemplateInformation);
	}

	public void setSeriesStyle(AlertTemplateInformation alertTemplateInformation, AlertTemplateDetails alertTemplateDetails) {
		this.templateListView.onFolderSaved(alertTemplateInformation, alertTemplateDetails);
	}

	public void setItems(List list) {
		this.templateListView.showTemplates(list);
	}

	public void appendItems(List list) {
		this.templateListView.showFolders(list);
	}

	public void setHeaders(int i, String[] strArr) {
		this.templateListView.onUsersShared(i, strArr);
	}

	public void setRows(List list) {
		this.templateListView.showSharedUsers(list);
	}

	public void setFooters(int i, String[] strArr) {
		this.templateListView.onUsersUnshared(i, strArr);
	}

	/**
	 * Delegates to reset on the bound list view.
	 */
	public void clear() {
		this.templateListView.reset();
	}
}
