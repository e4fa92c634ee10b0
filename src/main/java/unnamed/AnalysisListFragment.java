/*
 * Shows one category of analyses as a list inside a FrameLayout root, and can swap that list for
 * another view and back. onAttach takes the client and controller from the app component, and
 * onCreateView builds the list (or the stored replacement view). onCreateView then posts
 * reloadAll, which runs the subclass's loadData and then fetchData. onDataLoaded and onPageLoaded
 * post their work to the main handler, where matching items are wrapped as InstrumentInfoWrapper
 * rows, set on the list and the first one is reported to the SelectionListener. A row click asks
 * the subclass to fetch detail, then either forwards it to a host that handles alert changes or
 * starts the detail activity.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.veldefen.nfta.client.custom.NftaClient;
import com.veldefen.nfta.client.requests.NftaRequest;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.nfta.AnalisisDetailActivity;
import com.veldefen.ui.nfta.analysis.AnalysesTrendsView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AnalysisListFragment extends BaseFragment2 implements AnalysisItemClickListener, AnalysisDataListener {
	/**
	 * Timeframe ids tried in order by isAccessible; the first accessible one ends the search.
	 */
	public static final int[] nftaFilterIds = NftaRequest.getTimeframes();

	public AnalysisController controller;

	/**
	 * Null before onCreateView, after onDestroyView, and when the view was built around a
	 * replacement view, until showDefaultView creates one.
	 */
	public AnalysisListView listView;

	public SelectionListener listener;

	/**
	 * Kept so a list built later in onCreateView or showDefaultView gets the same mode; setCompact
	 * also pushes it to a live list.
	 */
	public boolean compact;

	/**
	 * Kept like compact, so a newly built list is given the current sort order.
	 */
	public Filter2 sortOrder;

	public NftaClient nftaClient;

	/**
	 * When set before onCreateView, the root holds this view instead of the list.
	 */
	public View replacementView;

	/**
	 * Static route to wrapAll, used from the runnable posted by onDataLoaded.
	 */
	public static List wrapList(AnalysisListFragment f, List analysisDetails) {
		return f.wrapAll(analysisDetails);
	}

	public void notifyListener(StoryIdentifier2 storyIdentifier, String storyCode) {
		if (listener != null) {
			listener.onItemSelected(storyIdentifier, storyCode);
		}
	}

	/**
	 * Does nothing when the fragment has no activity; the host and story id are captured before
	 * the asynchronous fetch so the callback uses them.
	 */
	public void openDetail(final InstrumentInfoWrapper selected) {
		final FragmentActivity host = getActivity();

		if (host == null) return;

		final StoryIdentifier2 sid = selected.detail.getNewsId();
		fetchDetail(selected, new DetailCallback() {
			@Override
			public void onResult(QuoteItem ii) {
				// A host that implements AlertChangeListener gets the detail handed back; any
				// other host is cast to BaseActivity to start the detail screen.
				if (host instanceof AlertChangeListener) {
					((AlertChangeListener) host).onAlertChanged(sid.getAid(), sid.getTf(), selected.getName(),
							selected.detail.getNewsIdString(), selected.detail.getNewsHeadline().getInstrument().getSymbol(), selected.getTimestamp(), ii);
				} else {
					AnalisisDetailActivity.start((BaseActivity) host, ii, selected.detail.getNewsIdString(), selected.detail.getNewsHeadline().getInstrument().getSymbol(), sid.getTf(), sid.getAid(), selected.getName(),
							selected.getTimestamp());
				}
			}
		});
	}

	public abstract String getCategory();

	public abstract void fetchDetail(final InstrumentInfoWrapper selected, final DetailCallback ac);

	public void setListener(SelectionListener listener) {
		this.listener = listener;
	}

	/** Also told of each loaded list of analyses (the trends view of the instrument). */
	public AnalysesTrendsView.TrendsCallback trendsCallback;

	public void setTrendsCallback(AnalysesTrendsView.TrendsCallback trendsCallback) {
		this.trendsCallback = trendsCallback;
	}

	public void setCompact(boolean compact) {
		this.compact = compact;
		if (listView != null) {
			listView.setCompact(compact);
		}
	}

	public final int getSelectedIndex() {
		return listView.getSelectedIndex();
	}

	/**
	 * The swap happens only when the fragment has a view and the replacement is not already
	 * attached; otherwise the view is only stored for the next onCreateView.
	 */
	public final void showReplacementView(final View replacementView) {
		this.replacementView = replacementView;
		if (getView() != null && this.replacementView.getParent() == null) {
			((FrameLayout) getView()).removeView(listView);
			((FrameLayout) getView()).addView(replacementView);
		}
	}

	public final void showDefaultView() {
		// The old replacement is kept so it can still be removed from the root after the field is
		// cleared.
		View previousView = replacementView;
		replacementView = null;
		// The list is re-added only when it is detached. It is created here when the fragment's
		// view was built with a replacement view instead.
		if (getView() != null && listView == null) {
			listView = new AnalysisListView(getView().getContext(), this, compact);
			listView.setSortOrder(sortOrder);
			// Posted to the new list's queue so loadData and fetchData run after this call has
			// returned.
			listView.post(new Runnable() {
				@Override
				public void run() {
					reloadAll();
				}
			});
		}
		if (getView() != null && listView.getParent() == null) {
			((FrameLayout) getView()).removeView(previousView);
			((FrameLayout) getView()).addView(listView);
		}
	}

	@Override
	public void onDataLoaded(final String category, final int type, final List items, boolean incremental) {
		// Other categories and empty lists are ignored; the empty check also guards the
		// items.get(0) below.
		if (category.equals(getCategory()) && !items.isEmpty()) {
			AbstractBaseApplication.mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (listView != null) {
						final List wrapper = wrapList(AnalysisListFragment.this, items);
						listView.setItems(type, wrapper, null);
						// Selects the loaded type only when the list has no selection yet, so
						// later loads keep an existing selection.
						if (!listView.hasSelection()) {
							listView.select(type);
						}
					}

					if (trendsCallback != null) {
						trendsCallback.onAnalyses(items);
					}
					// The listener is told of the first item even when the list view is gone.
					AnalysisDetail top = (AnalysisDetail) items.get(0);

					notifyListener(top.getNewsId(), top.getNewsIdString());
				}
			});
		}
	}

	@Override
	public void onNoData(String category, int timeframe) {

	}

	@Override
	public void onPageLoaded(String category, final int type, final List items, boolean incremental) {
		AbstractBaseApplication.mainHandler.post(new Runnable() {
			@Override
			public void run() {

				AnalysisSimpleHeadline top = (AnalysisSimpleHeadline) items.get(0);
				notifyListener(top.getData(), top.getProvider());
			}
		});
	}

	@Override
	public void onItemChanged(String currency, int timeFrame, AnalysisSimpleHeadline destDocDetail, List simpleHeadlines) {

	}

	public abstract void fetchData();

	/** Asks for more of the analyses shown; a list that pages overrides it. */
	public void refreshQuote() {
	}

	@Override
	public void onItemClicked(ProfileInfo selected) {
		openDetail((InstrumentInfoWrapper) selected);
	}

	@Override
	public void onRowsChanged(String category, final int type, AnalysisDetail changed) {
		if (listView != null) {
			final List changedItems = wrapAll(nftaClient.getDataManager().getAnalysisStore().getItems(category, type));
			listView.setItems(type, changedItems, null);

			if (!listView.hasSelection()) {
				listView.select(type);
			}
		}
	}

	@Override
	public String getTitle() {
		return AbstractBaseApplication.appResources.getString(StringRes.analysis_title);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Both come from the app component here, so nftaClient is set only once the fragment is
		// attached.
		nftaClient = getAppComponent().getNftaClient();
		controller = getAppComponent().getAnalysisController();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A FrameLayout root with one child lets showReplacementView and showDefaultView swap that
		// child.
		FrameLayout rootView = new FrameLayout(inflater.getContext());
		if (replacementView == null) {
			listView = new AnalysisListView(inflater.getContext(), this, compact);
			listView.setSortOrder(sortOrder);
			rootView.addView(listView);
			// Posted so the first load runs after onCreateView has returned the root.
			listView.post(new Runnable() {
				@Override
				public void run() {
					reloadAll();
				}
			});
		} else {
			rootView.addView(replacementView);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Drops both view references so later callbacks and setters skip the list, then calls
		// loadData again.
		super.onDestroyView();
		listView = null;
		replacementView = null;
		loadData();
	}

	public final void setSortOrder(Filter2 sortOrder) {
		this.sortOrder = sortOrder;
		if (listView != null) {
			listView.setSortOrder(sortOrder);
		}
	}

	/**
	 * Each element must be an AnalysisDetail; order is kept, one wrapper per item, and an empty
	 * input gives an empty list.
	 */
	public final List wrapAll(List in) {
		List wraaper = new ArrayList();
		Iterator i = in.iterator();
		while (i.hasNext()) {
			AnalysisDetail message = (AnalysisDetail) i.next();
			InstrumentInfoWrapper ww = new InstrumentInfoWrapper(message);
			wraaper.add(ww);
		}
		return wraaper;
	}

	public abstract void loadData();

	/** Whether the client holds analyses for this list's category. */
	public boolean isLoadedFrom(NftaClient client) {
		return isAccessible(client);
	}

	/**
	 * False with a null category; otherwise true as soon as any timeframe is accessible. Example:
	 * if only the second is, the loop checks the first, then the second and stops.
	 */
	public boolean isAccessible(NftaClient arg) {
		if (getCategory() == null) return false;

		AnalysisStore set = arg.getDataManager().getAnalysisStore();
		boolean accessible = false;

		for (int tf : nftaFilterIds) {
			accessible = set.isAccessible(getCategory(), tf);
			if (accessible) break;
		}
		return accessible;
	}

	/**
	 * loadData runs before fetchData.
	 */
	public void reloadAll() {
		loadData();
		fetchData();
	}

	/**
	 * onItemSelected receives the first item of each list that is loaded.
	 */
	public interface SelectionListener {
		void onItemSelected(StoryIdentifier2 storyIdentifier, String storyCode);

		void onRefresh();
	}

	/**
	 * Given to fetchDetail; the callback from openDetail forwards or opens the fetched detail.
	 */
	public interface DetailCallback {
		void onResult(QuoteItem quoteData);
	}
}
