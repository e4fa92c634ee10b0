/*
 * Builds and drives an Android settings panel that picks a data series for an indicator, either
 * the default price series or a chart study. The panel also sets one of the series' outputs, index
 * and period values, and an offset with its type. The constructor stores its arguments and runs
 * initView, which inflates the layout, sets the index and period pickers from the study
 * descriptor, pre-fills the controls from an existing condition when one is given, and then adds
 * the panel to the container. The study button opens a study dialog whose result goes to
 * applyStudy or resetOutputs, and control changes call changeListener when it is non-null.
 */
package unnamed;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldefen.alert.object.OffsetType;
import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiProperty;
import com.veldefen.core.chart.ChartOutputSeriesType;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.alert.AlertHelper;
import com.veldefen.ui.views.GradusView;
import com.veldefen.ui.views.HoloEditText;
import com.veldefen.ui.views.HoloSpinner;
import com.veldefen.ui.views.StrokeButton;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IndicatorSettingsView {
    public LayoutInflater inflater;
    public View rootView;
    public ChartOutputSeriesType seriesType;
    /**
     * Price-series label. resetOutputs writes the same text to the study button, and
     * isDefaultLabel compares the button text against it to tell the price series from a study.
     */
    public String defaultLabel;
    public int studyId;
    /**
     * Maps each output label shown in the spinner to a value string: a field code for the price
     * series, or a value from buildNameMap for a study.
     */
    public HashMap outputLabels;
    /**
     * Maps those value strings to output indexes. Only the study paths rebuild it; resetOutputs
     * leaves it as it was.
     */
    public HashMap outputIndexes;
    public HoloSpinner outputSpinner;
    public StrokeButton studyButton;
    /**
     * Position last chosen in the output spinner. setupOutputSpinner reselects it by position
     * whenever the spinner is rebuilt.
     */
    public Integer selectedOutput;
    public GradusView indexGradus;
    public GradusView periodGradus;
    public TextView offsetLabel;
    public HoloEditText offsetInput;
    public HoloSpinner offsetTypeSpinner;
    public OffsetType offsetType;
    public ImageView helpIcon;
    public Activity activity;
    public ViewGroup container;
    public String studyKey;
    public QuoteItem chart;
    public int inputPeriod;
    public FunctionCondition studyConfig;
    /**
     * Price field labels mapped to field codes. It is used to build the price-series outputs and
     * to read the selected field code.
     */
    public LinkedHashMap shortFieldCodes;
    public BaseAppController appService;
    public ChangeListener changeListener;

    /**
     * The activity must be a BaseActivity, or the cast throws ClassCastException. shortFieldCodes,
     * appService and changeListener are assigned before initView because its steps read them.
     * changeListener is already notified during initView by the offset spinner setup.
     */
    public IndicatorSettingsView(Activity paramActivity, ViewGroup paramViewGroup, String paramString, QuoteItem paramDataSource, int paramInt, ChartOutputSeriesType paramChartOutputSeriesType, FunctionCondition paramFunctionCondition, ChangeListener paramChangeListener)
    {
        this.activity = paramActivity;
        this.container = paramViewGroup;
        this.studyKey = paramString;
        this.chart = paramDataSource;
        this.inputPeriod = paramInt;
        this.seriesType = paramChartOutputSeriesType;
        this.studyConfig = paramFunctionCondition;
        this.shortFieldCodes = AlertOptionsHelper.createStyleCodeMap();
        this.appService = ((BaseActivity)paramActivity).getAppInstance().getAppSession();
        this.changeListener = paramChangeListener;
        initView();
    }

    /**
     * Casts the picker's double to int, dropping any fraction toward zero.
     */
    public int getPeriod()
    {
        return (int)this.periodGradus.getValue();
    }

    /**
     * Builds a summary such as "Name(Output, 2, 14)" for the price series or "Name(Study on
     * Output, 2, 14)" for a study, where the numbers are the index and then the period.
     */
    public String describe()
    {
        StringBuffer localStringBuffer = new StringBuffer();
        localStringBuffer.append(getStudyName());
        localStringBuffer.append("(");

        if (isDefaultLabel())
        {
            localStringBuffer.append(this.outputSpinner.getSelectedItem().toString());
        }
        else
        {
            localStringBuffer.append(this.studyButton.getText().toString());
            localStringBuffer.append(" on ");
            localStringBuffer.append(this.outputSpinner.getSelectedItem().toString());
        }

        localStringBuffer.append(", ");
        localStringBuffer.append((int)this.indexGradus.getValue());
        localStringBuffer.append(", ");
        localStringBuffer.append((int)this.periodGradus.getValue());
        localStringBuffer.append(")");

        // 0 is View.VISIBLE. A blank or zero offset adds nothing; otherwise the localized offset
        // label and the value follow, e.g. " <label> 2.5% " for 2.5 as a percent, and a whole
        // number prints as 3.0. Text that is not a number makes parseDouble throw
        // NumberFormatException.
        if (this.offsetInput.getVisibility() == 0)
        {
            String str = this.offsetInput.getText().toString();

            if (!StringUtils2.isBlank(str))
            {
                double d = Double.parseDouble(str);

                if (d != 0.0D) {
                    localStringBuffer.append(" ");
                    localStringBuffer.append(AbstractBaseApplication.appResources.getString(StringRes.offsetLabel) + " " + d);

                    if (this.offsetType == OffsetType.PERCENT) {
                        localStringBuffer.append("%");
                    }

                    localStringBuffer.append(" ");
                }
            }
        }

        return localStringBuffer.toString();
    }

    public int getIndex()
    {
        return (int)this.indexGradus.getValue();
    }

    /**
     * Looks up studyKey in the provider returned by ServiceLocator, and the cast requires that
     * provider to be an AlertFunctionRegistry.
     */
    public final OutputSeriesEntry getStudyDescriptor()
    {
        AlertFunctionRegistry localAlertFunctionRegistry = (AlertFunctionRegistry)ServiceLocator.getConfigProvider();
        return localAlertFunctionRegistry.findFunction(this.studyKey);
    }

    public String getStudyName() {
        return getStudyDescriptor().getName();
    }

    public int getOffsetTypeCode() {
        return AlertHelper.getOffsetValue((String)this.offsetTypeSpinner.getSelectedItem());
    }

    /**
     * Parses the offset text as typed. initView starts it at "0", and non-numeric text throws
     * NumberFormatException.
     */
    public double getOffsetValue() {
        return Double.parseDouble(this.offsetInput.getText().toString());
    }

    /**
     * Reads the code for the selected label from shortFieldCodes, so it applies while the spinner
     * shows price-field labels. A label missing from that map yields null, and unboxing it throws
     * NullPointerException.
     */
    public int getSelectedFieldCode()
    {
        return ((Short)this.shortFieldCodes.get(this.outputSpinner.getSelectedItem().toString())).shortValue();
    }

    /**
     * Takes two lookups: spinner label to value string through outputLabels, then value string to
     * index through outputIndexes, which holds only what the last study path built.
     */
    public int getSelectedOutputIndex()
    {
        return ((Integer)this.outputIndexes.get(this.outputLabels.get(this.outputSpinner.getSelectedItem().toString()))).intValue();
    }

    public int getStudyId() {
        return this.studyId;
    }

    /**
     * Walks the study descriptor's parameters and skips any that are not FunctionParameter. For
     * "index" and "period" it gives that picker the parameter's min and max, a step of 1, the
     * parameter's current value and a listener that reports changes. Parameters with other names
     * are ignored.
     */
    public final void configureGradus() {
        Iterator localIterator = getStudyDescriptor().getParameters().iterator();
        while (true) { NamedParameter localNamedParameter;
            do { if (!localIterator.hasNext()) return; localNamedParameter = (NamedParameter)localIterator.next(); }
            while (!(localNamedParameter instanceof FunctionParameter));
            String str = localNamedParameter.getName();
            FunctionParameter localFunctionParameter = (FunctionParameter)localNamedParameter;
            Number localNumber1 = (Number)localFunctionParameter.getValue();
            Number localNumber2 = localFunctionParameter.getMaxValue();
            Number localNumber3 = localFunctionParameter.getMinValue();

            if ("index".equals(str)) {
                this.indexGradus.setMaxValue(localNumber2.doubleValue());
                this.indexGradus.setMinValue(localNumber3.doubleValue());

                // Tablets get a 2-em value field, and other devices get 3 ems.
                if (AbstractBaseApplication.isTablet)
                    this.indexGradus.setEmsWidth(2);
                else {
                    this.indexGradus.setEmsWidth(3);
                }

                this.indexGradus.setStep(1.0D);
                this.indexGradus.showValue(localNumber1.doubleValue());
                this.indexGradus.setListener(new GradusView.ValueListener()
                {
                    @Override
                    public void onValueChanged(double paramAnonymousDouble) {
                        if (IndicatorSettingsView.this.changeListener != null)
                            IndicatorSettingsView.this.changeListener.onChanged();
                    }
                });
            }
            if ("period".equals(str)) {
                this.periodGradus.setMaxValue(localNumber2.doubleValue());
                this.periodGradus.setMinValue(localNumber3.doubleValue());

                if (AbstractBaseApplication.isTablet)
                    this.periodGradus.setEmsWidth(2);
                else {
                    this.periodGradus.setEmsWidth(3);
                }

                this.periodGradus.setStep(1.0D);
                this.periodGradus.showValue(localNumber1.doubleValue());
                this.periodGradus.setListener(new GradusView.ValueListener()
                {
                    @Override
                    public void onValueChanged(double paramAnonymousDouble) {
                        if (IndicatorSettingsView.this.changeListener != null)
                            IndicatorSettingsView.this.changeListener.onChanged();
                    }
                });
            }

        }
    }

    public final void initView()
    {
        // Inflated without attaching, because the container receives the view only at the end of
        // initView, once every control is set up.
        this.inflater = ((LayoutInflater)this.activity.getSystemService("layout_inflater"));
        int i = LayoutIds.indicatorSettings;
        this.rootView = this.inflater.inflate(i, this.container, false);
        this.defaultLabel = (AbstractBaseApplication.appResources.getString(StringRes.priceSeriesLabel) + "(OHLC)");
        this.studyButton = ((StrokeButton)this.rootView.findViewById(ViewIds.studyButton));
        this.outputSpinner = ((HoloSpinner)this.rootView.findViewById(ViewIds.outputSpinner));

        TextView localTextView1 = (TextView)this.rootView.findViewById(ViewIds.indexLabel);
        TextView localTextView2 = (TextView)this.rootView.findViewById(ViewIds.periodLabel);
        ViewUtils.applyLabelStyle(localTextView1);
        ViewUtils.applyLabelStyle(localTextView2);
        this.indexGradus = ((GradusView)this.rootView.findViewById(ViewIds.indexGradus));
        this.periodGradus = ((GradusView)this.rootView.findViewById(ViewIds.periodGradus));
        // Applies the descriptor defaults first, so the values from studyConfig below override
        // them.
        configureGradus();
        this.offsetLabel = ((TextView)this.rootView.findViewById(ViewIds.offsetLabel));
        ViewUtils.applyLabelStyle(this.offsetLabel);
        this.offsetInput = ((HoloEditText)this.rootView.findViewById(ViewIds.offsetInput));
        // Starts at 0, which describe treats as no offset.
        this.offsetInput.setText("0");
        // Notifies on each key event the field receives, and returns false so the field still
        // handles the key itself.
        this.offsetInput.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View paramAnonymousView, int paramAnonymousInt, KeyEvent paramAnonymousKeyEvent) {
                if (IndicatorSettingsView.this.changeListener != null) {
                    IndicatorSettingsView.this.changeListener.onChanged();
                }
                return false;
            }
        });
        this.helpIcon = ((ImageView)this.rootView.findViewById(ViewIds.offsetHelpIcon));

        this.helpIcon.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.helpIcon, QuoteNavigator.getAppSettings().getPalette().getIconColor()));

        this.helpIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View paramAnonymousView) {
                String str = AbstractBaseApplication.appResources.getString(StringRes.offsetHelpMessage);
                AlertOptionsHelper.showMessageDialog(str, IndicatorSettingsView.this.activity);
            }
        });
        this.offsetTypeSpinner = ((HoloSpinner)this.rootView.findViewById(ViewIds.offsetTypeSpinner));
        // Default offset type, replaced by the condition's own type when studyConfig is given.
        setupOffsetSpinner(OffsetType.VALUE);
        FunctionCondition localFunctionCondition = this.studyConfig;
        boolean bool1 = localFunctionCondition == null;

        if (!bool1)
        {
            Iterator localParameterIterator = localFunctionCondition.getParameters().iterator();

            while (localParameterIterator.hasNext()) {
                NamedParameter localNamedParameter = (NamedParameter)localParameterIterator.next();
                boolean bool2 = localNamedParameter instanceof FunctionParameter;

                if (bool2) {
                    String str1 = localNamedParameter.getName();

                    // Only the index and period parameters are copied, and each one sets its
                    // picker's shown value.
                    if ("index".equals(str1)) {
                        Number localNumber1 = (Number)((FunctionParameter)localNamedParameter).getValue();
                        this.indexGradus.showValue(localNumber1.doubleValue());
                    }

                    if (!"period".equals(str1)) {
                        continue;
                    }
                    Number localNumber2 = (Number)((FunctionParameter)localNamedParameter).getValue();
                    this.periodGradus.showValue(localNumber2.doubleValue());
                }
            }
            setupOffsetSpinner(this.studyConfig.getOffsetType());
            double d = this.studyConfig.getOffset();
            this.offsetInput.setText(Double.toString(d));
            // A ChartOperand series means the price series: the price outputs are shown, and the
            // one whose field code matches the condition's field is selected.
            AlertCondition localAlertCondition = this.studyConfig.getSeries();
            if (localAlertCondition instanceof ChartOperand) {
                this.studyButton.setText(this.defaultLabel);
                resetOutputs();
                int k = AlertOptionsHelper.findSpinnerIndexByCode(this.outputSpinner, this.shortFieldCodes, (short)localAlertCondition.getField());

                this.outputSpinner.setSelection(k);
                this.selectedOutput = Integer.valueOf(k);
            } else {
                // Any other series is cast to StudyOffsetAlert, so a series of another type throws
                // ClassCastException.
                StudyOffsetAlert localStudyOffsetAlert = (StudyOffsetAlert)localAlertCondition;
                String str2 = localStudyOffsetAlert.getStudyInfo().getStudyCode();

                // The HeikinAshiProperty study code gets a fixed localized label followed by
                // "(HA)", and other studies show their display name.
                if (str2.equals(HeikinAshiProperty.STUDY_CODE)) {
                    this.studyButton.setText(AbstractBaseApplication.appResources.getString(StringRes.heikinAshiLabel) + "(HA)");
                }
                else
                {
                    String str3 = localStudyOffsetAlert.getStudyInfo().getDisplayName();
                    this.studyButton.setText(str3);
                }

                // The spinner labels come from the session handler's output properties for this
                // study code, copied into the array in outputLabels' iteration order. The
                // selection is then matched against the condition's value text.
                InputSeriesProperty[] arrayOfProperty = ((StudyParameterMapper)ServiceLocator.getSessionHandler()).getOutputSeriesProperties(str2);
                String[] arrayOfString = new String[arrayOfProperty.length];
                this.outputLabels = AlertOptionsHelper.buildNameMap(str2, arrayOfProperty, this.activity.getResources().getConfiguration().locale);
                this.outputIndexes = AlertOptionsHelper.buildValueMap(arrayOfProperty);
                int j = 0;
                Iterator localIterator = this.outputLabels.entrySet().iterator();
                while (true)
                {
                    if (!localIterator.hasNext()) {
                        break;
                    }
                    int m = j + 1;
                    Map.Entry localEntry = (Map.Entry)localIterator.next();
                    arrayOfString[j] = ((String)localEntry.getKey());
                    j = m;
                }

                setupOutputSpinner(arrayOfString);
                int k = AlertOptionsHelper.findSpinnerIndex(this.outputSpinner, localStudyOffsetAlert.getValueText());
                this.outputSpinner.setSelection(k, true);
                this.selectedOutput = Integer.valueOf(k);
            }
        }
        else {
            // With no condition, the panel starts on the price series with the default output
            // label selected.
            this.studyButton.setText(this.defaultLabel);
            resetOutputs();
            int k = AlertOptionsHelper.findSpinnerIndex(this.outputSpinner, AbstractBaseApplication.appResources.getString(StringRes.defaultOutputLabel));

            this.outputSpinner.setSelection(k);
            this.selectedOutput = Integer.valueOf(k);
        }
        this.studyButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View paramAnonymousView) {
                IndicatorSettingsView.this.openStudyDialog();
            }
        });
        this.container.addView(this.rootView);
    }

    /**
     * Detects the price series by the button text alone, so it relies on resetOutputs and initView
     * writing exactly defaultLabel.
     */
    public boolean isDefaultLabel() {
        return this.studyButton.getText().toString().equals(this.defaultLabel);
    }

    /**
     * Rebuilds outputLabels from shortFieldCodes, writing each code as a decimal string, e.g. code
     * 4 gives "4". Because outputLabels is a HashMap, the spinner lists labels in hash order
     * rather than in shortFieldCodes' order.
     */
    public void resetOutputs() {
        this.outputLabels = new HashMap();
        Set localSet = this.shortFieldCodes.keySet();
        Iterator localIterator = localSet.iterator();

        while (localIterator.hasNext()) {
            String str1 = (String)localIterator.next();
            String str2 = Short.toString(((Short)this.shortFieldCodes.get(str1)).shortValue());
            this.outputLabels.put(str1, str2);
        }

        localSet = this.outputLabels.keySet();
        setupOutputSpinner((String[])localSet.toArray(new String[localSet.size()]));
        this.studyButton.setText(AbstractBaseApplication.appResources.getString(StringRes.priceSeriesLabel) + "(OHLC)");
    }

    /**
     * Registers the chosen study chain with the alert registry, keeps the returned id as studyId,
     * and stores the context in the timer group under the chain key. It then rebuilds both output
     * maps from the study's output properties and refreshes the spinner. paramString1 is the
     * button label and defaults to the study signature; paramString2, when given, names the output
     * to select, and otherwise setupOutputSpinner restores the previous position.
     */
    public final void applyStudy(ChartContext paramChartContext, String paramString1, String paramString2) {
        if (paramString1 == null) {
            paramString1 = paramChartContext.getStudyData().getSigniature();
        }

        if (paramChartContext != null) {
            StudyConditionInfo localStudyConditionInfo = StudyUtils.buildStudyChain(paramChartContext.getStudyData());
            this.studyId = this.appService.getAlertRegistry().register(localStudyConditionInfo);
            this.appService.getTimerGroup().put(localStudyConditionInfo.getKey(), paramChartContext);
            String str1 = paramChartContext.getStudyData().getStudyCode();
            InputSeriesProperty[] arrayOfProperty = paramChartContext.getStudyData().getProperties().getOutputSeriesProperties();

            this.outputLabels = AlertOptionsHelper.buildNameMap(str1, arrayOfProperty, this.activity.getResources().getConfiguration().locale);

            this.outputIndexes = AlertOptionsHelper.buildValueMap(arrayOfProperty);
            Set localSet = this.outputLabels.keySet();
            setupOutputSpinner((String[])localSet.toArray(new String[localSet.size()]));
            if (paramString2 != null) {
                int i = AlertOptionsHelper.findSpinnerIndex(this.outputSpinner, paramString2);
                this.outputSpinner.setSelection(i);
                this.selectedOutput = Integer.valueOf(i);
            }
        }
        String str2;
        if (paramChartContext.getStudyData().getStudyCode().equals(HeikinAshiProperty.STUDY_CODE))
            str2 = AbstractBaseApplication.appResources.getString(StringRes.heikinAshiLabel) + "(HA)";
        else {
            str2 = paramString1;
        }

        this.studyButton.setText(str2);
    }

    public final void openStudyDialog()
    {
        AbstractBaseApplication localAbstractBaseApplication = (AbstractBaseApplication)this.activity.getApplication();
        LayoutCache localLayoutCache = localAbstractBaseApplication.getLayoutCache();
        StudyRequestRegistry localClientRequestRegistry = localAbstractBaseApplication.getAppSession().getJobQueue();
        List localList = AlertOptionsHelper.buildOperandItems(null, null, this.seriesType, true);
        // A null series type becomes ALL for the panel, while buildOperandItems above still
        // receives the raw value.
        ChartOutputSeriesType localChartOutputSeriesType = this.seriesType == null ? ChartOutputSeriesType.ALL : this.seriesType;

        // A negative period becomes 1, so -5 becomes 1, while 0 passes through unchanged.
        if (this.inputPeriod < 0) {
            this.inputPeriod = 1;
        }

        ChartStudyPanel local1 = new ChartStudyPanel(this.activity, this.chart, null, localAbstractBaseApplication, localLayoutCache, false, localList, localChartOutputSeriesType, this.inputPeriod, localClientRequestRegistry)
        {
            @Override
            public void onStudySelected(ChartContext paramAnonymousChartContext, HashMap paramAnonymousHashMap, StudyParameters paramAnonymousStudyFields, String paramAnonymousString, Integer paramAnonymousInteger)
            {
                // If no study is chosen, the panel returns to the price series with the default
                // output. Otherwise applyStudy gets the chosen label, and the previous output
                // position is kept.
                if (paramAnonymousChartContext == null) {
                    IndicatorSettingsView.this.resetOutputs();
                    int i = AlertOptionsHelper.findSpinnerIndex(IndicatorSettingsView.this.outputSpinner, AbstractBaseApplication.appResources.getString(StringRes.defaultOutputLabel));

                    IndicatorSettingsView.this.outputSpinner.setSelection(i);
                    IndicatorSettingsView.this.selectedOutput = Integer.valueOf(i);
                } else {
                    IndicatorSettingsView.this.applyStudy(paramAnonymousChartContext, paramAnonymousString, null);
                }
            }
        };
        local1.show();
    }

    /**
     * The offset types offered are OffsetType.NON_PRICE_FIELDS, with names from AlertHelper in the
     * same order, so a spinner position indexes both lists. offsetType is set at once to the given
     * type, and each later selection maps its position back to an OffsetType. The method ends by
     * notifying the listener.
     */
    public final void setupOffsetSpinner(OffsetType paramOffsetType) {
        List localList1 = Arrays.asList(OffsetType.NON_PRICE_FIELDS);
        List localList2 = AlertHelper.getOffsetTypeNames(OffsetType.NON_PRICE_FIELDS);
        int i = AlertOptionsHelper.selectOffsetIndex(this.offsetTypeSpinner, localList1, paramOffsetType);
        this.offsetType = paramOffsetType;
        HoloSpinner.setup(this.activity, localList2, new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong) {
                IndicatorSettingsView.this.offsetType = (OffsetType)localList1.get(paramAnonymousInt);
                if (IndicatorSettingsView.this.changeListener != null)
                    IndicatorSettingsView.this.changeListener.onChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> paramAnonymousAdapterView)
            {
            }
        }
        , this.offsetTypeSpinner, i, HoloSpinner.SpinnerAlignment.RIGHT);

        if (this.changeListener != null)
            this.changeListener.onChanged();
    }

    /**
     * Rebuilds the spinner with the given labels and no initial position, then reselects
     * selectedOutput by position. Because the restore goes by position, the new list may hold a
     * different label at that spot.
     */
    public final void setupOutputSpinner(String[] paramArrayOfString)
    {
        HoloSpinner.setup(this.activity, Arrays.asList(paramArrayOfString), new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView, int paramAnonymousInt, long paramAnonymousLong) {
                if (IndicatorSettingsView.this.changeListener != null)
                    IndicatorSettingsView.this.changeListener.onChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> paramAnonymousAdapterView)
            {
            }
        }
        , this.outputSpinner, -1, HoloSpinner.SpinnerAlignment.RIGHT);

        if (this.selectedOutput != null) {
            this.outputSpinner.setSelection(this.selectedOutput.intValue());
        }
        if (this.changeListener != null)
            this.changeListener.onChanged();
    }
}
