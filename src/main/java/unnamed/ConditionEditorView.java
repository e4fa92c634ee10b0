/*
 * Builds the alert-condition editor screen and rebuilds an existing condition when editing. The
 * constructor reads a Bundle, turns it into a condition object through buildCondition when
 * editing, and works out the timescale list; initViews then inflates the layout, fills the
 * operator, timescale and price-side spinners, and attaches a two-page ViewPager. Page 0 holds a
 * LeftPanel for operand comparisons and page 1 an AlertConditionEditor for patterns; both panels
 * are created only when the pager instantiates their pages. Spinner listeners push the chosen
 * timescale and side into both panels, and operand or tab changes turn the side and timescale
 * spinners on or off.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.veldefen.alert.condition.AlertPriceSide;
import com.veldefen.alert.condition.ComplexConditionPart;
import com.veldefen.alert.condition.RelationalOperator;
import com.veldefen.alert.object.OffsetType;
import com.veldefen.core.chart.ChartOutputSeriesType;
import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.alert.AlertHelper;
import com.veldefen.ui.alert.conditioneditor.ConditionOperandType;
import com.veldefen.ui.alert.conditioneditor.ConditionOperandViewType;
import com.veldefen.ui.views.HoloSpinner;
import com.veldefen.ui.views.ViewPager_;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Most state sits in public fields, and static accessors below expose it to the inner classes. The
 * constructor must finish setting the fields before initViews runs, because the views and pages
 * read them.
 */
public class ConditionEditorView extends RelativeLayout {
    /**
     * Set in initViews to the quote's type, or 1 when there is no quote item; it picks the
     * side-spinner positions and the suffix rule in switchInstrumentSide.
     */
    public int quoteType;
    /**
     * Stays null until the pager instantiates page 0, and is replaced each time that page is
     * instantiated again.
     */
    public LeftPanel leftPanel;
    /**
     * Stays null until the pager instantiates page 1, and is replaced the same way.
     */
    public AlertConditionEditor rightPanel;
    public LayoutInflater inflater;
    public View rootView;
    public ViewPager_ viewPager;
    public HoloSpinner timescaleSpinner;
    /**
     * Entry 0 is the "Default" label, and entry i for i ≥ 1 stands for timescales[i - 1];
     * getSelectedTimescale and onTimescaleSelected both rely on this offset of one.
     */
    public List<String> timescaleOptions;
    /**
     * The three study ids below are set only by buildCondition, from the Bundle with -1 when a key
     * is absent, and are otherwise 0. They are passed into the LeftPanel when page 0 is built.
     */
    public int leftStudyInfoId;
    public int rightStudyInfoId;
    public int lowerStudyInfoId;
    public HoloSpinner operatorSpinner;
    public HoloSpinner sideSpinner;
    public Activity activity;
    public BaseAppController appController;
    public ViewGroup container;
    /**
     * switchInstrumentSide swaps this for a new item keyed with a side suffix, and the constructor
     * clears it when the editor is not for a single instrument.
     */
    public QuoteItem quoteItem;
    public String displayCode;
    public boolean isEdit;
    public ChartOutputSeriesType chartType;
    /**
     * Set only in edit mode; its class (ComplexConditionPart or not) decides which tab setupTabs
     * opens.
     */
    public ScriptedStudy condition;
    public String quoteSymbol;
    /**
     * Read only when quoteSymbol has no '^'; "A", "B" or any other value picks the starting side
     * position.
     */
    public String templateInstrumentSide;
    /**
     * The saved timescale, narrowed from the Bundle's long; it is used only in edit mode to pick
     * the starting timescale entry.
     */
    public int timescale;
    public boolean isDefaultTimescale;
    /**
     * Comes from the quote's chart base when a quote item is given, otherwise from the
     * alertTimescales resource array.
     */
    public long[] timescales;
    public boolean isSingleInstrument;
    /**
     * Read with getInt, so it is 0 when the Bundle lacks the key; the "Default" timescale entry
     * maps to this value.
     */
    public int defaultTimescale;
    public String workspaceName;

