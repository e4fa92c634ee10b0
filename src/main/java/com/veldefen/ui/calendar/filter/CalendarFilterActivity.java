/*
 * Lets the user pick which calendar events stay visible, by importance level and by currency, and
 * returns that choice to the caller as an activity result. onCreate builds one checkable list from
 * the incoming EventsFilter extra. When no filter was passed, it builds the list from all known
 * event currencies instead. It then checks each row from the filter's state. Back press and action
 * bar clicks both go through saveResult, which copies the list's check state into the filter
 * before returning it with the caller's "fragId" extra.
 */
package com.veldefen.ui.calendar.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.veldefen.calendar.Event;
import com.veldefen.calendar.Importance;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.calendar.CalendarCheckableItem;
import com.veldefen.ui.views.CheckableItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CalendarEventManager2;
import unnamed.CheckableItemAdapter;
import unnamed.LayoutRes;
import unnamed.QuoteNavigator;
import unnamed.ViewIds;

public class CalendarFilterActivity extends BaseActivity {

    /**
     * Null until onCreate reads the extra, and onCreate always leaves a filter here.
     * applyCheckedItems sets it back to null when every row is checked.
     */
    public EventsFilter eventsFilter = null;
    public ListView listView = null;

    @Override
    public boolean onActionBarClick(View view) {
        saveResult();
        return super.onActionBarClick(view);

    }

    /**
     * Both exit paths call this before the activity leaves, so the result is set in time. When
     * applyCheckedItems nulls the filter, the "com.veldefen.calendar_filter" extra carries null,
     * so an all-checked list returns no filter.
     */
    public final void saveResult() {
        if (eventsFilter == null) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("fragId", getIntent().getIntExtra("fragId", 0)));
        } else {
            applyCheckedItems();
            setResult(Activity.RESULT_OK, new Intent()
                    .putExtra("com.veldefen.calendar_filter", eventsFilter)
                    .putExtra("fragId", getIntent().getIntExtra("fragId", 0)));
        }
    }

    /**
     * Walks the entries of the list's checked-position array, pairing the i-th entry's value with
     * the i-th adapter item. As built in onCreate, the first three items are the HIGH, MEDIUM and
     * LOW rows and set the matching flags. Every later item is a currency row. Example: 3
     * importance rows and 2 currency rows, all checked, give a count of 5, which equals the item
     * count, so the filter is dropped.
     */
    public final void applyCheckedItems() {
        CheckableItemAdapter adapter = (CheckableItemAdapter)listView.getAdapter();
        List<CalendarCheckableItem> items = (List) adapter.getItemsCopy();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        int size = checked.size();
        int checkedItemsCount = 0;
        for(int i=0;i<size;i++) {
            CalendarCheckableItem item = items.get(i);
            boolean isChecked = checked.get(checked.keyAt(i));
            if (item.importance == Importance.HIGH) {
                eventsFilter.high = isChecked;
            } else if (item.importance == Importance.MEDIUM) {
                eventsFilter.medium = isChecked;
            } else if (item.importance == Importance.LOW) {
                eventsFilter.low = isChecked;
            } else {
                // The row text is the key into ccy, so it must match a currency key put there in
                // onCreate.
                eventsFilter.ccy.get(item.text).isChecked = isChecked;
            }
            // count the checked items
            if (isChecked) {
                checkedItemsCount++;
            }
        }
        // if all items are checked we don't apply the filter
        if (items.size() == checkedItemsCount) {
            eventsFilter = null;
        }
    }

    @Override
    public void onBackPressed() {
        saveResult();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!launchMainPage()) return;

        if (getAppInstance().isScaleUnknown()) {
            Intent intent = new Intent().setClass(this, getAppInstance().getSplashScreenClass());
            startActivity(intent);
            finish();
            return;
        }

        setContentView(LayoutRes.calendarFilter);

        actionBarController.show();

        actionBarController.setDisplayOptions(6);

        findViewById(ViewIds.filterRoot).setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());

        // Null when the caller passed no filter, in which case every importance row starts
        // checked.
        eventsFilter = (EventsFilter)getIntent().getSerializableExtra("com.veldefen.calendar_filter");

        listView = (ListView) findViewById(ViewIds.list);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        List<CheckableItem> items = new ArrayList();
        items.add(new CalendarCheckableItem(Importance.HIGH, (eventsFilter == null ? true : eventsFilter.high)));
        items.add(new CalendarCheckableItem(Importance.MEDIUM, (eventsFilter == null ? true : eventsFilter.medium)));
        items.add(new CalendarCheckableItem(Importance.LOW, (eventsFilter == null ? true : eventsFilter.low)));
        // create a filter if it is null so we always have one and populate it with all available currencies
        if (eventsFilter == null) {
            eventsFilter = new EventsFilter();
            // get the currencies
            Iterator<Event> iterator = ((List<Event>) CalendarEventManager2.getInstance().collectEvents()).iterator();
            while (iterator.hasNext()) {
                Event event = iterator.next();
                // Keyed by currency, so events sharing a currency collapse into one row, and every
                // currency starts checked.
                eventsFilter.ccy.put(event.currency, new CalendarCheckableItem(event.currency, true));
            }
        }
        // Currency rows follow the three importance rows, in the map's iteration order.
        Iterator<CheckableItem> ccys = eventsFilter.ccy.values().iterator();
        while (ccys.hasNext()) {
            items.add(ccys.next());
        }
        ListAdapter ad = new CheckableItemAdapter(this, items);
        listView.setAdapter(ad);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // check the correct items
        int index = 0;
        for (CheckableItem item: items) {
            listView.setItemChecked(index++, item.isChecked);
        }
    }
}
