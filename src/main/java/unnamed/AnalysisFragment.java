/*
 * Shows a non-interactive chart for one analysis detail, with live updates turned off.
 * loadTimeScale picks a time scale, reloads the chart for the quote and then draws the analysis.
 * Work that needs the fragment attached waits in pendingLoad until onAttach. Drawing that needs
 * the chart view waits in pendingDraw until onChartReady. Each waiting task runs once and is then
 * cleared, and a newer request replaces one still waiting. loadTimeScale and onAttach are
 * synchronized on the fragment, so their handoff of pendingLoad cannot interleave.
 */
package unnamed;

import android.app.Activity;

import com.veldefen.finchart.LineTradingAnalysis;
import com.veldefen.ui.chart.ChartToolConfig;
import com.veldefen.ui.chart.BaseChartFragment;

import java.util.Arrays;

public class AnalysisFragment extends BaseChartFragment {

    public LineTradingAnalysis analysis;
    public Runnable pendingLoad;
    public Runnable pendingDraw;

    @Override
    public ChartToolConfig createToolConfig() {
        return new ChartToolConfig();
    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    @Override
    public void startUpdates() {

    }

    @Override
    public void stopUpdates() {

    }

    @Override
    public void onChartReady(TradingChartView chartView) {
        if(pendingDraw != null)
        {
            pendingDraw.run();
            pendingDraw = null;
        }
    }

    @Override
    public synchronized void onAttach(Activity activity) {
        super.onAttach(activity);
        if(pendingLoad != null)
        {
            pendingLoad.run();
            pendingLoad = null;
        }
    }

    public synchronized void loadTimeScale(final AnalysisDetail detail, final QuoteItem quote)
    {
        pendingLoad = new Runnable() {
            @Override
            public void run() {
                final long[] times = getApplication3().getAppSession().getChartBase(quote.getQuote()).getTimeScales();
                long time;
                try {
                    // Long.parseLong throws NumberFormatException for null as well as for
                    // malformed text. Both cases fall back to a fixed value chosen by the news
                    // id's tf code 0 to 3, and any other code takes the largest value.
                    time = Long.parseLong(detail.getNewsHeadline().getTs());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    int scale = detail.getNewsId().getTf();
                    if (scale == 0) {
                        time = 60L;
                    } else if (scale == 1) {
                        time = 3600L;
                    } else if (scale == 2) {
                        time = 28800L;
                    } else if (scale == 3) {
                        time = 86400L;
                    } else {
                        time = 2592000L;
                    }
                }

                // Not an available time scale: take one from the sorted list instead
                int index = Arrays.binarySearch(times, time);
                if(index < 0)
                {
                    // A miss returns minus the insertion point minus one, so this rounds up to the
                    // next listed scale. With times {60, 3600, 86400} and 28800, the search
                    // returns -3, index becomes 2 and time becomes 86400. A value above every
                    // entry gives -1, and loadChart then receives null.
                    index = -index - 1;
                    if(times.length <= index)
                    {
                        time = -1;
                    }
                    else
                    {
                        time = times[index];
                    }
                }

                setOverlay(null);
                loadChart(quote, time >= 0 ? (int) time : null);
                drawAnalysis(detail);
            }
        };
        // Without an activity the task stays in pendingLoad, and onAttach runs it.
        if(getActivity() != null)
        {
            pendingLoad.run();
            pendingLoad = null;
        }
    }

    public void drawAnalysis(final AnalysisDetail detail)
    {
        if(container != null && getChartView() != null)
        {
            PivotAnalysisController controller = getTradingChart().getDrawingHelper();
            // Removes the analysis drawn by the previous call before the new one is created and
            // stored for the next call.
            if (analysis != null)
                controller.removeAnalysis(new AnalysisIdentity(analysis));
            analysis = controller.createAnalysis(detail);
        }
        else
        {
            pendingDraw = new Runnable()
            {
                @Override
                public void run()
                {
                    drawAnalysis(detail);
                }
            };
        }
    }
}
