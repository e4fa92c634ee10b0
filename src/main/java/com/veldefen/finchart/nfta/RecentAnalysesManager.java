/*
 * Builds a drop-down popup of checkable rows for a chart's analyses and remembers what was chosen
 * for each chart, keyed by its subscription key. show() lists three kinds of row: analyses picked
 * earlier, manual analysis lines already on the chart, and one "Show last" row for each timeframe
 * that has cached data. Tapping a row adds or removes an analysis, or subscribes or unsubscribes a
 * timeframe. listView and adapter are set only while the popup is open, and refresh() rebuilds the
 * rows only then.
 */
package com.veldefen.finchart.nfta;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.veldefen.finchart.LineTradingAnalysis;
import com.veldefen.ui.views.CheckableItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AnalysisDetail;
import unnamed.AnalysisUtils;
import unnamed.AppServices;
import unnamed.CheckableItemAdapter;
import unnamed.PivotAnalysisController;
import unnamed.AnalysisLineAction;
import unnamed.AnalysisCache;
import unnamed.ViewFactory;
import unnamed.ThemeUtils;

public class RecentAnalysesManager {
  /**
   * Maps a chart's subscription key to its AnalysisSelection; selectionFor adds entries on demand,
   * and this class never removes them.
   */
  private Map selections = new HashMap();
  /**
   * Set by show() and cleared on dismiss, in step with listView.
   */
  private CheckableItemAdapter adapter;
  private ListView listView;

  // Analyses and timeframes chosen for one chart.
  private static class AnalysisSelection {
    /**
     * Allows duplicates: each check appends the timeframe again, and each uncheck removes only one
     * copy.
     */
    List timeframes = new ArrayList();
    Set analysisDetails = new HashSet();

    void addTimeframe(int timeframe) {
      timeframes.add(Integer.valueOf(timeframe));
    }

    void addAnalysisDetail(AnalysisDetail analysisDetail) {
      analysisDetails.add(analysisDetail);
    }

    void removeTimeframe(int timeframe) {
      // Boxing makes this call remove(Object), which removes the value; remove(int) would remove
      // by index instead.
      timeframes.remove(Integer.valueOf(timeframe));
    }
  }

  /**
   * A row holds either an analysis (analysisDetail set, timeframe -1) or a timeframe
   * (analysisDetail null); the click handler tells the two apart by the null detail.
   */
  public static class AnalysisCheckableItem extends CheckableItem {
    int timeframe = -1;
    AnalysisDetail analysisDetail;

    public AnalysisCheckableItem(AnalysisDetail analysisDetail, boolean checked) {
      // Needs a non-null detail whose news headline is present, because the row label comes from
      // it.
      super(analysisDetail.getNewsHeadline().getHeadline(), checked);
      this.analysisDetail = analysisDetail;
    }

    public AnalysisCheckableItem(int timeframe, String label, boolean checked) {
      super(label, checked);
      this.timeframe = timeframe;
    }

