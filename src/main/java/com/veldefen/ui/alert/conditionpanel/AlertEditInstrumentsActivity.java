/*
 * Lets the user pick instruments from an InstrumentsPanel and returns their feed-type values to
 * the caller. onCreate builds the panel in the instruments container, registers this activity as
 * its save listener, and sets up the toolbar with a title and an info menu item. The done button
 * is created then but is only added to the toolbar once the panel reports a save through onSaved.
 * Pressing done collects the selected items into an integer list under the quote_ids extra, sets
 * result code 345 and finishes.
 */
package com.veldefen.ui.alert.conditionpanel;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.quotelist.AbstractEditActivity;
import com.veldefen.utils.AbstractAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.DrawableIds;
import unnamed.InstrumentsPanel;
import unnamed.LayoutIds;
import unnamed.ListItem;
import unnamed.MenuItem;
import unnamed.QuoteNavigator;
import unnamed.Strings;
import unnamed.ViewIds;
import unnamed.ViewUtils;

/**
 * The edit-item overrides below return null, 0 and false; the done button's listener builds the
 * result directly from the panel's selection.
 */
public class AlertEditInstrumentsActivity extends AbstractEditActivity<Integer> implements AbstractEditActivity.SaveCallback {
	public InstrumentsPanel quotePanel;
	public TextView doneButton;

	private void initToolbar() {
		createDoneButton();
		// Display options 14 stay in place until updateToolbar replaces them with 16 when the done
		// button is shown.
		actionBarController.setDisplayOptions(14);
		// set title
		actionBarController.setTitle(AbstractBaseApplication.appResources.getString(Strings.edit_instruments_title));
		MenuItem menuItem = new MenuItem("Info", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showInfoToast(v);
			}
		});
		menuItem.setLevel(DrawableIds.ic_info);

		// A one-element list holding only the info item becomes the toolbar menu.
		List<MenuItem> list = new ArrayList<MenuItem>(1);
		list.add(menuItem);
		actionBarController.setMenuItems(list);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setPageTitle(AbstractBaseApplication.appResources.getString(Strings.edit_instruments_title));
		super.onCreate(savedInstanceState);
		// Stops before the panel and toolbar exist when launchMainPage returns false.
		if (!launchMainPage()) {
			return;
		}
		this.setContentView(LayoutIds.alert_edit_instruments);

		FrameLayout layout = (FrameLayout) findViewById(ViewIds.instruments_container);
		initQuotePanel(layout);
		// initToolbar creates doneButton, and updateToolbar adds that field to the toolbar, so
		// this must have run before the panel calls onSaved.
		initToolbar();
	}

	/**
	 * create the done button at the top
	 */
	private void createDoneButton() {

		doneButton = new TextView(this);
		doneButton.setText(AbstractBaseApplication.appResources.getString(Strings.done));
		doneButton.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.createIconDrawable(DrawableIds.ic_done, QuoteNavigator
				.getAppSettings().getColorScheme().getIconColor(), QuoteNavigator.getAppSettings().getColorScheme().getIconPressedColor()), null, null, null);

		doneButton.setCompoundDrawablePadding((int) (AbstractBaseApplication.density * 3.0F));
		doneButton.setBackgroundColor(QuoteNavigator.getAppSettings().getColorScheme().getBackgroundColor());
		doneButton.setTextColor(QuoteNavigator.getAppSettings().getColorScheme().getTextColor());
		doneButton.setTypeface(AbstractBaseApplication.getRegularTypeface());
		doneButton.setGravity(Gravity.CENTER_VERTICAL);
		doneButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
                // An empty selection still produces a result, carrying an empty list.
                ArrayList<Integer> quoteIdsList = new ArrayList<Integer>();
                @SuppressWarnings("unchecked")
                List<HashMap<Object, ListItem>> selectedInstruments = quotePanel.getSelectedItems();
                // Each selected entry is a map, and every value in it adds one id, so a map
                // holding two items adds two entries.
                for (int index = 0; index < selectedInstruments.size(); index++) {
                    HashMap<Object, ListItem> selectedInstrument = selectedInstruments.get(index);

                    for (Object key : selectedInstrument.keySet()) {
                       WorkspaceItem item = selectedInstrument.get(key).getWorkspaceItem();
                       // The request helper is asked for each workspace item's quote item before
                       // that item's feed type is read.
                       getSession().getRequestHelper().getQuoteItem(item);
                       quoteIdsList.add(item.getFeedType());
                    }
                }
                intent.putIntegerArrayListExtra("com.veldefen.quote_ids", quoteIdsList);
				// The result code and id list are set before finish, so the caller receives both.
				setResult(345, intent);
				finish();
			}
		});

	}

	/**
	 * Initializes the quotePanel component.
	 */
	private void initQuotePanel(FrameLayout layout){
		// The status bar takes the app settings' colour before the panel is built.
		setStatusBarColor(QuoteNavigator.getAppSettings().getStatusBarColor());
		Bundle extras = getIntent().getExtras();
		quotePanel = new InstrumentsPanel(this, layout, extras, getSession(), false);
		// Registering this activity lets the panel call onSaved, which shows the done button.
		quotePanel.setSaveListener(this);
	}

	@Override
    public AbstractAsyncTask createSaveTask(final Integer editedItem, Runnable completed) {
        return null;
    }

    @Override
    public int getItemId(final Integer editedItem) {
        return 0;
    }

	@Override
    public Integer createEditedItem() {
        return null;
    }

	/**
     * Shows the done button in the toolbar.
     */
	@Override
    public void onSaved() {
        updateToolbar();
    }

	@Override
    public boolean hasUnsavedChanges() {
        // Reports no unsaved changes in any state.
        return false;
    }

	/**
     * Update the toolbar of the activity.
     */
    public void updateToolbar() {
        // Display options change from the 14 set in initToolbar to 16 as the done button is added.
        actionBarController.setDisplayOptions(16);
        actionBarController.addCustomView(doneButton);
    }
}
