/*
 * Lists push alerts and turns a tap on a row into navigation based on the alert's object id. Quote
 * alerts (9) and trade alerts (44) open CelltickNewsStoryActivity with the price text. A story
 * alert (16) splits its source into an account value and a language. When options exist for that
 * language, the story is requested through CalendarProvider and opened from the callback instead
 * of the activity. Any other id starts the story activity with only the alert id. The adapter and
 * placeholder are public fields that AlertsListActivity reads.
 */
package com.veldefen.ui.notifications;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.veldefen.datastorage.notifications.Alert2;
import com.veldefen.news.feed.model.NewsAttachment;
import com.veldefen.news.feed.model.UrlAttachment;
import com.veldefen.swsapi.PushSource;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.newsceltick.CeltickBaseFragment;
import com.veldefen.ui.newsceltick.CelltickNewsStoryActivity;
import com.veldefen.ui.newsceltick.CeltickListItemData;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlertListAdapter;
import unnamed.AppUtils;
import unnamed.BaseAppController;
import unnamed.CalendarProvider;
import unnamed.ChartChangeListenerHost;
import unnamed.InstrumentArrayEvent;
import unnamed.InstrumentRecord;
import unnamed.NewsItem2;
import unnamed.QueryOptions;
import unnamed.RawPayload;
import unnamed.StringRes;

/**
 * Custom list view that is used to display push alerts. Clicking an item
 * opens the matching alert or news story.
 */
public class AlertsListView extends ListView {
	/**
	 * {@link AlertListAdapter} object which corresponds to this list view.
	 */
    public AlertListAdapter  listAdapter;

    /**
     * Placeholder view that is shown in place of the list content, e.g.
     * while alerts are loading.
     */
    public View              placeholderView_;