    /**
     * Maps the chosen side label to an AlertPriceSide. If a quote item exists it first rekeys the
     * instrument for that side, then passes the side to both panels. Both panels must exist by
     * then, because applySideToPanels and the non-edit path of switchInstrumentSide use them
     * without checks.
     */
    public class SideSelectionListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Null when the label matches no AlertPriceSide name, and then nothing changes.
            AlertPriceSide side = getSelectedSide(ConditionEditorView.this);
            if (side != null) {
                if (getAlertObject(ConditionEditorView.this) != null) {
                    // false marks a user change rather than a restore, so switchInstrumentSide
                    // resets the left panel and then rebinds and refreshes both panels.
                    applySide(ConditionEditorView.this, side, false);
                }
                applySideToPanels(side);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Supplies exactly two pages built from the same conditionPage layout. Each instantiateItem
     * call builds a fresh panel on the new page and stores it in the editor, so the editor always
     * holds the panel of the page instantiated most recently.
     */
    public class ConditionPagerAdapter extends PagerAdapter {
        public Context context;

        public ConditionPagerAdapter(Context context2) {
            this.context = context2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 is the condition tab and every other position is the pattern tab;
            // setupWithViewPager reads these titles.
            if(position == 0) {
                return AbstractBaseApplication.resources.getString(StringIds.conditionTab);
            }

            return AbstractBaseApplication.resources.getString(StringIds.patternTab);
        }

        @Override
        public Object instantiateItem(ViewGroup group, int position) {
            LayoutInflater layoutInflater = (LayoutInflater)ConditionEditorView.getActivity(ConditionEditorView.this).getSystemService("layout_inflater");
            // The new panel starts with the timescale shown in the spinner at this moment, already
            // mapped from the "Default" entry to defaultTimescale.
            int selectedTimescale = (int)ConditionEditorView.this.getSelectedTimescale();
            if(position == 0) {
                FrameLayout page = (FrameLayout)layoutInflater.inflate(LayoutIds.conditionPage, null, false);
                // The LeftPanel receives the current side, quote item, restored condition, the
                // three study ids, chart type, controller and workspace name, so a restored
                // comparison opens with its saved operands.
                ConditionEditorView.setLeftPanel(ConditionEditorView.this, new LeftPanel(ConditionEditorView.getActivity(ConditionEditorView.this), page, selectedTimescale, ConditionEditorView.getSelectedSide(ConditionEditorView.this), ConditionEditorView.getAlertObject(ConditionEditorView.this), ConditionEditorView.getCondition(ConditionEditorView.this), ConditionEditorView.getLeftStudyInfoId(ConditionEditorView.this), ConditionEditorView.getRightStudyInfoId(ConditionEditorView.this), ConditionEditorView.getLowerStudyInfoId(ConditionEditorView.this), ConditionEditorView.getChartType(ConditionEditorView.this), ConditionEditorView.getDataSource(ConditionEditorView.this), ConditionEditorView.getWorkspaceName(ConditionEditorView.this)));
                // Each operand-type change re-checks both spinners, because a quote compared with
                // a plain value turns them off.
                ConditionEditorView.getLeftPanel(ConditionEditorView.this).setOperandTypeListener(new OperandTypeListener() {
                    @Override
                    public void onOperandTypeChanged(ConditionOperandType newType, ConditionOperandViewType newPanelType) {
                        updateLeftSpinnerEnabled();
                        updateRightSpinnerEnabled();
                    }
                });
                // Refresh first so the operand types are current; the enable checks that follow
                // return early while leftPanel is null, so they need the panel stored above.
                ConditionEditorView.getLeftPanel(ConditionEditorView.this).refresh();
                updateRightSpinnerEnabled();
                updateLeftSpinnerEnabled();
                // The page is added to the pager and returned as its key, which matches
                // isViewFromObject.
                group.addView(page);
                return page;
            }

            FrameLayout page = (FrameLayout)layoutInflater.inflate(LayoutIds.conditionPage, null, false);
            // The pattern editor takes the adapter's context but the same timescale, side, quote
            // item, condition and chart type as the left panel.
            ConditionEditorView.setRightPanel(ConditionEditorView.this, new AlertConditionEditor(this.context, page, selectedTimescale, ConditionEditorView.getSelectedSide(ConditionEditorView.this), ConditionEditorView.getAlertObject(ConditionEditorView.this), ConditionEditorView.getCondition(ConditionEditorView.this), ConditionEditorView.getChartType(ConditionEditorView.this)));
            // The checks run here too, because the current page may already be 1 when this page is
            // built.
            updateRightSpinnerEnabled();
            updateLeftSpinnerEnabled();
            group.addView(page);
            return page;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public void destroyItem(ViewGroup group, int position, Object object) {
            // Removes the page view that instantiateItem added; the stored panel field keeps its
            // reference.
            group.removeView(((View)object));
        }
    }

    /**
     * Reads every setting from the Bundle before building views. A quote item may be null, and
     * then display code, chart timescales and quote-specific values fall back. The Bundle must not
     * be null, since it is read without a check.
     */
    public ConditionEditorView(Activity activity, ViewGroup container, QuoteItem object, Bundle bundle, BaseAppController dataSource) {
        super(activity);
        this.activity = activity;
        this.appController = dataSource;
        this.container = container;
        this.quoteItem = object;
        // displayCode stays null without a quote item; switchInstrumentSide builds keys from it.
        if(object != null) {
            this.displayCode = object.getDisplayCode();
        }

        this.isEdit = bundle.getBoolean("isEdit", false);
        String chartType = bundle.getString("chartType");
        // The chart type travels as an enum name; an unknown name makes valueOf throw, and a
        // missing one leaves the field null.
        this.chartType = (chartType == null) ? null : ChartOutputSeriesType.valueOf(chartType);
        if(this.isEdit) {
            // buildCondition runs before isSingleInstrument is read, so it still sees the quote
            // item that the constructor clears a few lines later for multi-instrument editors.
            this.condition = this.buildCondition(bundle);
            this.quoteSymbol = bundle.getString("quoteSymbol");
            this.templateInstrumentSide = bundle.getString("templateInstrumentSide");
            // The Bundle stores the timescale as a long, and it is cast to int here.
            this.timescale = (int)bundle.getLong("timescale");
            this.isDefaultTimescale = bundle.getBoolean("isDefaultTimescale");
        }

        if(object != null) {
            this.timescales = this.appController.getChartBase(object.getQuote()).getTimeScales();
        }
        else {
            // Resource values are ints and are widened one by one into the long array, keeping
            // their order, so index i here matches timescale option i + 1.
            int[] periods = AbstractBaseApplication.resources.getIntArray(ArrayIds.alertTimescales);
            this.timescales = new long[periods.length];
            for (int i = 0; i < periods.length; i++) {
                this.timescales[i] = (long) periods[i];
            }
        }

        // Defaults to true, so the quote item is kept unless the Bundle says otherwise.
        this.isSingleInstrument = bundle.getBoolean("isSingleInstrument", true);
        if(!this.isSingleInstrument) {
            // With several instruments no single quote applies, so the labels, sides and precision
            // that follow use the no-quote fallbacks.
            this.quoteItem = null;
        }

        // Read after the timescale list is built; initViews uses it for the "Default" label.
        this.defaultTimescale = bundle.getInt("defaultTimescale");
        this.workspaceName = bundle.getString("WORKSPACE_NAME");
        // Called last, because it reads every field set above and attaches the result to the
        // container.
        this.initViews();
    }

    /**
     * These static accessors only return or set fields, and the inner listener and adapter call
     * them with the enclosing instance.
     */
    public static ChartOutputSeriesType getChartType(ConditionEditorView editor) {
        return editor.chartType;
    }

    public static ScriptedStudy getCondition(ConditionEditorView editor) {
        return editor.condition;
    }

    public static LeftPanel getLeftPanel(ConditionEditorView editor) {
        return editor.leftPanel;
    }

    public static Activity getActivity(ConditionEditorView editor) {
        return editor.activity;
    }

    public static int getLeftStudyInfoId(ConditionEditorView editor) {
        return editor.leftStudyInfoId;
    }

    public static int getLowerStudyInfoId(ConditionEditorView editor) {
        return editor.lowerStudyInfoId;
    }

    public static QuoteItem getAlertObject(ConditionEditorView editor) {
        return editor.quoteItem;
    }

    public static long[] getTimescales(ConditionEditorView editor) {
        return editor.timescales;
    }

    public static HoloSpinner getTimescaleSpinner(ConditionEditorView editor) {
        return editor.timescaleSpinner;
    }

    public static int getRightStudyInfoId(ConditionEditorView editor) {
        return editor.rightStudyInfoId;
    }

    public static BaseAppController getDataSource(ConditionEditorView editor) {
        return editor.appController;
    }

    public static String getWorkspaceName(ConditionEditorView editor) {
        return editor.workspaceName;
    }

    public static void setLeftPanel(ConditionEditorView editor, LeftPanel leftPanel) {
        editor.leftPanel = leftPanel;
    }

    public static void setRightPanel(ConditionEditorView editor, AlertConditionEditor alertConditionEditor) {
        editor.rightPanel = alertConditionEditor;
    }

    /**
     * Forwards to findSelectedSide, so the result is null when the label matches no side.
     */
    public static AlertPriceSide getSelectedSide(ConditionEditorView editor) {
        return editor.findSelectedSide();
    }

    /**
     * Forwards to switchInstrumentSide; pass isEdit as true only while restoring, before the
     * panels exist.
     */
    public static void applySide(ConditionEditorView editor, AlertPriceSide side, boolean isEdit) {
        editor.switchInstrumentSide(side, isEdit);
    }

    /**
     * Inflates the layout against the container without attaching it, styles the labels, creates
     * the three spinners and sets their starting entries, then builds the tabs and adds the root
     * view. The order matters: the pager pages read the timescale and side selections, so those
     * spinners must exist and hold a selection before setupTabs.
     */
    public final void initViews() {
        this.inflater = (LayoutInflater)this.activity.getSystemService("layout_inflater");
        // Passing the container supplies layout parameters, while false delays attaching until the
        // end of this method.
        this.rootView = this.inflater.inflate(LayoutIds.conditionEditor, this.container, false);

        this.rootView.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
        TextView tv = (TextView)this.rootView.findViewById(ViewIds.operatorLabel);

        ViewUtils.applyLabelStyle(tv);
        tv.setTextColor(QuoteNavigator.getAppSettings().getLabelTextColor());

        // A fixed list of four operator labels; getOperatorText returns the chosen label as it
        // stands.
        final String[] operatorsWithLabels = {"AND", "OR", "AND NOT", "OR NOT"};
        this.operatorSpinner = (HoloSpinner)this.rootView.findViewById(ViewIds.operatorSpinner);

        // Each spinner is aligned right for right-to-left layouts and left otherwise; only the
        // alignment argument differs between the branches.
        if(AbstractBaseApplication.isRtl) {
            // The operator spinner has no listener and starts at entry 0.
            HoloSpinner.create(this.activity, Arrays.asList(operatorsWithLabels), null, this.operatorSpinner, 0, HoloSpinner.SpinnerAlignment.RIGHT);
        }
        else {
            HoloSpinner.create(this.activity, Arrays.asList(operatorsWithLabels), null, this.operatorSpinner, 0, HoloSpinner.SpinnerAlignment.LEFT);
        }

        TextView timescaleLabel = (TextView)this.rootView.findViewById(ViewIds.timescaleLabel);
        ViewUtils.applyLabelStyle(timescaleLabel);
        timescaleLabel.setTextColor(QuoteNavigator.getAppSettings().getLabelTextColor());

        // One formatted label per entry in timescales, in the same order, appended after the
        // "Default" entry.
        String[] formatted = AlertHelper.formatIds(this.timescales);
        this.timescaleOptions = new ArrayList<>();

        // getIdentifier returns 0 when no string exists; for defaultTimescale 60 it looks up
        // "alert_timescale_60", and with a match the first entry reads "Default (" plus that
        // string plus ")".
        int loc = AbstractBaseApplication.resources.getIdentifier("alert_timescale_" + this.defaultTimescale, "string", AbstractBaseApplication.instance.getPackageName());
        if(loc != 0) {
            this.timescaleOptions.add("Default (" + AbstractBaseApplication.resources.getString(loc) + ")");
        }
        else {
            this.timescaleOptions.add("Default");
        }

        this.timescaleOptions.addAll(Arrays.asList(formatted));
        this.timescaleSpinner = (HoloSpinner)this.rootView.findViewById(ViewIds.timescaleSpinner);

        // Captured as a final local so the anonymous listener can reach the same list.
        final List<String> options = this.timescaleOptions;
        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
                // The position goes through unchanged, so onTimescaleSelected can map 0 to the
                // default and p to timescales[p - 1].
                onTimescaleSelected(options.get(position), position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        };

        if(AbstractBaseApplication.isRtl) {
            HoloSpinner.create(this.activity, this.timescaleOptions, listener, this.timescaleSpinner, -1, HoloSpinner.SpinnerAlignment.RIGHT);
        }
        else {
            HoloSpinner.create(this.activity, this.timescaleOptions, listener, this.timescaleSpinner, -1, HoloSpinner.SpinnerAlignment.LEFT);
        }

        int timescaleIndex = 0;
        if(this.isEdit) {
            // In edit mode a helper picks the entry that matches the saved timescale and default
            // flag; new conditions start on the "Default" entry.
            timescaleIndex = AlertOptionsHelper.selectTimescaleIndex(this.timescaleSpinner, this.timescale, this.defaultTimescale, this.isDefaultTimescale);
        }

        this.timescaleSpinner.setSelection(timescaleIndex);
        TextView tv2 = (TextView)this.rootView.findViewById(ViewIds.instrumentLabel);
        ViewUtils.applyLabelStyle(tv2);
        tv2.setTextColor(QuoteNavigator.getAppSettings().getLabelTextColor());

        // The instrument label shows the quote name only for a single instrument with a known
        // quote, and a placeholder otherwise.
        if(this.isSingleInstrument) {
            if(this.quoteItem == null) {
                tv2.setText("<<Instrument>>");
            }
            else {
                tv2.setText((this.quoteItem.getQuote().getName()));
            }
        }
        else {
            tv2.setText("<<Instrument>>");
        }

        this.sideSpinner = (HoloSpinner)this.rootView.findViewById(ViewIds.priceSideSpinner);
        if(this.quoteItem == null) {
            // A missing quote is treated as type 1, which takes the non-0, non-8 side positions
            // below.
            this.quoteType = 1;
        }
        else {
            this.quoteType = this.quoteItem.getQuote().getType();
        }

        // findSelectedSide later matches these labels against AlertPriceSide.toString(), so a
        // label with no matching enum name yields a null side.
        String[] sides = AlertHelper.getPriceSideNames(this.quoteItem);
        AlertHelper.getPriceDecimals(this.quoteItem);
        if(AbstractBaseApplication.isRtl) {
            // The side spinner gets a SideSelectionListener, so later selections rekey the
            // instrument and update both panels.
            HoloSpinner.create(this.activity, Arrays.asList(sides), new SideSelectionListener(), this.sideSpinner, -1, HoloSpinner.SpinnerAlignment.RIGHT);
        }
        else {
            HoloSpinner.create(this.activity, Arrays.asList(sides), new SideSelectionListener(), this.sideSpinner, -1, HoloSpinner.SpinnerAlignment.LEFT);
        }

        // In edit mode the operator row is hidden, but getOperatorText still reads the spinner's
        // entry 0.
        if(this.isEdit) {
            tv.setVisibility(View.GONE);
            this.operatorSpinner.setVisibility(View.GONE);

            // A saved symbol that ends in 'A' or 'B' restores the side. For quote types other than
            // 0 and 8, 'A' selects position 2 and 'B' selects position 1, and the instrument is
            // re-suffixed when a quote exists. Types 0 and 8 select position 0 for 'B' and
            // position 1 otherwise on this path.
            if(this.quoteSymbol != null && this.quoteSymbol.contains("^")) {
                if(this.quoteType != 0 && this.quoteType != 8) {
                    // For example, a symbol ending in "^A" with quote type 2 selects position 2
                    // and rekeys to ASK; the edit flag keeps switchInstrumentSide from touching
                    // panels that do not exist yet.
                    if(this.quoteSymbol.charAt(this.quoteSymbol.length() - 1) == 'A') {
                        this.sideSpinner.setSelection(2);
                        if(this.quoteItem != null) {
                            this.switchInstrumentSide(AlertPriceSide.ASK, true);
                        }
                    }
                    else if(this.quoteSymbol.charAt(this.quoteSymbol.length() - 1) == 'B') {
                        this.sideSpinner.setSelection(1);
                        if(this.quoteItem != null) {
                            this.switchInstrumentSide(AlertPriceSide.BID, true);
                        }
                    }
                }
                else {
                    // Here 'A' and any other last character both select 1.
                    this.sideSpinner.setSelection(this.quoteSymbol.charAt(this.quoteSymbol.length() - 1) == 'B' ? 0 : 1);
                }
            }
            else if(this.templateInstrumentSide != null) {
                // Without a '^' symbol the template side follows the same positions as above: "A"
                // gives 1 or 2 and "B" gives 0 or 1, depending on the quote type, but the
                // instrument is not rekeyed on this path.
                if("A".equals(this.templateInstrumentSide)) {
                    if(this.quoteType == 0 || this.quoteType == 8) {
                        this.sideSpinner.setSelection(1);
                    }
                    else {
                        this.sideSpinner.setSelection(2);
                    }
                }
                else if("B".equals(this.templateInstrumentSide)) {
                    if(this.quoteType == 0 || this.quoteType == 8) {
                        this.sideSpinner.setSelection(0);
                    }
                    else {
                        this.sideSpinner.setSelection(1);
                    }
                }
                else {
                    // Any other template value starts at position 0.
                    this.sideSpinner.setSelection(0);
                }
            }
        }
        else {
            // New conditions always start at side position 0.
            this.sideSpinner.setSelection(0);
        }

        // Built after every spinner has a selection, because page instantiation reads the
        // timescale and side.
        this.setupTabs();
        this.container.addView(this.rootView);
    }

    /**
     * Connects the adapter, styles the TabLayout, re-checks the spinner states on each tab change,
     * and opens the tab that matches a restored condition.
     */
    public final void setupTabs() {
        this.viewPager = (ViewPager_)this.rootView.findViewById(ViewIds.conditionPager);

        ConditionPagerAdapter adapter = new ConditionPagerAdapter(this.activity);
        this.viewPager.setAdapter(adapter);

        TabLayout tabs = (TabLayout)this.rootView.findViewById(ViewIds.conditionTabs);
        tabs.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
        tabs.setTabTextColors(QuoteNavigator.getAppSettings().getTabTextColor(), QuoteNavigator.getAppSettings().getSelectedTabColor());
        // 0 is TabLayout.GRAVITY_FILL.
        tabs.setTabGravity(0);
        tabs.setSelectedTabIndicatorColor(QuoteNavigator.getAppSettings().getSelectedTabColor());
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each page has its own enable rule, so switching tabs re-applies the rule of the
                // new page.
                updateRightSpinnerEnabled();
                updateLeftSpinnerEnabled();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Takes the tab titles from the adapter's getPageTitle and keeps tabs and pages in step.
        tabs.setupWithViewPager(this.viewPager);
        ViewPager_.styleTabs(tabs);

        // A restored ComplexConditionPart opens the condition tab and any other condition opens
        // the pattern tab; with no condition the pager stays on its first page.
        if(this.condition != null) {
            if(this.condition instanceof ComplexConditionPart) {
                this.viewPager.setCurrentItem(0);
            }
            else {
                this.viewPager.setCurrentItem(1);
            }
        }
    }

    /**
     * Builds a new QuoteItem whose key carries a side suffix, keeping the quote's name and account
     * reference. quoteItem and displayCode must be set. When isEdit is false, the left panel is
     * reset before rekeying, then both panels get the new item and the left panel refreshes; this
     * needs both panels to exist. When isEdit is true, only the field is replaced.
     */
    public final void switchInstrumentSide(AlertPriceSide side, boolean isEdit) {
        if(!isEdit) {
            this.resetLeftPanel();
        }

        // Ask and bid quotes are addressed by a "^A" / "^B" suffix on the display code
        String instrument = WorkspaceItem.buildKey(this.displayCode, this.quoteItem.getSymbol());
        // Type 0 gets a suffix only for ASK, so BID uses the bare code; other types add "^A" for
        // ASK and "^B" for BID, so a type-2 BID on display code "XYZ" becomes "XYZ^B". Any other
        // side keeps the bare code.
        if(this.quoteType == 0) {
            if(side == AlertPriceSide.ASK) {
                instrument = WorkspaceItem.buildKey(this.displayCode + "^A", this.quoteItem.getSymbol());
            }
        }
        else {
            if(side == AlertPriceSide.ASK) {
                instrument = WorkspaceItem.buildKey(this.displayCode + "^A", this.quoteItem.getSymbol());
            }
            else if(side == AlertPriceSide.BID) {
                instrument = WorkspaceItem.buildKey(this.displayCode + "^B", this.quoteItem.getSymbol());
            }
        }

        // A new counter value from AppContext goes into each workspace item this builds.
        WorkspaceItem newWs = new WorkspaceItem(instrument, this.quoteItem.getQuote().getName(), AppContext.getInstance().getCounter());
        newWs.setAccountRef(this.quoteItem.getQuote().getAccountRef());
        this.quoteItem = new QuoteItem(newWs);
        if(!isEdit) {
            this.leftPanel.setQuoteItem(this.quoteItem);
            // The pattern panel receives the new item through setListener.
            this.rightPanel.setListener(this.quoteItem);
            this.refreshLeftPanel();
        }
    }

    /**
     * Delegates to the left panel, which must exist.
     */
    public Bundle getLeftBundle() {
        return this.leftPanel.toBundle();
    }

    /**
     * Searches the enum values for a name equal to the spinner's label and returns the first
     * match, or null. The spinner must have a selected entry.
     */
    public final AlertPriceSide findSelectedSide() {
        String value = this.sideSpinner.getSelectedItem().toString();
        AlertPriceSide[] sides = AlertPriceSide.values();
        AlertPriceSide selectedSide = null;

        for(int i = 0; i < sides.length; i++) {
            if(sides[i].toString().equals(value)) {
                selectedSide = sides[i];
                break;
            }
        }

        return selectedSide;
    }

    /**
     * Returns the label text, for example "AND NOT", not a parsed operator.
     */
    public String getOperatorText() {
        return this.operatorSpinner.getSelectedItem().toString();
    }

    /**
     * Compares labels, so it is true exactly when the shown text equals entry 0.
     */
    public boolean isDefaultTimescaleSelected() {
        String selection = (String)this.timescaleSpinner.getSelectedItem();
        String defaultSelection = (String)this.timescaleOptions.get(0);
        if(defaultSelection.equals(selection)) {
            return true;
        }

        return false;
    }

    /**
     * Finds the chosen label's index and maps it through the offset of one. With options
     * ["Default", "a", "b"] and timescales {t1, t2}, choosing "b" (index 2) returns t2, and
     * "Default" returns defaultTimescale. Duplicate labels resolve to the first match, and 3600 is
     * returned when no label matches.
     */
    public long getSelectedTimescale() {
        String selection = (String)this.timescaleSpinner.getSelectedItem();

        for(int index = 0; index < this.timescaleOptions.size(); index++) {
            if(selection.equals(this.timescaleOptions.get(index))) {
                // The first option is the default timescale
                if(index == 0) {
                    return (long)this.defaultTimescale;
                }

                return this.timescales[index - 1];
            }
        }

        return 3600L;
    }

    /**
     * On the pattern tab the condition is valid when bars back is at least 1 and from bar is at
     * least 0; bars back 0 or from bar -1 makes it invalid. The condition tab asks the left panel.
     */
    public boolean isConditionValid() {
        if(this.isRightTabSelected()) {
            return this.rightPanel.getBarsBackValue() < 1 || this.rightPanel.getFromBarValue() < 0 ? false : true;
        }
        else {
            return this.leftPanel.isValid();
        }
    }

    public boolean isRightTabSelected() {
        return this.viewPager.getCurrentItem() == 1 ? true : false;
    }

    /**
     * The getters from here to getRightPanelSymbol read the pattern page's current entries and
     * need rightPanel to have been created.
     */
    public int getRightPanelIndex() {
        return this.rightPanel.getBarsBackValue();
    }

    public int getRightPanelPeriod() {
        return this.rightPanel.getFromBarValue();
    }

    public String getRightPanelAbbreviation() {
        return this.rightPanel.getSideCode();
    }

    public String getRightPanelName() {
        return this.rightPanel.getSeriesType();
    }

    /**
     * condition is set only in edit mode, so this needs an editor opened with isEdit true.
     */
    public String getConditionAbbreviation() {
        return this.condition.getAbbreviation();
    }

    public String getRightPanelSymbol() {
        return this.rightPanel.getSelectedPatternCode();
    }

    /**
     * Reads from the left panel, whichever tab is shown.
     */
    public RelationalOperator getLeftOperator() {
        return this.leftPanel.getOperator();
    }

    /**
     * Returns the summary of the panel on the visible page: the left panel for page 0 and the
     * pattern panel for page 1.
     */
    public String getCurrentSymbol() {
        if(this.viewPager.getCurrentItem() == 0) {
            return this.leftPanel.getSummary();
        }
        else {
            return this.rightPanel.getSummary();
        }
    }

    public String getInstrumentCode() {
        // Null without a quote item, which is always the case when the editor covers several
        // instruments.
        if(this.quoteItem == null) {
            return null;
        }

        return this.quoteItem.getDisplayCode();
    }

    /**
     * Both operand types come from the left panel, which must exist; the spinner checks call these
     * only after testing for it.
     */
    public ConditionOperandType getLeftOperandType() {
        return this.leftPanel.getLeftOperandType();
    }

    public ConditionOperandType getRightOperandType() {
        return this.leftPanel.getRightOperandType();
    }

    /**
     * Has no null check, unlike refreshLeftPanel.
     */
    public void resetLeftPanel() {
        this.leftPanel.reset();
    }

    public void refreshLeftPanel() {
        if(this.leftPanel != null) {
            this.leftPanel.refresh();
        }
    }

    /**
     * Both panels must exist, since neither call is guarded.
     */
    public void applySideToPanels(AlertPriceSide side) {
        this.leftPanel.setPriceSide(side);
        this.rightPanel.setPriceSide(side);
    }

    /**
     * Position 0 sends defaultTimescale to both panels; position 3 sends (int) timescales[2]. The
     * spinner listener is the caller, so both panels must already exist when a selection arrives.
     */
    public void onTimescaleSelected(String timescale, int position) {
        if(position == 0) {
            this.leftPanel.setTimescale(this.defaultTimescale);
            this.rightPanel.setTimescale(this.defaultTimescale);
        }
        else {
            this.leftPanel.setTimescale((int)this.timescales[position - 1]);
            this.rightPanel.setTimescale((int)this.timescales[position - 1]);
        }
    }

    /**
     * When "isCondition" is true, builds a ComplexConditionPart from a left operand, a relational
     * operator and a right operand; otherwise it builds a PatternCondition. Operand kinds are read
     * as ConditionOperandType names, and a kind that no branch handles leaves that operand null.
     * The three study ids are set here as a side effect so the left panel can restore them.
     */
    public final ScriptedStudy buildCondition(Bundle bundle) {
        if(bundle.getBoolean("isCondition")) {
            // A missing type key makes valueOf fail, so a condition Bundle must carry both side
            // types.
            ConditionOperandType leftType = ConditionOperandType.valueOf(bundle.getString("leftSideType"));
            ConditionOperandType rightType = ConditionOperandType.valueOf(bundle.getString("rightSideType"));
            ConditionOperand leftOperand;
            if(leftType == ConditionOperandType.QUOTE) {
                int priceField = bundle.getInt("leftOperandPriceField");
                int offsetType = bundle.getInt("leftOffsetType");
                double leftOffsetValue = bundle.getDouble("leftOffsetValue");
                // The price precision comes from the quote, or is 3 when there is no quote item.
                leftOperand = new PriceOffsetAlert(StudyUtils.requestFromSettings(this.quoteItem), priceField, OffsetType.valueOf(offsetType), leftOffsetValue, this.quoteItem != null ? this.quoteItem.getQuote().getDecimals() : 3);
            }
            else if(leftType == ConditionOperandType.CHART) {
                // Chart, study and function operands on every side share the single "timescale"
                // key.
                long ts = bundle.getLong("timescale");
                int chartField = bundle.getInt("leftOperandChartField");
                int fromBar = bundle.getInt("leftFromBar");
                int barsBack = bundle.getInt("leftBarsBack");
                int offsetType = bundle.getInt("leftOffsetType");
                double leftOffsetValue = bundle.getDouble("leftOffsetValue");
                leftOperand = new ChartOperand(StudyUtils.requestFromSettings(this.quoteItem), chartField, ts, fromBar, barsBack, OffsetType.valueOf(offsetType), leftOffsetValue);
            }
            else if(leftType == ConditionOperandType.STUDY) {
                long ts = bundle.getLong("timescale");
                // Stored in the field as well, so the LeftPanel built later gets the same id, or
                // -1 when the key is absent.
                this.leftStudyInfoId = bundle.getInt("leftStudyConditionInfoId", -1);
                StudyConditionInfo sci = this.appController.getAlertRegistry().lookup(this.leftStudyInfoId);
                int studyOutputIndex = bundle.getInt("outputIndexSerie");
                int fromBar = bundle.getInt("leftFromBar");
                int barsBack = bundle.getInt("leftBarsBack");
                int offsetType = bundle.getInt("leftOffsetType");
                double leftOffsetValue = bundle.getDouble("leftOffsetValue");
                ConditionSpec conditionSpecLeft = null;
                // Only a study compared against a plain value carries that level in a
                // ConditionSpec; in every other case the spec stays null.
                if(rightType == ConditionOperandType.VALUE) {
                    double rightValue = bundle.getDouble("rightOperandLevel");
                    conditionSpecLeft = new ConditionSpec(StudyUtils.requestFromSettings(this.quoteItem));
                    conditionSpecLeft.setLevel(rightValue);
                }

                // The spec is null unless the right side is a plain value.
                leftOperand = new StudyOffsetAlert(conditionSpecLeft, ts, studyOutputIndex, fromBar, barsBack, OffsetType.valueOf(offsetType), leftOffsetValue, sci);
            }
            else if(leftType == ConditionOperandType.VALUE) {
                double leftOperandLevel = bundle.getDouble("leftOperandLevel");
                leftOperand = new NumericValue(leftOperandLevel);
            }
            else if(leftType == ConditionOperandType.FUNCTION) {
                long ts = bundle.getLong("timescale");
                boolean isLeftOperandFunctionChart = bundle.getBoolean("leftOperandFunctionIsChart");
                int leftChartField = 0;
                int leftStudyIndex = 0;
                StudyConditionInfo leftStudy = null;
                FunctionDataSource functionDataSource = null;
                if(isLeftOperandFunctionChart) {
                    leftChartField = bundle.getInt("leftOperandFunctionChartField");
                }
                else {
                    int studyInfoId = bundle.getInt("leftOperandFunctionStudyCondInfoId");
                    leftStudy = this.appController.getAlertRegistry().lookup(studyInfoId);
                    leftStudyIndex = bundle.getInt("leftOperandFunctionStudyIndexSerie");
                }

                String functionName = bundle.getString("leftOperandFunctionName");
                int period = bundle.getInt("leftOperandFunctionBarsBack");
                int index = bundle.getInt("leftOperandFunctionFromBar");
                int offsetType = bundle.getInt("leftOperandFunctionOffsetType");
                double offsetValue = bundle.getDouble("leftOperandFunctionOffsetValue");
                // LinkedHashSet keeps the insertion order, so "index" comes before "period".
                LinkedHashSet<NamedParameter> parameters = new LinkedHashSet<NamedParameter>();
                parameters.add(new FunctionParameter("index", Integer.valueOf(index)));
                parameters.add(new FunctionParameter("period", Integer.valueOf(period)));
                if(isLeftOperandFunctionChart) {
                    // The inner data source gets no request, zero bars and no offset, because the
                    // offset belongs to the enclosing FunctionCondition.
                    functionDataSource = new ChartOperand(null, leftChartField, ts, 0, 0, null, 0.0);
                }
                else {
                    functionDataSource = new StudyOffsetAlert(ts, leftStudyIndex, 0, 0, null, 0.0, leftStudy);
                }
                leftOperand = new FunctionCondition(functionName, functionDataSource, parameters, OffsetType.valueOf(offsetType), offsetValue);
            }
            else {
                leftOperand = null;
            }

            ConditionOperand rightOperand;
            // The right side handles the same kinds as the left, plus BAND.
            if(rightType == ConditionOperandType.VALUE) {
                double rightOperandLevel = bundle.getDouble("rightOperandLevel");
                rightOperand = new NumericValue(rightOperandLevel);
            }
            else if(rightType == ConditionOperandType.STUDY) {
                long ts = bundle.getLong("timescale");
                // Also stored for the LeftPanel, or -1 when the key is absent.
                this.rightStudyInfoId = bundle.getInt("rightStudyConditionInfoId", -1);
                StudyConditionInfo rightSci = this.appController.getAlertRegistry().lookup(this.rightStudyInfoId);
                int studyOutputIndex = bundle.getInt("rightOutputIndexSerie");
                int fromBar = bundle.getInt("rightFromBar");
                int barsBack = bundle.getInt("rightBarsBack");
                int rightTSType = bundle.getInt("rightOffsetType");
                double rightOffsetValue = bundle.getDouble("rightOffsetValue");
                ConditionSpec condition2 = null;
                // Mirrors the left-study case: a study compared with a plain left value carries
                // that level in its own spec.
                if(leftType == ConditionOperandType.VALUE) {
                    double level = bundle.getDouble("leftOperandLevel");
                    condition2 = new ConditionSpec(StudyUtils.requestFromSettings(this.quoteItem));
                    condition2.setLevel(level);
                }

                rightOperand = new StudyOffsetAlert(condition2, ts, studyOutputIndex, fromBar, barsBack, OffsetType.valueOf(rightTSType), rightOffsetValue, rightSci);
            }
            else if(rightType == ConditionOperandType.QUOTE) {
                int priceField = bundle.getInt("rightOperandPriceField");
                int rightTSType = bundle.getInt("rightOffsetType");
                double rightOffsetValue = bundle.getDouble("rightOffsetValue");
                rightOperand = new PriceOffsetAlert(StudyUtils.requestFromSettings(this.quoteItem), priceField, OffsetType.valueOf(rightTSType), rightOffsetValue, this.quoteItem != null ? this.quoteItem.getQuote().getDecimals() : 3);
            }
            else if(rightType == ConditionOperandType.CHART) {
                int chartField = bundle.getInt("rightOperandChartField");
                long ts = bundle.getLong("timescale");
                int fromBar = bundle.getInt("rightFromBar");
                int barsBack = bundle.getInt("rightBarsBack");
                int rightTSType = bundle.getInt("rightOffsetType");
                double rightOffsetValue = bundle.getDouble("rightOffsetValue");
                rightOperand = new ChartOperand(StudyUtils.requestFromSettings(this.quoteItem), chartField, ts, fromBar, barsBack, OffsetType.valueOf(rightTSType), rightOffsetValue);
            }
            else if(rightType == ConditionOperandType.FUNCTION) {
                // The right-side function reads its keys with the "upper" prefix, the same keys
                // the band's upper-bound function branch uses.
                long ts = bundle.getLong("timescale");
                boolean isUpperOperandFunctionChart = bundle.getBoolean("upperOperandFunctionIsChart");
                int upperChartField = 0;
                int upperStudyIndex = 0;
                StudyConditionInfo upperStudy = null;
                FunctionDataSource functionDataSource = null;
                if(isUpperOperandFunctionChart) {
                    upperChartField = bundle.getInt("upperOperandFunctionChartField");
                }
                else {
                    int studyInfoId = bundle.getInt("upperOperandFunctionStudyCondInfoId");
                    upperStudy = this.appController.getAlertRegistry().lookup(studyInfoId);
                    upperStudyIndex = bundle.getInt("upperOperandFunctionStudyIndexSerie");
                }

                String functionName = bundle.getString("upperOperandFunctionName");
                int period = bundle.getInt("upperOperandFunctionBarsBack");
                int index = bundle.getInt("upperOperandFunctionFromBar");
                int offsetType = bundle.getInt("upperOperandFunctionOffsetType");
                double offsetValue = bundle.getDouble("upperOperandFunctionOffsetValue");
                LinkedHashSet<NamedParameter> parameters = new LinkedHashSet<NamedParameter>();
                parameters.add(new FunctionParameter("index", Integer.valueOf(index)));
                parameters.add(new FunctionParameter("period", Integer.valueOf(period)));
                if(isUpperOperandFunctionChart) {
                    functionDataSource = new ChartOperand(null, upperChartField, ts, 0, 0, null, 0.0);
                }
                else {
                    functionDataSource = new StudyOffsetAlert(ts, upperStudyIndex, 0, 0, null, 0.0, upperStudy);
                }
                rightOperand = new FunctionCondition(functionName, functionDataSource, parameters, OffsetType.valueOf(offsetType), offsetValue);
            }
            else if(rightType == ConditionOperandType.BAND) {
                ConditionOperandType lowerType = ConditionOperandType.valueOf(bundle.getString("lowerBoundType"));
                ConditionOperandType upperType = ConditionOperandType.valueOf(bundle.getString("upperBoundType"));
                ConditionOperand lowerOperand;
                if(lowerType == ConditionOperandType.VALUE) {
                    // Band value levels come from "rightOperandLowerLevel" here and
                    // "rightOperandUpperLevel" for the upper bound.
                    double lowerOperandLevel = bundle.getDouble("rightOperandLowerLevel");
                    lowerOperand = new NumericValue(lowerOperandLevel);
                }
                else if(lowerType == ConditionOperandType.STUDY) {
                    long ts = bundle.getLong("timescale");
                    // Kept in lowerStudyInfoId, which the LeftPanel receives.
                    this.lowerStudyInfoId = bundle.getInt("lowerStudyConditionInfoId", -1);
                    StudyConditionInfo lowerStudy = this.appController.getAlertRegistry().lookup(this.lowerStudyInfoId);
                    int lowerOutputIndex = bundle.getInt("lowerOutputIndexSerie");
                    int lowerFromBar = bundle.getInt("lowerFromBar");
                    int lowerBarsBack = bundle.getInt("lowerBarsBack");
                    int lowerOffsetType = bundle.getInt("lowerOffsetType");
                    double lowerOffsetValue = bundle.getDouble("lowerOffsetValue");
                    // Band study bounds use the constructor without a ConditionSpec.
                    lowerOperand = new StudyOffsetAlert(ts, lowerOutputIndex, lowerFromBar, lowerBarsBack, OffsetType.valueOf(lowerOffsetType), lowerOffsetValue, lowerStudy);
                }
                else if(lowerType == ConditionOperandType.QUOTE) {
                    int priceField = bundle.getInt("lowerOperandPriceField");
                    int lowerOffsetType = bundle.getInt("lowerOffsetType");
                    double lowerOffsetValue = bundle.getDouble("lowerOffsetValue");
                    lowerOperand = new PriceOffsetAlert(StudyUtils.requestFromSettings(this.quoteItem), priceField, OffsetType.valueOf(lowerOffsetType), lowerOffsetValue, this.quoteItem != null ? this.quoteItem.getQuote().getDecimals() : 3);
                }
                else if(lowerType == ConditionOperandType.CHART) {
                    long ts = bundle.getLong("timescale");
                    int chartField = bundle.getInt("lowerOperandChartField");
                    int lowerFromBar = bundle.getInt("lowerFromBar");
                    int lowerBarsBack = bundle.getInt("lowerBarsBack");
                    int lowerOffsetType = bundle.getInt("lowerOffsetType");
                    double lowerOffsetValue = bundle.getDouble("lowerOffsetValue");
                    lowerOperand = new ChartOperand(StudyUtils.requestFromSettings(this.quoteItem), chartField, ts, lowerFromBar, lowerBarsBack, OffsetType.valueOf(lowerOffsetType), lowerOffsetValue);
                }
                else if(lowerType == ConditionOperandType.FUNCTION) {
                    long ts = bundle.getLong("timescale");
                    boolean isLowerOperandFunctionChart = bundle.getBoolean("lowerOperandFunctionIsChart");
                    int lowerChartField = 0;
                    int lowerStudyIndex = 0;
                    StudyConditionInfo lowerStudy = null;
                    FunctionDataSource functionDataSource = null;
                    if(isLowerOperandFunctionChart) {
                        lowerChartField = bundle.getInt("lowerOperandFunctionChartField");
                    }
                    else {
                        int studyInfoId = bundle.getInt("lowerOperandFunctionStudyCondInfoId");
                        lowerStudy = this.appController.getAlertRegistry().lookup(studyInfoId);
                        lowerStudyIndex = bundle.getInt("lowerOperandFunctionStudyIndexSerie");
                    }

                    String functionName = bundle.getString("lowerOperandFunctionName");
                    int period = bundle.getInt("lowerOperandFunctionBarsBack");
                    int index = bundle.getInt("lowerOperandFunctionFromBar");
                    int offsetType = bundle.getInt("lowerOperandFunctionOffsetType");
                    double offsetValue = bundle.getDouble("lowerOperandFunctionOffsetValue");
                    LinkedHashSet<NamedParameter> parameters = new LinkedHashSet<NamedParameter>();
                    parameters.add(new FunctionParameter("index", Integer.valueOf(index)));
                    parameters.add(new FunctionParameter("period", Integer.valueOf(period)));
                    if(isLowerOperandFunctionChart) {
                        functionDataSource = new ChartOperand(null, lowerChartField, ts, 0, 0, null, 0.0);
                    }
                    else {
                        functionDataSource = new StudyOffsetAlert(ts, lowerStudyIndex, 0, 0, null, 0.0, lowerStudy);
                    }
                    lowerOperand = new FunctionCondition(functionName, functionDataSource, parameters, OffsetType.valueOf(offsetType), offsetValue);
                }
                else {
                    lowerOperand = null;
                }

                ConditionOperand upperOperand;
                if(upperType == ConditionOperandType.VALUE) {
                    double upperOperandLevel = bundle.getDouble("rightOperandUpperLevel");
                    upperOperand = new NumericValue(upperOperandLevel);
                }
                else if(upperType == ConditionOperandType.STUDY) {
                    long ts = bundle.getLong("timescale");
                    // The upper band study id goes into rightStudyInfoId, which the LeftPanel
                    // receives as its right-study id.
                    this.rightStudyInfoId = bundle.getInt("upperStudyConditionInfoId", -1);
                    StudyConditionInfo upperSci = this.appController.getAlertRegistry().lookup(this.rightStudyInfoId);
                    int upperOutputIndex = bundle.getInt("upperOutputIndexSerie");
                    int upperFromBar = bundle.getInt("upperFromBar");
                    int upperBarsBack = bundle.getInt("upperBarsBack");
                    int upperOffsetType = bundle.getInt("upperOffsetType");
                    double upperOffsetValue = bundle.getDouble("upperOffsetValue");
                    upperOperand = new StudyOffsetAlert(ts, upperOutputIndex, upperFromBar, upperBarsBack, OffsetType.valueOf(upperOffsetType), upperOffsetValue, upperSci);
                }
                else if(upperType == ConditionOperandType.QUOTE) {
                    int priceField = bundle.getInt("upperOperandPriceField");
                    int upperOffsetType = bundle.getInt("upperOffsetType");
                    double upperOffsetValue = bundle.getDouble("upperOffsetValue");
                    upperOperand = new PriceOffsetAlert(StudyUtils.requestFromSettings(this.quoteItem), priceField, OffsetType.valueOf(upperOffsetType), upperOffsetValue, this.quoteItem != null ? this.quoteItem.getQuote().getDecimals() : 3);
                }
                else if(upperType == ConditionOperandType.CHART) {
                    long ts = bundle.getLong("timescale");
                    int chartField = bundle.getInt("upperOperandChartField");
                    int upperFromBar = bundle.getInt("upperFromBar");
                    int upperBarsBack = bundle.getInt("upperBarsBack");
                    int upperOffsetType = bundle.getInt("upperOffsetType");
                    double upperOffsetValue = bundle.getDouble("upperOffsetValue");
                    upperOperand = new ChartOperand(StudyUtils.requestFromSettings(this.quoteItem), chartField, ts, upperFromBar, upperBarsBack, OffsetType.valueOf(upperOffsetType), upperOffsetValue);
                }
                else if(upperType == ConditionOperandType.FUNCTION) {
                    long ts = bundle.getLong("timescale");
                    boolean isUpperOperandFunctionChart = bundle.getBoolean("upperOperandFunctionIsChart");
                    int upperChartField = 0;
                    int upperStudyIndex = 0;
                    StudyConditionInfo upperStudy = null;
                    FunctionDataSource functionDataSource = null;
                    if(isUpperOperandFunctionChart) {
                        upperChartField = bundle.getInt("upperOperandFunctionChartField");
                    }
                    else {
                        int studyInfoId = bundle.getInt("upperOperandFunctionStudyCondInfoId");
                        upperStudy = this.appController.getAlertRegistry().lookup(studyInfoId);
                        upperStudyIndex = bundle.getInt("upperOperandFunctionStudyIndexSerie");
                    }

                    String functionName = bundle.getString("upperOperandFunctionName");
                    int period = bundle.getInt("upperOperandFunctionBarsBack");
                    int index = bundle.getInt("upperOperandFunctionFromBar");
                    int offsetType = bundle.getInt("upperOperandFunctionOffsetType");
                    double offsetValue = bundle.getDouble("upperOperandFunctionOffsetValue");
                    LinkedHashSet<NamedParameter> parameters = new LinkedHashSet<NamedParameter>();
                    parameters.add(new FunctionParameter("index", Integer.valueOf(index)));
                    parameters.add(new FunctionParameter("period", Integer.valueOf(period)));
                    if(isUpperOperandFunctionChart) {
                        functionDataSource = new ChartOperand(null, upperChartField, ts, 0, 0, null, 0.0);
                    }
                    else {
                        functionDataSource = new StudyOffsetAlert(ts, upperStudyIndex, 0, 0, null, 0.0, upperStudy);
                    }
                    upperOperand = new FunctionCondition(functionName, functionDataSource, parameters, OffsetType.valueOf(offsetType), offsetValue);
                }
                else {
                    upperOperand = null;
                }

                bundle.getLong("timescale");
                // The upper bound is the first argument and the lower bound the second.
                rightOperand = new BandIndicator(upperOperand, lowerOperand);
            }
            else {
                rightOperand = null;
            }

            // The operator is parsed from its sign string, and "abb" gives the condition's
            // abbreviation.
            RelationalOperator lo = RelationalOperator.forValue(bundle.getString("operatorSign"));
            String abb = bundle.getString("abb");
            return new ComplexConditionPart(leftOperand, lo, rightOperand, abb);
        }

        // The pattern path reads a name, timescale, abbreviation and chart type, then works out
        // the price precision.
        String patternName = bundle.getString("patternName");
        long ts = bundle.getLong("timescale");
        String abb = bundle.getString("abb");
        String chartType = bundle.getString("patternChartType");
        int maxScale;
        if(this.quoteItem == null) {
            // Without a quote item the precision is 4.
            maxScale = 4;
        }
        else {
            String dataField1 = null;
            String dataField2 = null;
            // Reads provider fields 10 and 11. If both are null, the precision comes from the
            // quote settings alone; otherwise the three-argument overload receives whichever
            // values were found.
            ShortKeyStore store = this.quoteItem.getProvider();
            if(store != null) {
                dataField1 = store.getField((short)10);
                dataField2 = store.getField((short)11);
            }

            if(dataField1 == null && dataField2 == null) {
                maxScale = AlertTextUtils.resolvePrecision(StudyUtils.requestFromSettings(this.quoteItem));
            }
            else {
                maxScale = AlertTextUtils.resolvePrecision(StudyUtils.requestFromSettings(this.quoteItem), dataField1, dataField2);
            }
        }

        StudyConditionInfo heikinAshiSpec = null;
        // Only a chart type named HA adds the extra study spec; any other or missing chart type
        // leaves it null.
        if(chartType != null && ChartOutputSeriesType.HA == ChartOutputSeriesType.valueOf(chartType)) {
            heikinAshiSpec = AlertConditionHelper.createHeikinAshiStudy(maxScale, patternName);
        }

        // Bars window for the pattern, stored in the PatternCondition together with the precision
        // and optional spec.
        int fromBar = bundle.getInt("patternFromBar");
        int barsBack = bundle.getInt("patternBarsBack");
        return new PatternCondition(patternName, maxScale, ts, abb, fromBar, barsBack, heikinAshiSpec);
    }

    /**
     * Sets whether the side spinner is enabled. On the condition page, a quote compared with a
     * plain value (in either order) turns it off and any other pair turns it on; for example QUOTE
     * against CHART enables it. On the pattern page it is always on. While the current page's
     * panel is null the state stays unchanged.
     */
    public void updateRightSpinnerEnabled() {
        if(this.viewPager.getCurrentItem() == 0 && this.leftPanel != null) {
            ConditionOperandType leftOperandType = this.getLeftOperandType();
            ConditionOperandType rightOperandType = this.getRightOperandType();
            if(leftOperandType == ConditionOperandType.QUOTE && rightOperandType == ConditionOperandType.VALUE || leftOperandType == ConditionOperandType.VALUE && rightOperandType == ConditionOperandType.QUOTE) {
                this.sideSpinner.setEnabled(false);
            }
            else {
                this.sideSpinner.setEnabled(true);
            }
        }
        else if(this.viewPager.getCurrentItem() == 1 && this.rightPanel != null) {
            this.sideSpinner.setEnabled(true);
        }
    }

    /**
     * The same rule as above, applied to the timescale spinner: QUOTE against VALUE in either
     * order disables it on the condition page, and the pattern page always enables it.
     */
    public void updateLeftSpinnerEnabled() {
        if(this.viewPager.getCurrentItem() == 0 && this.leftPanel != null) {
            ConditionOperandType leftOperandType = this.getLeftOperandType();
            ConditionOperandType rightOperandType = this.getRightOperandType();
            if(leftOperandType == ConditionOperandType.QUOTE && rightOperandType == ConditionOperandType.VALUE || leftOperandType == ConditionOperandType.VALUE && rightOperandType == ConditionOperandType.QUOTE) {
                this.timescaleSpinner.setEnabled(false);
            }
            else {
                this.timescaleSpinner.setEnabled(true);
            }
        }
        else if(this.viewPager.getCurrentItem() == 1 && this.rightPanel != null) {
            this.timescaleSpinner.setEnabled(true);
        }
    }
}
