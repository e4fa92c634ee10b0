/*
 * Builds and drives one operand row of an alert condition editor, where the user picks whether the
 * operand is a quote field, a chart OHLC field, a plain number, a function or an indicator study.
 * The operand type is never stored: getOperandType works it out again on each call from the type
 * button's text. So selectOperandType, bindOperand and bindStudy first set that text and then,
 * when a listener is set, call notifyTypeChanged, which reruns updateVisibility and rebuilds the
 * offset-unit spinner for the new type. Studies go through openStudy, which opens a market data
 * stream and runs a study task; when the result arrives, bindStudy registers the study and fills
 * the field spinner from outputCodes. The studies and streams opened along the way are kept in
 * lists that close4 closes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldefen.alert.condition.ComplexConditionPart;
import com.veldefen.alert.condition.RelationalOperator;
import com.veldefen.alert.object.OffsetType;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiProperty;
import com.veldefen.core.chart.ChartOutputSeriesType;
import com.veldefen.core.chart.NDChartField;
import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.alert.AlertHelper;
import com.veldefen.ui.alert.conditioneditor.ConditionOperandType;
import com.veldefen.ui.alert.conditioneditor.ConditionOperandViewType;
import com.veldefen.ui.views.GradusView;
import com.veldefen.ui.views.HoloEditText;
import com.veldefen.ui.views.HoloSpinner;
import com.veldefen.ui.views.StrokeButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AlertConditionOperandView
{
   public Activity                      activity;
   public ViewGroup                     parentContainer;
   public LayoutInflater                inflater;
   public View                          rootView;
   public HoloEditText                  valueEdit;
   /**
    * Maps quote field labels to Short field codes. Its keys fill the spinner in iteration order,
    * and getQuoteFieldCode, showValueInput and updateSummaryFromChart look labels up in it.
    */
   public LinkedHashMap                 quoteFieldMap;
   /**
    * Maps chart OHLC field labels to Short codes. It is used when the operand is a chart field, by
    * bindOperand, selectOperandType and getChartFieldCode.
    */
   public LinkedHashMap                 chartFieldMap;
   /**
    * The selected label is the key into outputCodes, quoteFieldMap or chartFieldMap, depending on
    * which list setFieldItems last loaded.
    */
   public HoloSpinner                   fieldSpinner;
   /**
    * Its text is the only record of the operand type. getOperandType matches it against the three
    * operand names and the function names.
    */
   public StrokeButton                  typeButton;
   /**
    * First period bound, from 0 to 100. studyValueAt uses its integer value as the index into a
    * study output series.
    */
   public GradusView                    firstGradus;
   /**
    * Second period bound, from 1 to 990. When it equals the first bound, the summary text may be
    * shown.
    */
   public GradusView                    secondGradus;
   /**
    * Holds a bracketed value such as "[1.2345]". getSummaryValue strips the first and last
    * character again.
    */
   public TextView                      summaryText;
   public TextView                      offsetLabel;
   public TextView                      firstLabel;
   public TextView                      secondLabel;
   public HoloEditText                  offsetEdit;
   public HoloSpinner                   offsetUnitSpinner;
   /**
    * Current offset unit. setOffsetType sets it, and so does the unit spinner's selection
    * callback, which takes it from the same type list that built the spinner.
    */
   public OffsetType                    offsetType;
   public FrameLayout                   container;
   /**
    * Function parameter panel created by showFunctionPanel. buildSummary asks it for the text of a
    * FUNCTION operand.
    */
   public IndicatorSettingsView         studyView;
   /**
    * Study assigned through setStudy. While it is non-null, each change to either period bound
    * refreshes the shown study value.
    */
   public ChartContext                  study;
   /**
    * Code of the bound or restored study. changeTimeSpan reopens a study only when this is
    * non-null.
    */
   public String                        studyCode;
   /**
    * Maps spinner labels to output codes. For studies these come from the study's output series;
    * in quote and chart modes they are the field code written as a decimal string.
    */
   public HashMap                       outputCodes;
   /**
    * Maps output codes to Integer output indices. getOutputIndex and restoreState go through it.
    */
   public HashMap                       outputIndexes;
   public ChangeListener                changeListener;
   public StudyCallback                 selectionListener;
   /**
    * Index of the registered study chain. It stays -1 until bindStudy registers one.
    * getSourceIndex and getStudyName treat both -1 and 0 as no study.
    */
   public int                           studyIndex       = -1;
   public QuoteItem                     chartContext;
   public int                           timeframe;
   /**
    * Set by any key or click in valueEdit. With conditionPart it makes isConditionSet true, which
    * stops applyPriceStep from writing a price-derived suggestion.
    */
   public boolean                       userEdited       = false;
   public StudyIndicator                studyResult;
   public ConditionOperandType          operandType;
   /**
    * Set once applyPriceStep has copied the linked numeric value into valueEdit. While it is true,
    * later calls on that path leave the edit alone.
    */
   public boolean                       valueDirty       = false;
   public int                           selectedOutputIndex;
   public ConditionOperandViewType      viewType;
   public ImageView                     chartInfoIcon;
   /**
    * Spinner position that setFieldItems applies again after each list rebuild. When it is null,
    * the rebuilt spinner keeps its default. The constructor's selectedIndex argument goes to
    * studyIndex, not here.
    */
   public Integer                       selectedIndex;
   public LeftPanel.DataProvider              dataProvider;
   /**
    * Studies collected by bindStudy and closed by close4.
    */
   public List                          openedStudies    = new ArrayList();
   /**
    * Market data streams collected by openStudy. changeTimeSpan also counts them to tell whether a
    * reopen got a stream.
    */
   public List                          openedStreams    = new ArrayList();
   /**
    * App session. Its alert registry maps study chains to indices, and its timer group maps chain
    * names to open studies.
    */
   public BaseAppController                     studyRegistry;
   public GradusView.ValueListener      gradusListener;
   public String                        quoteOperandName;
   public String                        chartOperandName;
   public String                        valueOperandName;
   public OperandTypeListener           operandListener;
   /**
    * Existing condition being edited. When it is non-null, initViews binds the matching side into
    * this view and applyPriceStep stops suggesting prices.
    */
   public ComplexConditionPart          conditionPart;
   public ChartOutputSeriesType         seriesType;
   /**
    * Operator set through setOperator. Only GREATER, GREATER_EQUALS, LOWER and LOWER_EQUALS show
    * the period bounds, and the operator also decides which way applyPriceStep moves a price.
    */
   public RelationalOperator            operator;
   public ImageView                     firstInfoIcon;
   public ImageView                     offsetInfoIcon;

   /**
    * Fields are assigned before initViews runs because it reads viewType, chartContext,
    * dataProvider, conditionPart and the three operand names. operandListener and changeListener
    * are still null during construction, so no notifications go out from here.
    */
   public AlertConditionOperandView(Activity accontext, ViewGroup container, QuoteItem chartContext, int timeframe,
         ScriptedStudy study, ConditionOperandViewType viewType, Integer selectedIndex, LeftPanel.DataProvider dataProvider,
         ChartOutputSeriesType seriesType)
   {
      this.activity = accontext;
      this.parentContainer = container;
      this.chartContext = chartContext;
      this.timeframe = timeframe;
      this.viewType = viewType;
      this.dataProvider = dataProvider;

      // Only a ComplexConditionPart is kept. Any other study argument is ignored, and in that case
      // selectedIndex is ignored too.
      if (study instanceof ComplexConditionPart)
      {
         this.conditionPart = (ComplexConditionPart) study;
         if (selectedIndex != null)
            this.studyIndex = selectedIndex;
      }

      // The activity must be a BaseActivity; any other Activity makes this cast throw
      // ClassCastException.
      this.studyRegistry = ((BaseActivity) accontext).getAppInstance().getAppSession();
      this.quoteOperandName = AbstractBaseApplication.appResources.getString(StringRes.quoteOperand);
      // getOperandType compares the button text with this exact string, including the "(OHLC)"
      // suffix, so any text set for chart mode must be built the same way.
      this.chartOperandName = AbstractBaseApplication.appResources.getString(StringRes.chartOperand) + "(OHLC)";
      this.valueOperandName = AbstractBaseApplication.appResources.getString(StringRes.valueOperand);
      this.seriesType = seriesType;
      initViews();
   }

   public void setChartContext(QuoteItem context)
   {
      this.chartContext = context;
   }

   /**
    * Works in two stages: first it shows or hides the offset row by operand type, then the
    * operator overrides that. For example, CHART with CROSSUP first shows the offset and then
    * hides it along with both bounds. STUDY with GREATER shows everything. A null operator matches
    * none of the comparison operators, so bounds and offset end up hidden.
    */
   public final void updateVisibility()
   {
      ConditionOperandType type = getOperandType();
      // QUOTE, CHART and STUDY operands can carry an offset. VALUE and FUNCTION lose both the
      // offset and the period bounds.
      if (type != ConditionOperandType.VALUE && type != ConditionOperandType.FUNCTION)
      {
         offsetEdit.setVisibility(View.VISIBLE);
         offsetInfoIcon.setVisibility(View.VISIBLE);
         offsetLabel.setVisibility(View.VISIBLE);
         offsetUnitSpinner.setVisibility(View.VISIBLE);
      }
      else
      {
         offsetEdit.setVisibility(View.GONE);
         offsetLabel.setVisibility(View.GONE);
         offsetUnitSpinner.setVisibility(View.GONE);
         offsetInfoIcon.setVisibility(View.GONE);
         firstLabel.setVisibility(View.GONE);
         firstGradus.setVisibility(View.GONE);
         firstInfoIcon.setVisibility(View.GONE);
         secondLabel.setVisibility(View.GONE);
         secondGradus.setVisibility(View.GONE);
      }
      if (operator != RelationalOperator.GREATER && operator != RelationalOperator.GREATER_EQUALS
            && operator != RelationalOperator.LOWER && operator != RelationalOperator.LOWER_EQUALS)
      {
         // period bounds and offset only apply to comparison operators
         firstGradus.setVisibility(View.GONE);
         firstInfoIcon.setVisibility(View.GONE);
         firstLabel.setVisibility(View.GONE);
         secondGradus.setVisibility(View.GONE);
         secondLabel.setVisibility(View.GONE);
         offsetEdit.setVisibility(View.GONE);
         offsetLabel.setVisibility(View.GONE);
         offsetUnitSpinner.setVisibility(View.GONE);
         offsetInfoIcon.setVisibility(View.GONE);
      }
      else if (type != ConditionOperandType.VALUE && type != ConditionOperandType.QUOTE
            && type != ConditionOperandType.FUNCTION)
      {
         firstGradus.setVisibility(View.VISIBLE);
         firstInfoIcon.setVisibility(View.VISIBLE);
         firstLabel.setVisibility(View.VISIBLE);
         secondGradus.setVisibility(View.VISIBLE);
         secondLabel.setVisibility(View.VISIBLE);
         offsetEdit.setVisibility(View.VISIBLE);
         offsetInfoIcon.setVisibility(View.VISIBLE);
         offsetLabel.setVisibility(View.VISIBLE);
         offsetUnitSpinner.setVisibility(View.VISIBLE);
      }
      // Only chart and study operands show period bounds, so only they need the summary rechecked
      // against the bounds.
      if (type == ConditionOperandType.CHART || type == ConditionOperandType.STUDY)
         updateSummaryVisibility();
   }

   /**
    * The value passed in text is an unformatted price value.
    * 
    * @param text
    *            Unformatted price value
    */
   public void applyPriceStep(final String text)
   {
      // Returning here keeps blank input and the "N/A" placeholder away from Double.parseDouble
      // below, which would throw on them.
      if(StringUtils2.isBlank(text) || text.equals("N/A")) {
         return;
      }
      // All reads and writes of valueEdit happen inside this runnable on the UI thread.
      activity.runOnUiThread(new Runnable() {
         public void run()
         {
            // When editing an existing condition, after the user has typed, or with no chart
            // context, the incoming price is ignored. Instead, the linked numeric operand's value
            // is copied once, and only if it differs from the current text.
            if (isConditionSet() || chartContext == null)
            {

               if (!valueDirty)
               {
                  String newValue = currentStudyValue();
                  // only apply the new value if it differs from the current value  
                  if(newValue != null && !valueEdit.getText().toString().equals(newValue)) {
                     valueEdit.setText(newValue);
                     valueDirty = true;
                  }
               }
               return;
            }
            // The step is one unit of the second-to-last shown decimal. With 5 decimals it is
            // 10^-4 = 0.0001, so 1.23456 becomes 1.23466 for GREATER. A negative decimal count
            // falls back to 3, giving 0.01. With 0 decimals the step is 10.
            double value = Double.parseDouble(text);
            int decimals = chartContext.getQuote().getDecimals();
            if (decimals < 0)
               decimals = 3;
            double add = Math.pow(10, -(decimals - 1));

            // Greater-than conditions are seeded just above the current price, so they are not
            // already true when the alert is created.
            if (operator == RelationalOperator.GREATER || operator == RelationalOperator.GREATER_EQUALS)
            {
               String formatted = AlertOptionsHelper.formatPrice(chartContext, value + add);
               valueEdit.setText(formatted);
            }
            else if (operator == RelationalOperator.LOWER || operator == RelationalOperator.LOWER_EQUALS)
            {
               String formatted = AlertOptionsHelper.formatPrice(chartContext, value - add);
               valueEdit.setText(formatted);
            }
            else if (operator == RelationalOperator.CROSSDOWN || operator == RelationalOperator.CROSSOVER
                  || operator == RelationalOperator.CROSSUP)
            {
               String formatted = AlertOptionsHelper.formatPrice(chartContext, value + add);
               valueEdit.setText(formatted);
            }
            else if (operator == RelationalOperator.ENTERING_CHANNEL || operator == RelationalOperator.EXITING_CHANNEL
                  || operator == RelationalOperator.OUTSIDE_CHANNEL || operator == RelationalOperator.INSIDE_CHANNEL)
            {
               if (viewType == ConditionOperandViewType.LOWER)
               {
                  String formatted = AlertOptionsHelper.formatPrice(chartContext, value + add);
                  valueEdit.setText(formatted);
               }
               else if (viewType == ConditionOperandViewType.UPPER)
               {
                  String formatted = AlertOptionsHelper.formatPrice(chartContext, value - add);
                  valueEdit.setText(formatted);
               }
            }
         }
      });
   }

   /**
    * Runs only when a chart context is set. A RuntimeException from one study ends the loop over
    * the remaining studies but does not stop the streams from being closed. A MarketDataException
    * likewise ends the stream loop.
    */
   public void close4()
   {
      if (chartContext != null)
      {
         if (!openedStudies.isEmpty())
         {
            try
            {
               for (int i = 0; i < openedStudies.size(); i++)
               {

                  ((ChartContext) openedStudies.get(i)).close();
               }
            }
            catch (RuntimeException e1)
            {
               e1.printStackTrace();
            }
         }
         if (!openedStreams.isEmpty())
         {
            try
            {
               for (int i = 0; i < openedStreams.size(); i++)
               {

                  ((ChartInterest) openedStreams.get(i)).close();
               }
            }
            catch (MarketDataException e1)
            {
               e1.printStackTrace();
            }
         }
      }
   }

   /**
    * Does nothing, and keeps the previous study, when the spinner has no selection or no output
    * map exists yet. Otherwise it stores the study and shows its value for the selected output.
    */
   public void setStudy(ChartContext study)
   {
      if (fieldSpinner.getSelectedItem() == null || outputCodes == null)
         return;
      this.study = study;
      showStudyValue((String) outputCodes.get(fieldSpinner.getSelectedItem().toString()));

   }

   /**
    * The value is read on the calling thread and only the text update is posted to the UI thread.
    * A key that is not one of the four localized OHLC labels shows "[]".
    */
   public void showCandleValue(final ChartData candle)
   {
      String key = (String) fieldSpinner.getSelectedItem();
      final String value = "[" + candleValueFor(candle, key) + "]";
      activity.runOnUiThread(new Runnable() {

         public void run()
         {
            setSummaryText(value);
         }
      });
   }

   /**
    * Nothing is posted when the study has no series under this key. Otherwise the series value at
    * the first bound is shown in brackets.
    */
   public void showStudyValue(final String key)
   {
      final String value = studyValueAt(study, key);
      if (value == null)
         return;
      activity.runOnUiThread(new Runnable() {

         public void run()
         {
            setSummaryText("[" + value + "]");
         }
      });
   }

   /**
    * Shows the field spinner and hides the value editor and the function container. The summary is
    * only switched on when both bounds are equal; otherwise its visibility is left unchanged.
    */
   public final void showFieldSpinner()
   {
      fieldSpinner.setVisibility(View.VISIBLE);
      if (firstGradus.getValue() == secondGradus.getValue())
         summaryText.setVisibility(View.VISIBLE);
      container.setVisibility(View.GONE);
      chartInfoIcon.setVisibility(View.GONE);
      valueEdit.setVisibility(View.GONE);
   }

   /**
    * Rebuilding the adapter resets the selection, so the remembered selectedIndex is applied again
    * afterwards.
    */
   public final void setFieldItems(String[] items)
   {
      HoloSpinner.setup(activity, Arrays.asList(items), dataProvider, fieldSpinner, -1,
            HoloSpinner.SpinnerAlignment.RIGHT);
      if (selectedIndex != null)
         fieldSpinner.setSelection(selectedIndex);
   }

   public final void setSummaryText(String value)
   {
      summaryText.setText(value);
   }

   public void setSummaryColor(int color)
   {
      summaryText.setTextColor(color);
   }

   /**
    * Builds an instrument from the chart context's quote, or from a fixed EUR/USD default without
    * one. It opens a data stream, then runs a study task on the configured executor. The result
    * arrives through deliverResult, which binds the study. A MarketDataException is printed, and
    * in that case no stream is added.
    */
   public final void openStudy(StudyData settings, final int timeframe, final String title, final String subTitle)
   {
      AbstractBaseApplication abac = (AbstractBaseApplication) activity.getApplication();
      Countable dsl = abac.getAppSession().getAccountStore().getCounter();
      try
      {
         Instrument instrument;
         ChartDescriptor request;

         if (chartContext != null)
         {
            WorkspaceItem quoteSettings = chartContext.getQuote();
            instrument = new Instrument(quoteSettings.getName(), quoteSettings.getSymbol(),
                  quoteSettings.getMarketCode(), NDChartField.BID, quoteSettings.getDecimals(), quoteSettings.getPipDecimals());
            TradeChartBase constraints;
            constraints = abac.getAppSession().getChartBase(quoteSettings);
            request = new ChartDescriptor(instrument, constraints);
         }
         else
         {
            instrument = new Instrument("EUR/USD", "EURUSD", "veldefen_rt", NDChartField.BID, 5, 5);
            request = new ChartDescriptor(instrument, abac.getAppSession().getQuoteCache());
         }
         // Reuses the series entry stored for this symbol. When none exists, it creates one with
         // the requested time scale and stores it so later calls find it.
         ChartHost seriesItem = SettingsStore.getInstance().findByName(instrument.getSymbol());
         if (seriesItem == null)
         {
            seriesItem = new ChartHost();
            seriesItem.setInstrument(instrument);
            seriesItem.setTimeScale(timeframe);
            SettingsStore.getInstance().addItem(seriesItem);
         }
         ChartInterest interest = abac.getAppSession().queryAndAwait(request, seriesItem, timeframe, 100, null);
         // The stream is recorded before the task runs. changeTimeSpan depends on this list
         // growing to know the query succeeded.
         openedStreams.add(interest);
         DummyInterestStudyTask task = new DummyInterestStudyTask(abac.getAppSession().getCoroutineScope(), interest
               .getChartData(), dsl, settings, selectionListener, abac.getChartModel(), null, null, null, null, null)
         {

            // Keeps the raw result for getStudyResult. With no title, the study's signature
            // becomes the button text.
            public void deliverResult(StudyData rule, StudyIndicator result, Integer curRow, Integer total)
            {
               studyResult = result;
               String name = title;
               if (title == null)
               {
                  name = result.getStudy().getStudyData().getSigniature();
               }
               ChartContext study = result.getStudy();
               bindStudy(study, name, subTitle);
            }
         };
         task.execute(abac.getConfigManager().getExecutor());
      }
      catch (MarketDataException e)
      {
         e.printStackTrace();
      }
   }

   /**
    * Matches the key against the localized open, high, low and close labels. For example, a close
    * of 1.5 gives "1.5". Any other key gives an empty string.
    */
   public final String candleValueFor(ChartData candle, String key)
   {
      String close = AbstractBaseApplication.appResources.getString(StringRes.close);
      String high = AbstractBaseApplication.appResources.getString(StringRes.high);
      String low = AbstractBaseApplication.appResources.getString(StringRes.low);
      if (AbstractBaseApplication.appResources.getString(StringRes.open).equals(key))
         return Double.toString(candle.getOpens().value());
      else if (high.equals(key))
         return Double.toString(candle.getHighs().value());
      else if (low.equals(key))
         return Double.toString(candle.getLows().value());
      else if (close.equals(key))
         return Double.toString(candle.getCloses().value());
      else
         return "";
   }

   /**
    * Builds the text shown for this operand. VALUE gives the raw edit text. QUOTE gives the label
    * plus the offset. CHART and STUDY add the bounds under comparison operators. For example, a
    * CHART "Close" with bounds 2 and 5 gives "Close  [2, 5]", and equal bounds 3 and 3 give "[3]".
    * The bounds depend on the operator field set by setOperator.
    */
   public String buildSummary(RelationalOperator operator)
   {
      if (ConditionOperandType.VALUE == getOperandType())
         return valueEdit.getText().toString();
      if (ConditionOperandType.QUOTE == getOperandType())
      {
         StringBuffer buffer = new StringBuffer();
         buffer.append(((String) fieldSpinner.getSelectedItem()) + " ");
         appendOffset(buffer);
         return buffer.toString();
      }
      if (ConditionOperandType.CHART == getOperandType())
      {
         StringBuffer buffer = new StringBuffer();
         buffer.append(((String) fieldSpinner.getSelectedItem()) + " ");
         if (this.operator == RelationalOperator.GREATER || this.operator == RelationalOperator.GREATER_EQUALS
               || this.operator == RelationalOperator.LOWER || this.operator == RelationalOperator.LOWER_EQUALS)
         {
            int value = (int) firstGradus.getValue();
            int value2 = (int) secondGradus.getValue();
            if (value == value2)
               buffer.append(" [" + value + "]");
            else
               buffer.append(" [" + value + ", " + value2 + "]");
         }
         appendOffset(buffer);
         return buffer.toString();
      }
      if (ConditionOperandType.FUNCTION == getOperandType())
         return studyView.describe();
      else
         // Assume this is a study.
         {
         StringBuffer buffer = new StringBuffer();
         buffer.append(getStudyName());
         buffer.append(" on ");
         buffer.append(fieldSpinner.getSelectedItem().toString());
         if (this.operator == RelationalOperator.GREATER || this.operator == RelationalOperator.GREATER_EQUALS
               || this.operator == RelationalOperator.LOWER || this.operator == RelationalOperator.LOWER_EQUALS)
         {
            int value = (int) firstGradus.getValue();
            int value2 = (int) secondGradus.getValue();
            if (value == value2)
               buffer.append(" [" + value + "]");
            else
               buffer.append(" [" + value + ", " + value2 + "]");
         }

         appendOffset(buffer);
         return buffer.toString();
      }
   }

   /**
    * Appends only while the offset edit is visible and holds a non-zero number. Text that does not
    * parse is skipped silently. For example, "2" with PIPS appends the offset label, " 2.0", a
    * space, the localized pips word and a trailing space. PERCENT gives "2.0%" instead.
    */
   public final void appendOffset(StringBuffer buffer)
   {
      if (offsetEdit.getVisibility() == View.VISIBLE)
      { // Append the offset if any
         String offsetValue = offsetEdit.getText().toString();
         if (!StringUtils2.isBlank(offsetValue))
         {
            try
            {
               double parseDouble = Double.parseDouble(offsetValue);
               if (parseDouble != 0)
               {
                  buffer.append(AbstractBaseApplication.appResources.getString(StringRes.offset) + " " + parseDouble);
                  if (offsetType == OffsetType.PIPS)
                  {
                     buffer.append(" ");
                     buffer.append(AbstractBaseApplication.appResources.getString(StringRes.pips));
                  }
                  else if (offsetType == OffsetType.PERCENT)
                  {
                     buffer.append("%");
                  }
                  buffer.append(" ");
               }
            }
            catch (NumberFormatException ex)
            {
            }
         }
      }
   }

   /**
    * Switches the row to the free value editor. When the spinner still shows a quote field and the
    * chart has a data provider, the current field value is passed to applyPriceStep, which may
    * move it one step according to the operator.
    */
   public final void showValueInput()
   {
      container.setVisibility(View.GONE);
      chartInfoIcon.setVisibility(View.GONE);
      fieldSpinner.setVisibility(View.GONE);
      summaryText.setVisibility(View.GONE);
      valueEdit.setVisibility(View.VISIBLE);

      // set initial value when price using value editor
      String item = (String) fieldSpinner.getSelectedItem();
      if (quoteFieldMap.containsKey(item))
      {
         QuoteItem tmp = chartContext;
         if (tmp != null && tmp.getProvider() != null)
         {
            // may be null
            String value = tmp.getProvider().getField((Short) quoteFieldMap.get(item));
            applyPriceStep(value);

         }
      }
   }

   /**
    * Returns the button text only when it names a known function, otherwise null.
    */
   public String getFunctionText()
   {
      String text = typeButton.getText().toString();
      if (AlertOptionsHelper.containsItemName(text))
         return text;
      else
         return null;
   }

   public IndicatorSettingsView getStudyView()
   {
      return studyView;
   }

   /**
    * Returns 0 unless the operator is a comparison operator. The bound's double value is truncated
    * to int.
    */
   public int getSecondBound()
   {
      if (operator != RelationalOperator.GREATER && operator != RelationalOperator.GREATER_EQUALS
            && operator != RelationalOperator.LOWER && operator != RelationalOperator.LOWER_EQUALS)
         return 0;
      return (int) secondGradus.getValue();
   }

   /**
    * Returns 0 unless the operator is a comparison operator. The bound's double value is truncated
    * to int.
    */
   public int getFirstBound()
   {
      if (operator != RelationalOperator.GREATER && operator != RelationalOperator.GREATER_EQUALS
            && operator != RelationalOperator.LOWER && operator != RelationalOperator.LOWER_EQUALS)
         return 0;
      return (int) firstGradus.getValue();
   }

   /**
    * Converts the selected unit label into its index through AlertHelper.
    */
   public int getOffsetUnitIndex()
   {
      String selectedItem = (String) offsetUnitSpinner.getSelectedItem();

      return AlertHelper.getOffsetValue(selectedItem);
   }

   /**
    * Unlike appendOffset, this does not catch NumberFormatException, so blank or non-numeric
    * offset text throws.
    */
   public double getOffsetAmount()
   {
      String offsetValue = offsetEdit.getText().toString();

      return Double.parseDouble(offsetValue);
   }

   /**
    * Valid only while the spinner lists chart field labels. Any other label makes the lookup
    * return null, and unboxing it throws NullPointerException.
    */
   public int getChartFieldCode()
   {
      return (Short) chartFieldMap.get(fieldSpinner.getSelectedItem().toString());
   }

   public String getValueText()
   {
      return valueEdit.getText().toString();
   }

   /**
    * Valid only while the spinner lists quote field labels. Any other label gets a null code, and
    * unboxing it throws NullPointerException.
    */
   public int getQuoteFieldCode()
   {
      return (Short) quoteFieldMap.get(fieldSpinner.getSelectedItem().toString());
   }

   public String getStudyCode3()
   {
      return studyCode;
   }

   /**
    * The order of checks matters: the three exact operand names come first, then function names.
    * Any other text, such as a study name, a study code or the "(HA)" chart label, counts as
    * STUDY.
    */
   public ConditionOperandType getOperandType()
   {
      String operand = typeButton.getText().toString();
      if (quoteOperandName.equals(operand))
         return ConditionOperandType.QUOTE;
      else if (chartOperandName.equals(operand))
         return ConditionOperandType.CHART;
      else if (valueOperandName.equals(operand))
         return ConditionOperandType.VALUE;
      else if (AlertOptionsHelper.containsItemName(operand))
         return ConditionOperandType.FUNCTION;
      else
         return ConditionOperandType.STUDY;
   }

   /**
    * True once the user has touched the value editor, or when an existing condition part was
    * supplied.
    */
   public final boolean isConditionSet()
   {
      return (userEdited || conditionPart != null);
   }

   /**
    * Inflates the row without attaching it, wires every widget, sets quote mode as the default,
    * binds any existing condition part and only then adds the row to the parent container. Widgets
    * are looked up before the visibility code that uses them.
    */
   public final void initViews()
   {
      inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      rootView = inflater.inflate(LayoutIds.conditionOperand, parentContainer, false);

      container = (FrameLayout) rootView.findViewById(ViewIds.operandContainer);
      chartInfoIcon = (ImageView) rootView.findViewById(ViewIds.chartInfoIcon);
      int iconId = IconIds.iconLowerV;
      Drawable tintedDrawableU = DrawableFactory.getTintedDrawable(iconId, QuoteNavigator.getAppSettings().getPalette().getIconColor());
      
      chartInfoIcon.setImageDrawable(tintedDrawableU);
      
      typeButton = (StrokeButton) rootView.findViewById(ViewIds.operandTypeButton);
      
      // The left button's padding is scaled by density, so 5 becomes 10 pixels at density 2. The
      // margins set below are passed as raw pixel values.
      if (AbstractBaseApplication.isTablet && viewType == ConditionOperandViewType.LEFT)
      {
         typeButton.setPadding(0, 0, (int) (5 * AbstractBaseApplication.density), 0);
      }
      else if (AbstractBaseApplication.isTablet && viewType == ConditionOperandViewType.UPPER)
      {
         RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) typeButton.getLayoutParams();
         params.setMargins(35, 10, 0, 0);
      }
      // Quote mode is the default. Every getOperandType call during the rest of setup therefore
      // returns QUOTE, which selects the price-field offset units and hides the period bounds.
      typeButton.setText(quoteOperandName);
      
      // When reached from the constructor, operandListener is still null and this call is skipped.
      if (operandListener != null)
         notifyTypeChanged(ConditionOperandType.QUOTE, viewType);

      typeButton.setOnClickListener(new View.OnClickListener() {

         public void onClick(View v)
         {
            showAddStudyDialog();
         }
      });
      fieldSpinner = (HoloSpinner) rootView.findViewById(ViewIds.fieldSpinner);
      
      if (AbstractBaseApplication.isTablet && viewType == ConditionOperandViewType.LEFT)
      {
         RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fieldSpinner.getLayoutParams();
         params.setMargins(0, 0, 35, 0);
      }

      // The keys are copied in the map's iteration order, so label position i in the spinner
      // matches the i-th map entry.
      quoteFieldMap = AlertHelper.getFieldLabels();
      final String[] labels = new String[quoteFieldMap.size()];
      Iterator it = quoteFieldMap.keySet().iterator();

      for (int i = 0; i < labels.length; i++)
      {
         labels[i] = (String) it.next();
      }
      chartFieldMap = AlertOptionsHelper.createStyleCodeMap();
      valueEdit = (HoloEditText) rootView.findViewById(ViewIds.valueEdit);
      // Every key event marks the value as user-edited and reports a change. Returning false lets
      // the edit still process the key.
      valueEdit.setOnKeyListener(new View.OnKeyListener() {
         public boolean onKey(View v, int keyCode, KeyEvent event)
         {
            userEdited = true;
            if (changeListener != null)
               changeListener.onChanged();
            return false;
         }
      });
      valueEdit.setOnClickListener(new View.OnClickListener() {
         public void onClick(View arg0)
         {
            userEdited = true;
         }
      });
      // The IME shows a Done action for the value editor.
      valueEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
      firstLabel = (TextView) rootView.findViewById(ViewIds.firstLabel);
      ViewUtils.style(firstLabel);
      firstLabel.setTextColor(QuoteNavigator.getAppSettings().getLabelColor());
      firstInfoIcon = (ImageView) rootView.findViewById(ViewIds.firstInfoIcon);
      Drawable tintedDrawable = DrawableFactory.getTintedDrawable(iconId, QuoteNavigator.getAppSettings().getPalette().getIconColor());

      firstInfoIcon.setImageDrawable(tintedDrawable);
      firstInfoIcon.setOnClickListener(new View.OnClickListener() {

         public void onClick(View v)
         {
            AlertOptionsHelper.showMessageDialog(AbstractBaseApplication.appResources.getString(StringRes.periodInfo), activity);
         }
      });
      secondLabel = (TextView) rootView.findViewById(ViewIds.secondLabel);
      ViewUtils.style(secondLabel);
      secondLabel.setTextColor(QuoteNavigator.getAppSettings().getLabelColor());
      firstGradus = (GradusView) rootView.findViewById(ViewIds.firstGradus);
      
      if(AbstractBaseApplication.isTablet)
      {
      	firstGradus.setEmsWidth(2);
      }
      else
      {
      	firstGradus.setEmsWidth(3);
      }
      
      // The first bound is used as a bar index into study series, starting at 0.
      firstGradus.setMaxValue(100);
      firstGradus.setMinValue(0);
      firstGradus.setStep(1);
      // Any bound change rechecks the summary. When a study is bound, it also refreshes the study
      // value and forwards the change to gradusListener; then it notifies changeListener.
      firstGradus.setListener(new GradusView.ValueListener() {

         public void onValueChanged(double value)
         {
            updateSummaryVisibility();

            if (study != null)
            {
               String version = (String) outputCodes.get(fieldSpinner.getSelectedItem().toString());
               showStudyValue(version);
               if (gradusListener != null)
                  gradusListener.onValueChanged(value);
            }
            if (changeListener != null)
               changeListener.onChanged();
         }

      });

      secondGradus = (GradusView) rootView.findViewById(ViewIds.secondGradus);
      
      if(AbstractBaseApplication.isTablet)
      {
      	secondGradus.setEmsWidth(2);
      }
      else
      {
      	secondGradus.setEmsWidth(3);
      }
      
      // The second bound ranges from 1 to 990 and starts at 1.
      secondGradus.setMaxValue(990);
      secondGradus.setMinValue(1);
      secondGradus.setStep(1);
      secondGradus.showValue(1);
      secondGradus.setListener(new GradusView.ValueListener() {

         public void onValueChanged(double value)
         {
            updateSummaryVisibility();

            if (study != null)
            {
               String version = (String) outputCodes.get(fieldSpinner.getSelectedItem().toString());
               showStudyValue(version);
               if (gradusListener != null)
                  gradusListener.onValueChanged(value);
            }
            if (changeListener != null)
               changeListener.onChanged();
         }

      });
      offsetLabel = (TextView) rootView.findViewById(ViewIds.offsetLabel);
      ViewUtils.style(offsetLabel);
      offsetInfoIcon = (ImageView) rootView.findViewById(ViewIds.offsetInfoIcon);
      offsetInfoIcon.setImageDrawable(DrawableFactory.getTintedDrawable(iconId, QuoteNavigator.getAppSettings().getPalette().getIconColor()));
      offsetInfoIcon.setOnClickListener(new View.OnClickListener() {

         public void onClick(View v)
         {
            AlertOptionsHelper.showMessageDialog(AbstractBaseApplication.appResources.getString(StringRes.offsetInfo), activity);
         }
      });
      offsetEdit = (HoloEditText) rootView.findViewById(ViewIds.offsetEdit);
      // Starts at "0" so appendOffset adds nothing until the user enters an offset.
      offsetEdit.setText("0");
      offsetEdit.setOnKeyListener(new View.OnKeyListener() {

         public boolean onKey(View v, int keyCode, KeyEvent event)
         {
            if (changeListener != null)
               changeListener.onChanged();
            return false;
         }
      });
      offsetUnitSpinner = (HoloSpinner) rootView.findViewById(ViewIds.offsetUnitSpinner);
      // Builds the unit spinner for the quote-mode type list and preselects VALUE. During
      // construction changeListener is null, so no change event fires.
      setOffsetType(OffsetType.VALUE);
      // With the quote-mode text set above, this hides the period bounds; the VALUE-only block
      // after it is not taken on this path.
      if (getOperandType() == ConditionOperandType.VALUE || getOperandType() == ConditionOperandType.QUOTE)
      {
         firstLabel.setVisibility(View.GONE);
         firstInfoIcon.setVisibility(View.GONE);
         firstGradus.setVisibility(View.GONE);
         secondLabel.setVisibility(View.GONE);
         secondGradus.setVisibility(View.GONE);
      }
      if (getOperandType() == ConditionOperandType.VALUE)
      {
         offsetLabel.setVisibility(View.GONE);
         offsetEdit.setVisibility(View.GONE);
         offsetUnitSpinner.setVisibility(View.GONE);
         offsetInfoIcon.setVisibility(View.GONE);
      }
      summaryText = (TextView) rootView.findViewById(ViewIds.summaryText);
      ViewUtils.style(summaryText);
      summaryText.setTextColor(QuoteNavigator.getAppSettings().getLabelColor());
      if (AbstractBaseApplication.isTablet && viewType == ConditionOperandViewType.LEFT)
      {
         RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) summaryText.getLayoutParams();
         params.setMargins(0, 5, 35, 0);
      }
      HoloSpinner.setup(activity, Arrays.asList(labels), dataProvider, fieldSpinner, -1,
            HoloSpinner.SpinnerAlignment.RIGHT);
      // default quote field
      int selectedIndex = AlertOptionsHelper.findSpinnerIndexByCode(fieldSpinner, quoteFieldMap, (short) 10);
      if (chartContext != null)
      {
         Short priceDecimal = AlertHelper.getPriceDecimals(chartContext);
         selectedIndex = AlertOptionsHelper.findSpinnerIndexByCode(fieldSpinner, quoteFieldMap, priceDecimal);
      }
      fieldSpinner.setSelection(selectedIndex);
      // Loads an existing condition into this view. LEFT binds the left side. UPPER binds the
      // band's upper operand, or the whole right side when it is not a band. LOWER binds only a
      // band's lower operand, so a non-band right side leaves the lower view unbound.
      if (conditionPart != null)
      {
         if (viewType == ConditionOperandViewType.LEFT)
            bindOperand(conditionPart.getLeftSide());
         else if (viewType == ConditionOperandViewType.UPPER)
         {
            ConditionOperand operand = conditionPart.getRightSide();
            if (operand instanceof BandIndicator)
            {
               ConditionOperand upper = ((BandIndicator) operand).getUpper();
               bindOperand(upper);
            }
            else
               bindOperand(operand);
         }
         else if (viewType == ConditionOperandViewType.LOWER)
         {
            ConditionOperand operand = conditionPart.getRightSide();
            if (operand instanceof BandIndicator)
            {
               ConditionOperand lower = ((BandIndicator) operand).getLower();
               bindOperand(lower);
            }
         }
      }
      // The row is attached only after it is fully bound.
      parentContainer.addView(rootView);
   }

   /**
    * Shows one stored condition operand in the matching mode and maps its stored field code or
    * output name back to a spinner position. Each branch sets the button text before notifying, so
    * notifyTypeChanged sees the new type. Types other than the five listed change only the summary
    * visibility.
    */
   public final void bindOperand(ConditionOperand operand)
   {
      // The spinner is not rebuilt here, so this assumes it still lists quote labels, as it does
      // straight after initViews.
      if (operand instanceof PriceOffsetAlert)
      {
         showFieldSpinner();
         typeButton.setText(quoteOperandName);
         if (operandListener != null)
            notifyTypeChanged(ConditionOperandType.QUOTE, viewType);
         int spinnerIndex = AlertOptionsHelper
               .findSpinnerIndexByCode(fieldSpinner, quoteFieldMap, (short) operand.getField());
         fieldSpinner.setSelection(spinnerIndex);
         setOffsetType(operand.getOffsetType());
         double offset = operand.getOffset();
         offsetEdit.setText(Double.toString(offset));
      }
      else if (operand instanceof ChartOperand)
      {
         showFieldSpinner();
         setFieldItems((String[]) chartFieldMap.keySet().toArray(new String[chartFieldMap.keySet().size()]));
         typeButton.setText(chartOperandName);
         if (operandListener != null)
            notifyTypeChanged(ConditionOperandType.CHART, viewType);
         int spinnerIndex = AlertOptionsHelper
               .findSpinnerIndexByCode(fieldSpinner, chartFieldMap, (short) operand.getField());
         fieldSpinner.setSelection(spinnerIndex);
         selectedIndex = spinnerIndex;
         ChartOperand operand2 = (ChartOperand) operand;
         int firstBound = operand2.getFromBar();
         firstGradus.showValue(firstBound);
         int secondBound = operand2.getBarsBack();
         secondGradus.showValue(secondBound);
         OffsetType type = operand.getOffsetType();
         setOffsetType(type);
         double offset = operand.getOffset();
         setOffsetType(type);
         offsetEdit.setText(Double.toString(offset));
      }
      else if (operand instanceof NumericValue)
      {
         showValueInput();
         typeButton.setText(valueOperandName);
         if (operandListener != null)
            notifyTypeChanged(ConditionOperandType.VALUE, viewType);
         NumericValue dao = (NumericValue) operand;
         String formatted = AlertOptionsHelper.formatPrice(chartContext, dao.getValue());
         valueEdit.setText(formatted);
      }

      else if (operand instanceof StudyOffsetAlert)
      {
         // The Heikin-Ashi study shows as the chart operand with an "(HA)" suffix, and every other
         // study shows its code. The output name map becomes both outputCodes and the spinner
         // items, in the map's iteration order. The spinner is then set to the stored output name.
         StudyOffsetAlert dom = (StudyOffsetAlert) operand;
         String studyCode = dom.getStudyInfo().getStudyCode();
         if (studyCode.equals(HeikinAshiProperty.STUDY_CODE))
         {
            typeButton.setText(AbstractBaseApplication.appResources.getString(StringRes.chartOperand) + "(HA)");
         }
         else
         {
            typeButton.setText(studyCode);
         }
         StudyParameterMapper configRegistry = (StudyParameterMapper) ServiceLocator.getSessionHandler();
         InputSeriesProperty[] properties = configRegistry.getOutputSeriesProperties(studyCode);
         final String[] codeHolder = new String[properties.length];
         final HashMap newMap = AlertOptionsHelper.buildNameMap(studyCode, properties, activity.getResources()
               .getConfiguration().locale);
         Set keys = newMap.entrySet();
         outputCodes = newMap;
         outputIndexes = AlertOptionsHelper.buildValueMap(properties);
         int count = 0;
         for (Iterator iterator = keys.iterator(); iterator.hasNext();)
         {
            Map.Entry entries = (Map.Entry) iterator.next();
            codeHolder[count++] = (String) entries.getKey();
         }
         this.studyCode = studyCode;
         showFieldSpinner();
         setFieldItems(codeHolder);
         int spinnerSelection = AlertOptionsHelper.findSpinnerIndex(fieldSpinner, dom.getValueText());
         fieldSpinner.setSelection(spinnerSelection, true);
         selectedIndex = spinnerSelection;
         int firstBound = dom.getFromBar();
         firstGradus.showValue(firstBound);
         int secondBound = dom.getBarsBack();
         secondGradus.showValue(secondBound);
         OffsetType type = operand.getOffsetType();
         setOffsetType(type);
         double offset = operand.getOffset();
         offsetEdit.setText(Double.toString(offset));
      }

      else if (operand instanceof FunctionCondition)
      {
         // Turns the stored function key into its display name and builds the function panel with
         // the stored condition, so its parameters are shown.
         FunctionCondition op = (FunctionCondition) operand;
         String functionKey = op.getName();
         AlertFunctionRegistry configProvider = (AlertFunctionRegistry) ServiceLocator.getConfigProvider();
         String functionName = configProvider.getFunctionName(functionKey);
         showFunctionPanel(functionName, op);
         typeButton.setText(functionName);
         if (operandListener != null)
         {
            notifyTypeChanged(ConditionOperandType.FUNCTION, viewType);
         }
      }
      updateSummaryVisibility();
   }

   /**
    * Callers must check that operandListener is non-null, and must set the button text first so
    * updateVisibility and setOffsetType see the new type. A null offsetType falls back to VALUE
    * when the unit spinner is rebuilt.
    */
   public final void notifyTypeChanged(ConditionOperandType type, ConditionOperandViewType viewType)
   {
      operandListener.onOperandTypeChanged(type, viewType);
      updateVisibility();
      OffsetType oType = offsetType;
      if (oType == null)
         oType = OffsetType.VALUE;
      setOffsetType(oType);
   }

   /**
    * Storing the operator immediately reapplies visibility, because bounds and offset depend on
    * it.
    */
   public void setOperator(RelationalOperator operator)
   {
      this.operator = operator;
      updateVisibility();
   }

   /**
    * Switches to the mode named by a dialog menu entry. In chart mode outputCodes maps each chart
    * label to its code as a decimal string, and Close is preselected. Text that matches no operand
    * name and no function still becomes the button text, but no notification is sent.
    */
   public final void selectOperandType(String text)
   {
      if (text.equals(quoteOperandName))
      {
         showQuoteMode();
      }
      else if (text.equals(chartOperandName))
      {
         outputCodes = new HashMap();
         Set<String> keySet3 = chartFieldMap.keySet();
         for (String key : keySet3)
         {
            outputCodes.put(key, Short.toString((Short) chartFieldMap.get(key)));
         }
         showFieldSpinner();
         Set keySet = outputCodes.keySet();
         setFieldItems((String[]) keySet.toArray(new String[keySet.size()]));
         // Get the CLOSE value
         int selectedIndex = AlertOptionsHelper.findSpinnerIndex(fieldSpinner,
               AbstractBaseApplication.appResources.getString(StringRes.close));
         fieldSpinner.setSelection(selectedIndex);
         this.selectedIndex = selectedIndex;
         chartInfoIcon.setVisibility(View.VISIBLE);
         chartInfoIcon.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v)
            {
               AlertOptionsHelper
                     .showMessageDialog(AbstractBaseApplication.appResources.getString(StringRes.chartInfo), activity);
            }
         });
      }
      else if (text.equals(valueOperandName))
      {
         showValueInput();
      }
      else if (AlertOptionsHelper.containsItemName(text))
      {
         showFunctionPanel(text, null);
      }
      
      typeButton.setText(text);
      if (operandListener != null)
      {
         if (text.equals(chartOperandName))
            notifyTypeChanged(ConditionOperandType.CHART, viewType);
         else if (text.equals(quoteOperandName))
            notifyTypeChanged(ConditionOperandType.QUOTE, viewType);
         else if (text.equals(valueOperandName))
            notifyTypeChanged(ConditionOperandType.VALUE, viewType);
         else if (AlertOptionsHelper.containsItemName(text))
            notifyTypeChanged(ConditionOperandType.FUNCTION, viewType);
      }

   }

   /**
    * Stores the new time span. When a study is bound, it finds the open study through the chain
    * registered under studyIndex and reopens it for the new span.
    */
   public void changeTimeSpan(int timeframe)
   {
      this.timeframe = timeframe;
      if (studyCode != null)
      {
         // reopen the current study for the new time span and close the old one
         StudyConditionInfo info = studyRegistry.getAlertRegistry().lookup(studyIndex);
         ChartContext study = studyRegistry.getTimerGroup().get(info.getName());
         if (study != null)
         {
            int streamCount = openedStreams.size();
            // The title is null, so the reopened study takes its signature as the button text when
            // the result arrives.
            openStudy(study.getStudyData(), timeframe, null, null);
            // keep the old study when the new market data query did not succeed
            if (openedStreams.size() > streamCount)
            {
               try
               {
                  study.close();
               }
               catch (RuntimeException e)
               {
                  e.printStackTrace();
               }
            }
         }
      }
   }

   public void setSelectionListener(StudyCallback callback)
   {
      this.selectionListener = callback;

   }

   /**
    * Registers the study's chain and takes the returned index as studyIndex. It records the study
    * for close4 and in the timer group under the chain name, where a later study with the same
    * chain name replaces the entry. It then fills the spinner with the study's output names.
    */
   public final void bindStudy(ChartContext study, String name, String subTitle)
   {
      if (study != null)
      {
         StudyData settings2 = study.getStudyData();
         StudyConditionInfo chain = StudyUtils.buildStudyChain(settings2);
         studyIndex = studyRegistry.getAlertRegistry().register(chain);
         openedStudies.add(study);
         studyRegistry.getTimerGroup().put(chain.getName(), study);

         studyCode = settings2.getStudyCode();

         InputSeriesProperty[] seriesProperties = study.getStudyData().getProperties().getOutputSeriesProperties();

         outputCodes = AlertOptionsHelper.buildNameMap(studyCode, seriesProperties, activity.getResources()
               .getConfiguration().locale);
         outputIndexes = AlertOptionsHelper.buildValueMap(seriesProperties);
         showFieldSpinner();

         Set set = outputCodes.keySet();
         String[] assign = (String[]) set.toArray(new String[set.size()]);
         // Resets an out-of-range remembered position before the rebuild. For example, position 4
         // with three outputs becomes 0.
         if (assign != null && selectedIndex != null && assign.length <= selectedIndex)
         {
            selectedIndex = 0;
         }
         setFieldItems(assign);
         // With a subtitle, the matching output label is selected and remembered, as refreshSeries
         // does for the close output.
         if (subTitle != null)
         {
            int selectedIndex = AlertOptionsHelper.findSpinnerIndex(fieldSpinner, subTitle);
            fieldSpinner.setSelection(selectedIndex);
            this.selectedIndex = selectedIndex;
         }
      }
      // Heikin-Ashi is presented as a chart operand with an info icon instead of showing the study
      // name.
      if (study.getStudyData().getStudyCode().equals(HeikinAshiProperty.STUDY_CODE))
      {
         container.setVisibility(View.GONE);
         chartInfoIcon.setVisibility(View.VISIBLE);
         chartInfoIcon.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v)
            {
               AlertOptionsHelper
                     .showMessageDialog(AbstractBaseApplication.appResources.getString(StringRes.chartInfo), activity);
            }
         });
         typeButton.setText(AbstractBaseApplication.appResources.getString(StringRes.chartOperand) + "(HA)");
      }
      else
         typeButton.setText(name);
      if (operandListener != null)
         notifyTypeChanged(ConditionOperandType.STUDY, viewType);
   }

   /**
    * Hides every field, bound and offset widget and shows the container with a new parameter panel
    * for the function. The condition is null for a fresh function and the stored one when binding.
    * The info icon looks up the function's description when clicked, not when the panel is built.
    */
   public final void showFunctionPanel(final String functionName, FunctionCondition condition)
   {
      fieldSpinner.setVisibility(View.GONE);
      summaryText.setVisibility(View.GONE);
      valueEdit.setVisibility(View.GONE);

      firstLabel.setVisibility(View.GONE);
      firstInfoIcon.setVisibility(View.GONE);
      firstGradus.setVisibility(View.GONE);

      secondLabel.setVisibility(View.GONE);
      secondGradus.setVisibility(View.GONE);

      offsetEdit.setVisibility(View.GONE);
      offsetUnitSpinner.setVisibility(View.GONE);
      offsetLabel.setVisibility(View.GONE);
      offsetInfoIcon.setVisibility(View.GONE);

      container.setVisibility(View.VISIBLE);
      chartInfoIcon.setVisibility(View.VISIBLE);

      chartInfoIcon.setOnClickListener(new View.OnClickListener() {

         public void onClick(View v)
         {
            AlertFunctionRegistry ff = (AlertFunctionRegistry) ServiceLocator.getConfigProvider();
            String descriptionKey = ff.findFunction(functionName).getName();
            String msg = ff.getFunctionDescription(descriptionKey);
            AlertOptionsHelper.showMessageDialog(msg, activity);
         }
      });
      studyView = new IndicatorSettingsView(activity, container, functionName, chartContext, timeframe, seriesType, condition,
            changeListener);
   }

   /**
    * Opens the operand and study picker built from this view's type, operand type and series type;
    * with no series type, ALL is used. A negative time span is changed to 1 and stored before the
    * dialog uses it.
    */
   public final void showAddStudyDialog()
   {
      AbstractBaseApplication abac = (AbstractBaseApplication) activity.getApplication();
      LayoutCache clp = abac.getLayoutCache();
      StudyRequestRegistry unp = abac.getAppSession().getJobQueue();
      final List items = AlertOptionsHelper.buildOperandItems(viewType, operandType, seriesType, false);
      ChartOutputSeriesType localType = seriesType;
      if (localType == null)
         localType = ChartOutputSeriesType.ALL;

      if (timeframe < 0)
         timeframe = 1;
      ChartStudyPanel dialog = new ChartStudyPanel(activity, chartContext, null, abac, clp, false, items, localType,
            timeframe, unp)
      {
         public void onStudySelected(ChartContext study, HashMap visibleItems, StudyParameters studyOptions,
               String menu, Integer categoryId)
         {
            // A null study means a plain operand entry was picked, so its menu label is routed to
            // selectOperandType.
            if (study == null)
            {
               selectOperandType(menu);
               return;
            }
            try
            {
               StudyData settings = study.getStudyData();
               // The menu label becomes the title, which is the button text once the study is
               // bound.
               openStudy(settings, AlertConditionOperandView.this.timeframe, menu, null);
            }
            catch (Exception ex)
            {
               System.out
                     .println("AlertConditionOperandView.showDialogToAddStudy().new AddAlertStudyDialog() {...}.newStudyInterest() ex = "
                           + ex.getMessage());
            }
         }
      };
      dialog.show();
   }

   /**
    * Switches to value mode directly and hides bounds and offset without notifying the operand
    * listener. A null value keeps the current edit text.
    */
   public void showExpression(String value)
   {
      typeButton.setText(valueOperandName);
      showValueInput();
      if (value != null)
         valueEdit.setText(value);

      firstLabel.setVisibility(View.GONE);
      firstInfoIcon.setVisibility(View.GONE);
      firstGradus.setVisibility(View.GONE);

      secondLabel.setVisibility(View.GONE);
      secondGradus.setVisibility(View.GONE);

      offsetUnitSpinner.setVisibility(View.GONE);
      offsetLabel.setVisibility(View.GONE);
      offsetEdit.setVisibility(View.GONE);
      offsetInfoIcon.setVisibility(View.GONE);

   }

   /**
    * Returns the linked numeric operand formatted with the chart context's price format, or null
    * when the condition has none.
    */
   public final String currentStudyValue()
   {
      ConditionOperand alert = findLinkedOperand();
      if (alert != null)
      {
         // Format the value of the linked numeric operand
         return AlertOptionsHelper.formatPrice(chartContext, ((NumericValue) alert).getValue());
      }
      else
      // Not linked to a numeric value
         return null;
   }

   /**
    * Searches in a fixed order: left side, right side, then a right-side band's upper and lower
    * operands. For example, a study on the left and a band with a numeric upper gives the upper
    * operand.
    */
   public final ConditionOperand findLinkedOperand()
   {
      if (conditionPart != null)
      {
         if (conditionPart.getLeftSide() instanceof NumericValue)
         {
            return (conditionPart.getLeftSide());
         }
         else if (conditionPart.getRightSide() instanceof NumericValue)
         {
            return (conditionPart.getRightSide());
         }
         else
         {
            if (conditionPart.getRightSide() instanceof BandIndicator)
            {
               BandIndicator indi = (BandIndicator) conditionPart.getRightSide();
               if (indi.getUpper() instanceof NumericValue)
               {
                  return indi.getUpper();
               }
               else
               {
                  if (indi.getLower() instanceof NumericValue)
                  {
                     return indi.getLower();
                  }
               }
            }
         }
      }
      return null;
   }

   /**
    * Reloads the spinner with quote labels and rebuilds outputCodes as label to decimal code
    * string. It selects the field whose code is 10 and hides the period bounds.
    */
   public void showQuoteMode()
   {
      showFieldSpinner();
      outputCodes = new HashMap();
      Set<String> keySet2 = quoteFieldMap.keySet();
      for (String key : keySet2)
      {
         outputCodes.put(key, Short.toString((Short) quoteFieldMap.get(key)));
      }
      Set keySet = outputCodes.keySet();
      setFieldItems((String[]) keySet.toArray(new String[keySet.size()]));
      // default quote field
      int selectedIndex = AlertOptionsHelper.findSpinnerIndexByCode(fieldSpinner, quoteFieldMap, (short) 10);
      fieldSpinner.setSelection(selectedIndex);
      this.selectedIndex = selectedIndex;
      typeButton.clearComposingText();
      typeButton.setText(quoteOperandName);
      firstLabel.setVisibility(View.GONE);
      firstInfoIcon.setVisibility(View.GONE);
      firstGradus.setVisibility(View.GONE);
      secondLabel.setVisibility(View.GONE);
      secondGradus.setVisibility(View.GONE);
      updateSummaryVisibility();
   }

   /**
    * Three cases. With the bounds hidden, a non-value operand always shows the summary. With equal
    * bounds, such as 3 and 3, the summary is shown only if it already has text. With different
    * bounds, such as 3 and 5, it is hidden.
    */
   public final void updateSummaryVisibility()
   {
      if (firstGradus.getVisibility() == View.GONE && getOperandType() != ConditionOperandType.VALUE)
         summaryText.setVisibility(View.VISIBLE);
      else if ((int) firstGradus.getValue() == (int) secondGradus.getValue())
      {
         // We are set to the same period bounds, so summary is shown
         if (summaryText.getVisibility() == View.GONE && !summaryText.getText().equals(""))
            summaryText.setVisibility(View.VISIBLE);
      }
      else
      {
         if (summaryText.getVisibility() == View.VISIBLE)
            summaryText.setVisibility(View.GONE);
      }
   }

   /**
    * Quote operands offer the price-field units and all other types the non-price units. The unit
    * list is chosen from the current button text, so that text must be set first. The given type
    * is preselected and stored. The spinner's callback reads positions from this same list, so
    * they stay aligned.
    */
   public final void setOffsetType(OffsetType type)
   {
      List offsetTypes;
      List offsetNames;
      if (getOperandType() == ConditionOperandType.QUOTE)
      {
         offsetTypes = Arrays.asList(OffsetType.PRICE_FIELDS);
         offsetNames = AlertHelper.getOffsetTypeNames(OffsetType.PRICE_FIELDS);
      }
      else
      {
         offsetTypes = Arrays.asList(OffsetType.NON_PRICE_FIELDS);
         offsetNames = AlertHelper.getOffsetTypeNames(OffsetType.NON_PRICE_FIELDS);
      }
      int selectedIndex = AlertOptionsHelper.selectOffsetIndex(offsetUnitSpinner, offsetTypes, type);
      offsetType = type;
      final List typesRef = offsetTypes;
      HoloSpinner.setup(activity, offsetNames, new AdapterView.OnItemSelectedListener() {

         public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)
         {
            offsetType = (OffsetType) typesRef.get(arg2);
            if (changeListener != null)
               changeListener.onChanged();
         }

         public void onNothingSelected(AdapterView<?> arg0)
         {

         }

      }, offsetUnitSpinner, selectedIndex, HoloSpinner.SpinnerAlignment.RIGHT);
      if (changeListener != null)
         changeListener.onChanged();
   }

   public HashMap getOutputIndexes()
   {
      return outputIndexes;
   }

   public HashMap getOutputCodes()
   {
      return this.outputCodes;
   }

   public void setChangeListener(ChangeListener changeListener2)
   {
      this.changeListener = changeListener2;
   }

   /**
    * Restores a study operand from saved maps without opening the study. The saved output code is
    * turned into an index, then into the output's display name, which is selected; the button
    * shows the study code.
    */
   public void restoreState(HashMap outputCodes, HashMap outputIndexes, String studyCode2, String value, int studyIndex2)
   {
      showFieldSpinner();
      this.outputIndexes = outputIndexes;
      this.outputCodes = outputCodes;
      this.studyCode = studyCode2;
      this.studyIndex = studyIndex2;

      Set keySet = outputCodes.keySet();
      setFieldItems((String[]) keySet.toArray(new String[keySet.size()]));
      Integer index = (Integer) outputIndexes.get(value);
      StudyParameterMapper configRegistry = (StudyParameterMapper) ServiceLocator.getSessionHandler();
      String name = configRegistry.getOutputName(studyCode2, index);
      int selectedIndex = AlertOptionsHelper.findSpinnerIndex(fieldSpinner, name);
      fieldSpinner.setSelection(selectedIndex);
      this.selectedIndex = selectedIndex;
      typeButton.setText(studyCode2);
   }

   /**
    * Goes from label to output code to Integer index. A label missing from either map yields null,
    * and unboxing it throws NullPointerException.
    */
   public int getOutputIndex()
   {
      Object outputVersion = outputCodes.get(fieldSpinner.getSelectedItem().toString());
      this.selectedOutputIndex = ((Integer) outputIndexes.get(outputVersion)).intValue();

      return selectedOutputIndex;
   }

   /**
    * Returns null before any output map exists; otherwise it returns the code for the selected
    * label, or null if the label is not a key.
    */
   public String getOutputCode()
   {
      if (outputCodes == null)
         return null;
      return (String) outputCodes.get(fieldSpinner.getSelectedItem().toString());
   }

   public String getSelectedFieldName()
   {
      return (String) fieldSpinner.getSelectedItem();
   }

   public StudyIndicator getStudyResult()
   {
      return studyResult;
   }

   public void setOperandListener(OperandTypeListener operandListener)
   {
      this.operandListener = operandListener;
   }

   /**
    * Updates the summary only when the spinner shows a quote field. It shows "[N/A]" when the
    * quote has no data provider.
    */
   public void updateSummaryFromChart(QuoteItem quote)
   {
      String item = (String) fieldSpinner.getSelectedItem();
      if (quoteFieldMap.containsKey(item))
      {
         if (quote.getProvider() != null)
         {
            String value = quote.getProvider().getField((Short) quoteFieldMap.get(item));
            summaryText.setText("[" + value + "]");
         }
         else
            summaryText.setText("[N/A]");
      }
   }

   public void setOperandType(ConditionOperandType operand)
   {
      operandType = operand;
   }

   /**
    * In Heikin-Ashi mode it builds default series settings for the chart's symbol and market, or
    * EURUSD by default, and opens that series as a study. The "(HA)" title and the localized name
    * of its closes output make bindStudy preselect that output. Other series types switch to chart
    * OHLC mode.
    */
   public void refreshSeries()
   {
      if (seriesType == ChartOutputSeriesType.HA)
      {
         showFieldSpinner();
         AbstractBaseApplication app = (AbstractBaseApplication) activity.getApplication();
         ChartModel uiModel = app.getChartModel();
         MarketDataManager sessionHandler = app.getAppSession().getCoroutineScope();
         String market = "veldefen_rt";
         String symbol = "EURUSD";
         if (chartContext != null)
         {
            market = chartContext.getQuote().getMarketCode();
            symbol = chartContext.getQuote().getSymbol();
         }
         try
         {
            StudyDataSettings settings = StudyUtils.buildStudySettings(uiModel,
                  uiModel.loadSeriesSettings(symbol, market, timeframe));
            String varValue = settings.getProperties().getOutputSeriesProperty("closes")
                  .getDisplayName(activity.getResources().getConfiguration().locale);
            openStudy(sessionHandler.createDefaultSeries(settings).getStudyData(), timeframe,
                  AbstractBaseApplication.appResources.getString(StringRes.chartOperand) + "(HA)", varValue);
         }
         catch (MarketDataException e)
         {
            e.printStackTrace();
         }
      }
      else
         selectOperandType(chartOperandName);
   }

   public void setGradusListener(GradusView.ValueListener listener)
   {
      this.gradusListener = listener;
   }

   /**
    * Treats both -1 and 0 as no registered study and returns -1 for them.
    */
   public int getSourceIndex()
   {
      if (studyIndex == -1 || studyIndex == 0)
         return -1;
      else
         return studyIndex;
   }

   /**
    * Reads the named series at the bar index given by the first bound. For example, a bound of 2
    * reads valueAt(2). It returns null when the key is missing.
    */
   public final String studyValueAt(ChartContext study, String key)
   {
      Map<String, Series> series = study.getParams();
      Series s2 = series.get(key);
      if (s2 != null)
      {
         double val = s2.valueAt((int) firstGradus.getValue());
         String value = AlertOptionsHelper.formatPrice(chartContext, val);
         return value;
      }
      else
         return null;

   }

   /**
    * Looks up the registered chain's name, or returns null when no study is registered.
    */
   public String getStudyName()
   {
      if (studyIndex == -1 || studyIndex == 0)
         return null;
      Registry2 registry = studyRegistry.getAlertRegistry();
      StudyConditionInfo info = registry.lookup(studyIndex);
      return info.getName();
   }

   /**
    * Removes the surrounding brackets, so "[1.2345]" gives "1.2345". An empty summary gives an
    * empty string.
    */
   public String getSummaryValue()
   {
      String current = summaryText.getText().toString();
      if (current.length() > 0)
         return current.substring(1, current.length() - 1);
      else
         return "";
   }

}
