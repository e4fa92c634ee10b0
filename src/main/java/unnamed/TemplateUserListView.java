/*
 * Builds an editable list of user names for a template and attaches it to a caller-supplied
 * container. The constructor stores its inputs and immediately runs setupView. setupView reads the
 * names and template id from the Bundle, wraps each name as a selected UserEntry, passes the
 * entries to a new UserListAdapter and adds the view. The add button appends blank entries to that
 * adapter, and getUserMap and getTemplateMap read the results back from it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class TemplateUserListView
{
	public Context context = null;
	public BaseListAdapter adapter;
	public LayoutInflater inflater;
	public View rootView;
	public ViewGroup container;
	public Bundle arguments;
	public BaseAppController callback;
	
	public TemplateUserListView(Context context, ViewGroup container, Bundle arguments, BaseAppController callback) 
	{
		this.context = context;
		this.container = container;
		this.arguments = arguments;
		this.callback = callback;
		
		// setupView reads context, container and arguments, so it must run after these
		// assignments.
		setupView(); 
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------
	// class:   UserEntry
	// desc:    data structure for combining the user/template name and the selected state
	// ---------------------------------------------------------------------------------------------------------------------------	
	public class UserEntry 
	{
		public boolean selected;
		public String name;

		public UserEntry(String name, boolean selected)
		{
			this.name = name;
			this.selected = selected;
		}
		
		public String getName()
		{
			return name;
		}
		
		public boolean isSelected()
		{
			return selected;
		}
		
		public void setSelected(boolean selected)
		{
			this.selected = selected;
		}
		
		public void setName(String name)
		{
			this.name = name;
		}
		
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------
	// func:   toUserEntries
	// desc:   converts an ArrayList of String to an ArrayList of UserEntry
	// ---------------------------------------------------------------------------------------------------------------------------	
	public final ArrayList toUserEntries(ArrayList names)
	{
		ArrayList<UserEntry> items = new ArrayList<UserEntry>();
		// names must be non-null. Each name becomes one selected entry, in order; for example,
		// ["a", "b"] gives two selected entries.
		for (int i = 0; i < names.size(); i++) {
			items.add(new UserEntry((String)names.get(i), true));
		}
		return items;
	}
	
	public HashMap getUserMap()
	{
		// setupView assigns adapter as a UserListAdapter, and that is what makes this cast hold.
		return ((UserListAdapter)adapter).getUserMap();
	}
	
	public HashMap getTemplateMap()
	{
		return ((UserListAdapter)adapter).getTemplateMap();
	}
	
	/*
	 * ---------------------------------------------------------------------------------------------------------------------------
	 * func:   setupView
	 * desc:   Sets up the template users view.
	 * ---------------------------------------------------------------------------------------------------------------------------
	 */
	public final void setupView() 
	{
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is false, so the view gets the container's layout params but is only added
		// at the end, once it is fully set up.
		rootView = inflater.inflate(LayoutIds.templateUsersView, container, false);

		RelativeLayout background = (RelativeLayout)rootView.findViewById(ViewIds.templateUsersLayout);
		background.setBackgroundColor(ActivityHolder.getInstance().getTheme().getBackgroundColor());
		
		final TextView textTitle = (TextView)rootView.findViewById(ViewIds.templateUsersTitle);		
		textTitle.setTextColor(ActivityHolder.getInstance().getTextColor());
		textTitle.setTypeface(Typeface.DEFAULT_BOLD);
		
		ListView userList = (ListView)rootView.findViewById(ViewIds.templateUsersList);
		
		// getStringArrayList returns null when the key is absent, and toUserEntries would then
		// throw. getInt falls back to 0.
		ArrayList<String> templateUserNames = arguments.getStringArrayList("templateUserNames");
		int templateId = arguments.getInt("templateId");
		
		ArrayList userEntries = toUserEntries(templateUserNames);

		// set adapter first time only
		if (userList.getAdapter() == null) 
		{	
			adapter = new UserListAdapter(context, callback, templateId);
			userList.setAdapter(adapter);
			// setItemsRaw fills the adapter, and notifyDataSetChanged makes the attached list
			// redraw with those entries.
			adapter.setItemsRaw(userEntries);
			adapter.notifyDataSetChanged();
		}
		
		ImageView addUserButton = (ImageView)rootView.findViewById(ViewIds.addButton);
		addUserButton.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.addIcon, ActivityHolder.getInstance().getTheme().getAccentColor()));
		addUserButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The new row has an empty name and starts unselected. It is added straight to the
				// adapter's list, so the refresh has to be requested by hand.
				adapter.getItems().add(new UserEntry("", false));
				adapter.notifyDataSetChanged();
			}
		});
		
		// Attaching last makes the view appear only after it is fully configured.
		container.addView(rootView);
	}		
}