    /**
     * The checked state plays no part in equality, so contains() in buildItems matches a row
     * whatever its checked state.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      AnalysisCheckableItem that = (AnalysisCheckableItem) o;

      if (timeframe != that.timeframe) return false;
      return analysisDetail != null ? analysisDetail.equals(that.analysisDetail) : that.analysisDetail == null;
    }

    @Override
    public int hashCode() {
      int result = analysisDetail != null ? analysisDetail.hashCode() : 0;
      // A timeframe row has a null detail, so timeframe 5 hashes to 5; a detail row has timeframe
      // -1, giving 31*h - 1.
      result = 31 * result + timeframe;
      return result;
    }
  }

  /**
   * Rows come in a fixed order: remembered details first, in HashSet order, each checked only if
   * the chart still draws it. Then come manual lines on the chart that are not yet listed, and
   * last the available timeframes.
   */
  private List buildItems(final PivotAnalysisController chartController, final Context context) {
    List items = new ArrayList();
    final AnalysisSelection selection = selectionFor(chartController.getSubscriptionKey());

    for (Object obj : selection.analysisDetails) {
      AnalysisDetail detail = (AnalysisDetail) obj;
      boolean has = hasAnalysis(detail, chartController);
      items.add(new AnalysisCheckableItem(detail, has));
    }

    for (Object obj : chartController.getAnalyses()) {
      LineTradingAnalysis line = (LineTradingAnalysis) obj;
      // Auto-updated lines are skipped. A chart line is listed, and remembered, only once.
      if (!line.getAutoUpdate() && !items.contains(new AnalysisCheckableItem(line.getAnalysisDetail(), true))) {
        items.add(new AnalysisCheckableItem(line.getAnalysisDetail(), true));
        selection.addAnalysisDetail(line.getAnalysisDetail());
      }
    }

    AnalysisCache cache = chartController.getClient().dataManager.getAnalysisCache();
    int[] analysisIds = chartController.getTimeframes();
    for (int analysisId : analysisIds) {
      // Timeframes with no cached analysis get no row.
      if (!cache.isAvailable(chartController.getSubscriptionKey(), analysisId)) {
        continue;
      }
      String label = "Show last " + AnalysisUtils.getAnalysesString(context, analysisId, true);
      // A timeframe row is checked only while that timeframe is subscribed.
      if (chartController.isSubscribed(analysisId)) {
        items.add(new AnalysisCheckableItem(analysisId, label, true));
      } else {
        items.add(new AnalysisCheckableItem(analysisId, label, false));
      }
    }

    return items;
  }

  private AnalysisSelection selectionFor(String chartId) {
    AnalysisSelection selection = (AnalysisSelection) this.selections.get(chartId);

    if (selection == null) {
      this.selections.put(chartId, selection = new AnalysisSelection());
    }

    return selection;
  }

  /**
   * Scans the chart's lines in order and compares details with equals; if no line matches it
   * returns false.
   */
  private boolean hasAnalysis(AnalysisDetail analysisDetail, PivotAnalysisController chartController) {
    for (Object obj : chartController.getAnalyses()) {
      LineTradingAnalysis line = (LineTradingAnalysis) obj;
      if (line.getAnalysisDetail().equals(analysisDetail)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns the width of the widest row, measured with no size limit, and caps it at the screen
   * width, for example 1200 px on a 1080 px screen gives 1080. With no rows it returns 0. The
   * footer belongs to the ListView, not to this adapter, so it is not measured.
   */
  private int measureWidth(ListAdapter adapter, Context context) {
    int width = 0;
    View view = null;
    int itemType = 0;

    final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    FrameLayout parent = null;
    int count = adapter.getCount();

    for (int i = 0; i < count; i++) {
      final int positionType = adapter.getItemViewType(i);
      // Stops reusing the previous view once the view type changes, so getView never gets a view
      // of the wrong type.
      if (positionType != itemType) {
        itemType = positionType;
        view = null;
      }

      if (parent == null) {
        parent = new FrameLayout(context);
      }
      view = adapter.getView(i, view, parent);

      view.measure(widthMeasureSpec, heightMeasureSpec);

      final int itemWidth = view.getMeasuredWidth();

      if (itemWidth > width) {
        width = itemWidth;
      }
    }
    final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    if(screenWidth < width){
	    return screenWidth;
    }
    return width;
  }

  /**
   * Only remembers the detail, so it shows up in the next list; it does not draw anything on the
   * chart.
   */
  public void addAnalysis(PivotAnalysisController chartController, AnalysisDetail analysisDetail) {
    AnalysisSelection selection = selectionFor(chartController.getSubscriptionKey());
    selection.addAnalysisDetail(analysisDetail);
  }

  public void show(View anchor, final PivotAnalysisController chartController) {
    final Context context = anchor.getContext();
    final PopupWindow popupMenu = new PopupWindow(context);
    popupMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    // Clearing the fields turns later refresh calls into no-ops until show() runs again.
    popupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override public void onDismiss() {
        adapter = null;
        listView = null;
      }
    });

    listView = new ListView(context);
    listView.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      }
    });
    // Multiple-choice mode lets each row keep its own checked state, and the click handler reads
    // that state from the tapped view.
    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    listView.setBackgroundColor(AppServices.getInstance().getPalette().getBackgroundColor());
    View moreAnalysis = ViewFactory.createFooter(context, new View.OnClickListener() {
      @Override public void onClick(View v) {
        chartController.showPanel(context);
        popupMenu.dismiss();
      }
    });
    // Added before setAdapter below, which older Android versions require.
    listView.addFooterView(moreAnalysis);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        final AnalysisCheckableItem item = (AnalysisCheckableItem) adapterView.getItemAtPosition(index);

