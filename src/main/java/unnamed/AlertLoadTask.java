/*
 * Refreshes one alert off the main thread: doInBackground calls load, which asks PushRegistry to
 * refresh the alert only when the account has a storage key. onPostExecute then calls finish,
 * which refreshes an attached list's adapter.
 */
package unnamed;

import android.os.AsyncTask;

import com.veldefen.ui.notifications.AlertsListView;

public class AlertLoadTask extends AsyncTask
{

	public final int alertId;
	public AlertsListView listView = null;
	public final UserAccount request;


	public AlertLoadTask(int alertId, final UserAccount request)
	{
		this.alertId = alertId;
		this.request = request;
	}


	public Void load(Void... params)
	{
		if (request.getStorageKey() != null)
			PushRegistry.refreshAlerts(alertId, request.getStorageKey());
		return null;
	}


	public void finish(Void result)
	{
		if (listView != null && listView.getListAdapter() != null)
		{
			listView.getListAdapter().refresh();
		}
		// Clears the shared slot only while it still holds this task, so a newer task stored there
		// is left alone.
		if (QuoteNavigator.loadTask == this)
			QuoteNavigator.loadTask = null;
	}


	@Override
	public Object doInBackground(Object[] params)
	{
		return load((Void[]) params);
	}


	@Override
	public void onPostExecute(Object result)
	{
		finish((Void) result);
	}

}
