/*
 * An abstract layout that pairs a text field with a list, where typing narrows the list to the
 * items whose matches method accepts the text. init builds both views and must run before any
 * filtering, because it creates the list, the adapter and allItems. Each text change reruns filter
 * over allItems. A click is passed to the subclass's onItemSelected unless the item is an
 * AcceptAllStringFilter. Every item is treated as a BaseFilter throughout.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.veldefen.ui.views.HoloEditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class SearchableListView extends RelativeLayout{
	public List initialItems;
	public List allItems;
	public Context context;
	public ListView listView;
	public FilterListAdapter adapter;
	
	
	/**
	 * Only stores the context and the initial items; no views exist until init is called.
	 */
	public SearchableListView(Context context, ArrayList initialItems){
		super(context);
		this.context = context;
		this.initialItems = initialItems;
		
	}
	
	/**
	 * addInitialItems decides whether the constructor's items come first in allItems, ahead of
	 * items. For example, initial [A] with items [B, C] gives [A, B, C] with the flag set and [B,
	 * C] without it.
	 */
	public void init(Collection items,boolean addInitialItems,int width,int height){
		LayoutParams p = new RelativeLayout.LayoutParams(width,height);
		setLayoutParams(p);
		HoloEditText editText = new HoloEditText(context);
		TextWatcher textWatcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				filter(s.toString());
			}
		};

		editText.addTextChangedListener(textWatcher);
		if(AppServices.getTypeface() != null)
			editText.setTypeface(AppServices.getTypeface());
		
		// The list's BELOW rule refers to this fixed id, which is what places the list under the
		// text field.
		editText.setId(2);
		RelativeLayout.LayoutParams p0 = new RelativeLayout.LayoutParams(width,LayoutParams.WRAP_CONTENT);
		addView(editText,p0);
		
		
		listView = new ListView(context);
		listView.setBackgroundColor(AppServices.getTheme().getBackgroundColor());
		listView.setCacheColorHint(AppServices.getTheme().getBackgroundColor()); 
		allItems =  new ArrayList();
		
		if(addInitialItems){
			allItems.addAll(initialItems);
		}
		allItems.addAll(items);
		
		// The adapter gets a copy, so filtering replaces the adapter's list without shrinking
		// allItems.
		List newList = new ArrayList(allItems);
		adapter = new FilterListAdapter(context);
		adapter.setItems(newList);
		adapter.notifyDataSetChanged();
		listView.setAdapter(adapter);
		ThemeUtils.styleListView(listView,AppServices.getTheme());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, 
					View view, 
					int position, 
					long id){
				SearchableListView.this.onListItemClick(parent,view,position,id);
			}
		});
		RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(width,height);
		p1.addRule(RelativeLayout.BELOW,editText.getId());
		p1.leftMargin = (int)(AppServices.density*5f);
		p1.rightMargin = (int)(AppServices.density*5f);
		addView(listView,p1);
		

	}
	/**
	 * Rebuilds the visible list from scratch on every call, keeping the order of allItems. Every
	 * element must be a BaseFilter, or the cast fails.
	 */
	public final void filter(String s){
		List itemsToDisplay = new ArrayList();
		for(int i = 0; i < allItems.size(); i ++){
			BaseFilter filter = (BaseFilter)allItems.get(i);			
			if(filter.matches(s))
				itemsToDisplay.add(filter);
		}
		adapter.clearItems();
		adapter.setItems(itemsToDisplay);
		adapter.notifyDataSetChanged();
	}
	
	public final void onListItemClick(AdapterView parent, 
			View view, 
			int position, 
			long id){
		// position indexes the adapter's current, filtered list, not allItems.
		BaseFilter item = (BaseFilter)this.adapter.getItem(position);
		// A click on an AcceptAllStringFilter does nothing.
		if(item instanceof AcceptAllStringFilter){
			
		}else
			this.onItemSelected(item);	
	}
	public abstract void onItemSelected(BaseFilter item);
}