        if (item.analysisDetail == null) {
          // The checked state here is the state after the tap: checking subscribes the timeframe,
          // unchecking removes its auto analyses first and then unsubscribes.
          boolean checked = ((Checkable) view).isChecked();
          if (checked) {
            AnalysisSelection selection = selectionFor(chartController.getSubscriptionKey());
            selection.addTimeframe(item.timeframe);
            chartController.subscribeLine(item.timeframe);
          } else {
            // remove any auto analyses for this timeframe
            for (Object obj : chartController.getAnalyses()) {
              LineTradingAnalysis analysis = (LineTradingAnalysis) obj;
              if (analysis.getAutoUpdate() && analysis.getAnalysisDetail().getNewsId().getTf() == item.timeframe) {
                chartController.removeAnalysis(new AnalysisLineAction(analysis));
              }
            }

            AnalysisSelection selection = selectionFor(chartController.getSubscriptionKey());
            selection.removeTimeframe(item.timeframe);

            chartController.unsubscribeLine(item.timeframe);
          }
          return;
        }

        boolean checked = ((Checkable) view).isChecked();
        if (checked) {
          chartController.addAnalysis(item.analysisDetail);
        } else {
          // This line carries only the detail, and equality rests on the detail alone, so it
          // stands for the matching line drawn on the chart.
          LineTradingAnalysis analysis = new LineTradingAnalysis();
          analysis.setAnalysisDetail(item.analysisDetail);
          chartController.removeAnalysis(new AnalysisLineAction(analysis));
        }
      }
    });


    ThemeUtils.applyTheme(listView, AppServices.getInstance().getPalette());

    List items = buildItems(chartController, context);
    CheckableItemAdapter adapter = new CheckableItemAdapter(context, items);
    this.adapter = adapter;
    listView.setAdapter(adapter);
    // Width is measured after the rows are built, so the popup fits the widest label.
    popupMenu.setWidth(measureWidth(adapter, context));

    // Row positions match list positions because the list has no header; the footer comes after
    // every row.
    for (int i = 0; i < items.size(); i++) {
      CheckableItem item = (CheckableItem) items.get(i);
      if (item.isChecked) {
        listView.setItemChecked(i, true);
      }
    }
    // Makes the popup take focus and receive touches outside its own area.
    popupMenu.setFocusable(true);
    popupMenu.setTouchable(true);
    popupMenu.setOutsideTouchable(true);
    popupMenu.setContentView(listView);
    popupMenu.showAsDropDown(anchor);
  }

  public void update(int timeframe, PivotAnalysisController pivotAnalysisController) {
    refresh(timeframe, pivotAnalysisController);
  }

  /**
   * The timeframe passed on by update() arrives here as orientation, and the rebuild does not read
   * it.
   */
  public void refresh(int orientation, final PivotAnalysisController pivotAnalysisController) {
    if (listView == null) {
      return;
    }
    // Posting runs the rebuild on the list's UI thread, and the check is repeated because the
    // popup may close before the runnable runs.
    listView.post(new Runnable() {
      @Override
      public void run() {
        if (listView != null) {
          Context context = listView.getContext();
          List items = buildItems(pivotAnalysisController, context);
          adapter.setItems(items);

          // Choices are cleared first so that rows which lost their checked state, or moved
          // position, do not stay checked.
          listView.clearChoices();
          for (int i = 0; i < items.size(); i++) {
            CheckableItem item = (CheckableItem) items.get(i);
            if (item.isChecked) {
              listView.setItemChecked(i, true);
            }
          }
        }
      }
    });
  }
}
