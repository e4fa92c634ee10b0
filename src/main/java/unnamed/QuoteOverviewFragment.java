/*
 * Hosts a quote list, a chart and a trends view in one layout and keeps them showing the same
 * quote. onCreateView adds the child fragments in one transaction. When the data provider's keys
 * include a particular flag, it also sets up an account panel, fed by a view model and by login
 * events. Quote changes go through scheduleUpdate: while resumed they reach the list, chart and
 * trends view at once; otherwise the latest one waits in pendingAction and runs on the next
 * resume. The three-valued resumed flag marks the first resume, so the primary state is pushed
 * once after onCreate.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.login.LoginEvent;
import com.veldefen.trade.api.login.LoginState;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.trading.views.AccountBasicInfoView;
import com.veldefen.ui.trading.views.TradeAccountViewModel;

import java.util.Arrays;

public class QuoteOverviewFragment extends AnalysesTrendsFragment {
    /**
     * Replaced by a new instance on each onCreateView, which takes over the chart of the instance
     * it replaces.
     */
    public ChartFragment2 chartFragment2;
    /**
     * Holds at most one deferred quote update, and each scheduleUpdate made while not resumed
     * overwrites it. onResume runs it once and then clears it.
     */
    public Runnable pendingAction;
    public OverviewFragment listFragment;
    // null until the first resume, afterwards whether the fragment is resumed
    public Boolean resumed;
    /**
     * The host activity, bound in onCreate; it supplies the primary quote pushed to the chart and
     * trends view.
     */
    public PrimaryStateProvider callback;
    public TradeAccountViewModel viewModel;
    public AccountBasicInfoView accountInfoView;
    /**
     * Kept in a field so that every resume registers the same observer instance.
     */
    private final Observer<TradeAccountViewModel.AccountUiModel> overviewObserver = this::handleOverviewEvent;

    public QuoteOverviewFragment(Workspace workspace) {
        super(null, null, workspace);
    }

    /**
     * Sends one quote to the list, then to the chart if one exists, then to the trends view only
     * while the fragment is visible. listFragment must already be set, which happens only when the
     * layout has an overview container.
     */
    private void updateChart(QuoteItem item) {
        listFragment.requestItem(item);

        if (chartFragment2 != null)
            chartFragment2.selectQuoteItem(item);

        if (trendsView != null && visible)
            trendsView.setQuote(item);
    }

    @Override
    public ChartFragment2 getChartFragment() {
        return chartFragment2;
    }

    private boolean isResumedState() {
        // Treats the null before the first resume as not resumed, so scheduleUpdate defers updates
        // in that case.
        return resumed != null && resumed;
    }

    @Override
    public String getTitle() {
        return "Overview";
    }

    /**
     * Prefers the account attached to a QuoteList workspace and falls back to the account of the
     * trading service's active session. Returns null when neither is present.
     */
    public final VeldeFenTradingAccount findTradingAccount(Workspace workspace) {
        VeldeFenTradingAccount tradingAccount = null;
        if (workspace != null && (workspace instanceof QuoteList)) {
            tradingAccount = ((QuoteList)workspace).getTradingAccount();
        }
        if (tradingAccount == null && getAppComponent().getTradingService().core().getActiveSession() != null) {
            tradingAccount = getAppComponent().getTradingService().core().getActiveSession().getAccount();
        }
        return tradingAccount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reset so that the next onResume counts as the first one and pushes the primary state.
        resumed = null;
        FragmentActivity activity = getActivity();
        if (activity instanceof PrimaryStateProvider) {
            callback = (PrimaryStateProvider) activity;
        } else {
            // Fails at once because later steps read the primary state through callback.
            throw new ClassCastException(activity + " must implement " + PrimaryStateProvider.class.getName());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        final ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.ui_fragment_layout_overview, null, false);

        trendsView = layout.findViewById(R.id.analyses_trends_view);
        if (trendsView != null) {
            // The host activity must also implement AlertChangeListener, or this cast throws.
            trendsView.setAlertListener((AlertChangeListener) getActivity());
            if (initialData != null)
                trendsView.setQuote(initialData.getDataSource());
        }

        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        View container0 = layout.findViewById(R.id.overview_container);
        if (container0 != null) {
            listFragment = new OverviewFragment();
            transaction.replace(container0.getId(), listFragment);
        }

        View chartContainer = layout.findViewById(R.id.chart_container);
        if (chartContainer != null) {
            // Takes the chart from the previous ChartFragment2, if there is one, so a recreated
            // view hands it to the new fragment instead of building a fresh one.
            TradingChartView reusedChart = null;
            if (chartFragment2 != null) {
                ChartView chartView = chartFragment2.getChartView();
                if (chartView != null) {
                    reusedChart = (TradingChartView) chartView.getChart();
                }
            }
            chartFragment2 = new ChartFragment2(callback.getPrimaryState(), workspace);
            // The new chart starts with the fragment's current visibility.
            chartFragment2.setUserVisible(visible);

            if (reusedChart != null) {
                chartFragment2.setPendingChart(reusedChart);
            }

            transaction.replace(chartContainer.getId(), chartFragment2);
        }

        accountInfoView = layout.findViewById(R.id.account_info_view);
        // The account panel shows only when the chart data provider's keys include this flag. Only
        // then does setupAccountInfo run; otherwise viewModel stays null and onResume skips
        // observing.
        String[] endpoints = AppContext.getInstance().getChartSettings().getDataProvider().getKeys();
        if (Arrays.asList(endpoints).contains("com.veldefen.account_info_view_in_full_quote")) {
            accountInfoView.setVisibility(View.VISIBLE);
            accountInfoView.setKeepScreenOn(true);
            setupAccountInfo();
        } else {
            accountInfoView.setVisibility(View.GONE);
        }

        // Allows state loss, so the child fragments are still committed even if the fragment state
        // was already saved.
        transaction.commitAllowingStateLoss();

        layout.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());

        return layout;
    }

    /**
     * Builds the view model through a factory that accepts only TradeAccountViewModel and binds
     * its UI model to the account panel for the view's lifecycle. It then asks the trading service
     * to update the account. On a failed or dropped login, the panel is replaced by one clickable
     * row for the account, and tapping it refreshes that account's statistics.
     */
    public final void setupAccountInfo() {
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            public ViewModel create(Class modelClass) {
                if (!modelClass.isAssignableFrom(TradeAccountViewModel.class)) {
                    throw new IllegalArgumentException("Unknown ViewModel class");
                }
                return new TradeAccountViewModel(getApplication3().getTradingRepository());
            }

        }).get(TradeAccountViewModel.class);

        if (viewModel != null) {
            viewModel.getAccountUiModel().observe(getViewLifecycleOwner(), this::handleTradeEvent);
        }

        VeldeFenTradingAccount account = findTradingAccount(workspace);
        getAppComponent().getTradingService().updateAccount(account, new LoginListener2() {
            @Override
            public void onLogin(LoginEvent event) {
                // Only these three failure states change the panel here; other login states leave
                // it to the view model.
                if (event.getLoginState() == LoginState.CONNECTION_FAILED ||
                        event.getLoginState() == LoginState.DISCONNECTED ||
                        event.getLoginState() == LoginState.LOGIN_FAILED) {
                    // Looked up again when the event arrives; if no account is found by then,
                    // nothing is shown.
                    VeldeFenTradingAccount account = findTradingAccount(workspace);
                    if (account == null) {
                        return;
                    }
                    AccountBasicInfoView.AccountClickListener accountClickListener = new AccountBasicInfoView.AccountClickListener() {
                        @Override
                        public void onAccountClick(VeldeFenTradingAccount account) {
                            TradingUtils.refreshAccountStatistics((BaseActivity) getActivity(), account, true);
                        }
                    };
                    View view = accountInfoView.createAccountRow(getActivity(), account.getTradingUsername(), account, accountClickListener);
                    accountInfoView.setContentView(view);
                }
            }
        });
    }

    public final void handleTradeEvent(TradeAccountViewModel.AccountUiModel d) {
        accountInfoView.bindAccount(d);
    }

    /**
     * Binds exactly like handleTradeEvent; onResume reaches it through overviewObserver.
     */
    public final void handleOverviewEvent(TradeAccountViewModel.AccountUiModel d) {
        accountInfoView.bindAccount(d);
    }

    @Override
    public final void onPause() {
        // From here on, scheduleUpdate stores updates instead of applying them.
        resumed = false;
        pendingAction = null;

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A null flag means this is the first resume since onCreate.
        final boolean fresh = (resumed == null);
        resumed = true;

        // A deferred update wins over the primary state. If item X was scheduled while paused, X
        // is replayed. On a first resume with nothing pending, the primary state is used. On a
        // later resume with nothing pending, the chart is left as it is.
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        } else if (fresh) {
            updateChart(callback.getPrimaryState());
        }

        // Runs on every resume while visible, even after a pending update has shown a different
        // item.
        if (trendsView != null && visible)
            trendsView.setQuote(callback.getPrimaryState());

        // Resumes the trading session of the account from findTradingAccount on every resume.
        getAppComponent().getTradingService().getSession(findTradingAccount(workspace)).resume();

        if (viewModel != null) {
            viewModel.getAccountUiModel().observe(getViewLifecycleOwner(), overviewObserver);
        }
    }

    @Override
    public void setUserVisible(final boolean visible) {
        super.setUserVisible(visible);
        if (trendsView != null) {
            // Posting defers the change to the view's UI queue. The captured argument, not the
            // field, decides between clearing the quote and showing the primary state.
            trendsView.post(new Runnable() {
                @Override
                public void run() {
                    if (!visible) {
                        trendsView.setQuote(null);
                    } else {
                        trendsView.setQuote(callback.getPrimaryState());
                    }
                }
            });
        }
    }

    /**
     * Applies the item at once when resumed; otherwise only the latest item is kept. For example,
     * scheduling A and then B while paused replays just B on resume.
     */
    public final void scheduleUpdate(final QuoteItem item) {
        if (isResumedState()) {
            updateChart(item);
        } else {
            // onResume runs this through pendingAction.run() and then clears it.
            pendingAction = new ArgumentRunnable(item) {
                @Override
                public void consume(Object value) {
                    apply((QuoteItem) value);
                }

                public void apply(QuoteItem item) {
                    updateChart(item);
                }
            };
        }
    }
}