	/**
     * Constructor used when this view is instantiated from XML file.
     * @param context {@link Context} object to create this view.
     * @param xmlAttrs XML attributes that are declared in XML file and
	 *            describe this list view.
     */
    public AlertsListView(Context context, AttributeSet xmlAttrs) {
        // The click handler reads listAdapter, so that field must be set before the first tap.
        super(context, xmlAttrs);
        this.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                Alert2 alert = listAdapter.getItem(position);
                // Every branch except the requested-story path starts this intent, so alertId is
                // always sent; object ids with no case below get no other extras.
                Intent intent = new Intent(AlertsListView.this.getContext(), CelltickNewsStoryActivity.class);
                intent.putExtra("alertId", String.valueOf(alert.getId()));
                switch (alert.getObjectId()) {
                    case 9: // quote alert
                        intent.putExtra("price", alert.getEmailContent());
                        intent.putExtra("com.veldefen.alert.extra_from_push", true);
                        intent.putExtra("story", alert.getTitleText());
                        break;
                    case 16: // story alert
                        String source = alert.getSourceProvider();
                        String str=source;
                        // The source has the form account|language and is split on a literal pipe.
                        // For "12|en", accValue is "12" and langValue is "en"; for "12" alone,
                        // langValue becomes "dummy".
                        String[] lenStr = str.split("\\|");
                        
                        String accValue=lenStr[0];
                        String langValue;
                        if(lenStr.length>1)
                         langValue=lenStr[1];
                        else
                         langValue="dummy";
                        // The view's context must be a BaseActivity for this cast, and the same
                        // cast is used again when the story is opened.
                        BaseAppController appSession = ((BaseActivity) AlertsListView.this.getContext()).getAppInstance().getAppSession();
                        
                        // A null result sends the alert down the intent path below instead of the
                        // request path.
                        QueryOptions queryOptions = appSession.getSettingsRegistry().getOptionsRegistry().findOptions(langValue);
                             // find push source by id
                        PushSource pushSource = null;
                        String accountName = "source";
                        boolean found = true;
                        // Only an account value that isInteger accepts reaches the loop, so
                        // Integer.parseInt there is not called with rejected text.
                        if (!AppUtils.isInteger(accValue))
                        {
                       	 found = false;
                        }

                        if (found)
                        {
                         // Linear scan of the analysis view's items for the source whose id equals
                         // the account value. The first match wins, and pushSource stays null if
                         // nothing matches.
                         List sources = appSession.getAnalysisView().getItems();
                         for (int i = 0, n = sources.size(); i < n; i++)
                         {
                          PushSource s = (PushSource)sources.get(i);
                          if (Integer.parseInt(accValue) == s.getPushSourceId())
                          {
                           pushSource = s;
                           found = true;
                           break;
                          }
                         }
                        }
                        if(queryOptions!=null){
                            String objectId= alert.getStoryId();
                            // drop everything from '@' on
                            int index= objectId.indexOf("@");
                            // For "5531@news" the index is 4 and objectId becomes "5531"; a story
                            // id with no '@' is used whole.
                            if(index!=-1){
                             objectId=objectId.substring(0, index);
                            }
                            // The id is inserted without quotes, so for "5531" the content is
                            // {"t":0, "sid":5531}.
                            String contentValue= "{\"t\":0, \"sid\":"+objectId+"}";
                            // The account name stays the literal "source" when no push source or
                            // no data source was found.
                            if(pushSource!=null && pushSource.getDataSource()!=null){
                            accountName=pushSource.getDataSource();   
                            }
                            ChartChangeListenerHost listener = new ChartChangeListenerHost() {
								@Override
								public void accept(int updateType, byte retStatus) {
				                	ContextCompat.getMainExecutor(context).execute(new Runnable() { 
				                		@Override
				                		public void run() {
											Toast.makeText(context, context.getResources().getString(StringRes.story_load_error), Toast.LENGTH_SHORT).show();
				                		}
				                	});
								}
								
								@Override
								public void addListener(InstrumentArrayEvent event) {
									// Only the first record of the event is used to build the
									// story item.
									InstrumentRecord instrumentValue = event.getValues()[0];
									
									RawPayload pl=instrumentValue.getPayload();
									
									// The item takes the registry's default language rather than
									// langValue, and gets the URL attachments of the same payload.
									CeltickListItemData listItem=new CeltickListItemData(pl,appSession.getSettingsRegistry().getOptionsRegistry().getDefaults().getLanguage());
									List links=collectAttachmentUrls(pl);
									listItem.setLinks(links);
									CeltickBaseFragment.openItem(
                                    (BaseActivity)AlertsListView.this.getContext(), listItem, instrumentValue.getPayload().getSourceKey(), queryOptions.isEnabled());
								}
							};
                            
                            // The request key joins account name and language with a pipe, for
                            // example "source|en".
                            CalendarProvider.getInstance().scheduleNotification(accountName+"|"+langValue, contentValue, 
                                    20,
                                    1L, System.currentTimeMillis(), (byte)0,listener);
                            CalendarProvider.getInstance().flush();
                            // Returning here skips startActivity, so on this path the story opens
                            // only from the listener callback.
                            return;	
                            
                            
                        }
                        // Intent path, used when no query options were found for the language.
                        intent.putExtra("source", NewsItem2.replacePrefix(source, alert
                                .getStoryId()));
                        intent.putExtra("timestamp", String.valueOf(alert.getTimestamp()));
                        intent.putExtra("sourceDescr", source);
                        intent.putExtra("story", alert.getHeadlineText());

                        intent.putExtra("com.veldefen.alert.extra_from_push", true);
                        // The type and version extras are added only when a matching push source
                        // was found.
                        if (pushSource != null)
                        {
                         intent.putExtra("com.veldefen.push.source.type", pushSource.getType().getType());
                         intent.putExtra("com.veldefen.push.source.version", pushSource.getVersion().getVersion());
                        }
                        
                        break;
                    case 44: // trade alert
                        intent.putExtra("price", alert.getEmailContent());
                        intent.putExtra("com.veldefen.alert.extra_from_push", true);
                        intent.putExtra("com.veldefen.is_trade_alert", true);
                        break;
                }
                // Reached for quote alerts, trade alerts, unhandled ids, and story alerts without
                // query options.
                AlertsListView.this.getContext().startActivity(intent);
            }
        });
        
    }

    /**
     * @return Returns the listAdapter.
     */
    public AlertListAdapter getListAdapter() {
        return listAdapter;
    }

    /**
     * @param listAdapter The listAdapter to set.
     */
    public void setListAdapter(AlertListAdapter listAdapter) {
        // ListView.setAdapter does not fill this field; it is set here or written directly.
        this.listAdapter = listAdapter;
    }

    /**
     * @return Returns the placeholderView_.
     */
    public View getPlaceholderView() {
        return placeholderView_;
    }

    /**
     * @param placeholderView_ The placeholderView_ to set.
     */
    public void setPlaceholderView(View placeholderView_) {
        this.placeholderView_ = placeholderView_;
    }

	/**
	 * Collect attachment urls from payload object.
	 *
	 * @param pl payload object.
	 * @return list of found attachment urls.
	 */
	public final List collectAttachmentUrls(RawPayload pl) {
		List urls = new ArrayList();

		// A null payload yields an empty list; a non-null payload must return a non-null
		// attachment list.
		if (pl != null) {
			List attachments = pl.getAttachments();

			for (int i = 0; i < attachments.size(); i++) {
				NewsAttachment attach = (NewsAttachment) attachments.get(i);

				// Other attachment types, and UrlAttachments with a null URL, are skipped; the
				// remaining URLs keep the attachments' order.
				if (attach instanceof UrlAttachment) {
					String urlS = ((UrlAttachment) attach).getUrl();

					if (urlS != null) {
						urls.add(urlS);
					}
				}
			}
		}

		return urls;
	}
}
