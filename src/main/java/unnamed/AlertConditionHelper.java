/*
 * Converts alert conditions between flat editor parameters and operand objects, and drives the
 * dialogs that save or list alerts. createOperand reads one side's keys (left, right, upper or
 * lower) from ConditionParams and builds the operand. putConditionExtras does the reverse, writing
 * each operand into Intent extras under the same keys and passing study infos as registry ids. The
 * collect and count methods walk condition lists in a fixed order. Saving goes from
 * showSaveAlertDialog, optionally through confirmOverwriteAlert, to saveAlertInBackground, whose
 * worker thread uses the static running flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.veldefen.alert.condition.ComplexAlertCondition;
import com.veldefen.alert.condition.ComplexConditionPart;
import com.veldefen.alert.object.ExecutionType;
import com.veldefen.alert.object.OffsetType;
import com.veldefen.alerts.component.AlertContact;
import com.veldefen.alerts.component.ContactFields;
import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiProperty;
import com.veldefen.bridge.Alert;
import com.veldefen.core.chart.ChartOutputSeriesType;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.alert.AlertHelper;
import com.veldefen.ui.alert.conditioneditor.ConditionOperandType;
import com.veldefen.ui.alert.conditioneditor.ConditionOperandViewType;
import com.veldefen.ui.views.HoloEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Vector;

/**
 * Holds only static members, and being abstract it cannot be instantiated, so every caller uses it
 * through the class name.
 */
public abstract class AlertConditionHelper {
	
	/**
	 * Flag shared between the UI thread and the save worker. saveAlertInBackground clears it
	 * before starting the worker, the worker sets it before each main-thread round trip, and a
	 * false value seen after the round trip makes the worker stop without saving.
	 */
	public static boolean running;
	
	public static boolean getRunning(){
		return running;
	}
	
	public static void setRunning(boolean running){
		AlertConditionHelper.running = running;
	}
	
	/**
	 * Reports whether any ComplexConditionPart in the list has a StudyOffsetAlert as its left
	 * side, its right side, or either bound of a right-side BandIndicator. Other list entries,
	 * such as pattern conditions, are skipped. The loop does not stop at the first hit, but the
	 * result is the same. An empty list returns false.
	 */
	public static boolean hasStudyOperand(List conditions) {
		boolean hasStudyOffset = false;
		for (int i = 0; i < conditions.size(); i++) {
			if (conditions.get(i) instanceof ComplexConditionPart) {
				ComplexConditionPart condition = (ComplexConditionPart)conditions.get(i);
				ConditionOperand leftSide = condition.getLeftSide();
				ConditionOperand rightSide = condition.getRightSide();
				if (leftSide instanceof StudyOffsetAlert) {
					hasStudyOffset = true;
				}
				if (rightSide instanceof StudyOffsetAlert) {
					hasStudyOffset = true;
				}
				if (rightSide instanceof BandIndicator) {
					BandIndicator bandIndicator = (BandIndicator)rightSide;
					if (bandIndicator.getUpper() instanceof StudyOffsetAlert) {
						hasStudyOffset = true;
					}
					if (bandIndicator.getLower() instanceof StudyOffsetAlert) {
						hasStudyOffset = true;
					}
				}
			}
		}
		return hasStudyOffset;
	}
	
	/**
	 * Builds the operand for one side of a condition from editor parameters. The type picks the
	 * operand class, and viewType picks which family of keys is read: left*, right*, upper* or
	 * lower*. Every read unboxes a cast value, so a missing key throws NullPointerException and a
	 * value of the wrong boxed type throws ClassCastException. The keys mirror the extras written
	 * by putConditionExtras, so a condition written there can be rebuilt here from the same
	 * key/value pairs.
	 */
	public static ConditionOperand createOperand(AbstractBaseApplication app, ConditionParams params, ConditionOperandType type, ConditionOperandViewType viewType, QuoteItem currentQuote) {
		ConditionOperand result = null;
		// A plain number: the level key depends on the side, for example rightOperandLowerLevel
		// for LOWER. A viewType outside the four sides leaves the value at 0 rather than failing.
		if (type == ConditionOperandType.VALUE) {
			double value = 0;
			if (viewType == ConditionOperandViewType.LEFT) {
				value = (Double) params.get("leftOperandLevel");
			} else if (viewType == ConditionOperandViewType.RIGHT) {
				value = (Double) params.get("rightOperandLevel");
			} else if (viewType == ConditionOperandViewType.UPPER) {
				value = (Double) params.get("rightOperandUpperLevel");
			} else if (viewType == ConditionOperandViewType.LOWER) {
				value = (Double) params.get("rightOperandLowerLevel");
			}
			result = new NumericValue(value);
		}
		// A study output operand. The single timescale key is shared by all sides, so left, right
		// and band bounds are built with the same timescale.
		if (type == ConditionOperandType.STUDY) {
			long timescale = (Long) params.get("timescale");
			int studyConditionInfoId = 0;
			if (viewType == ConditionOperandViewType.LEFT) {
				// The left side's output index is read from outputIndexSerie, without a left
				// prefix, which matches the key putConditionExtras writes for a left study.
				studyConditionInfoId = (Integer) params.get("leftStudyConditionInfoId");
			} else if (viewType == ConditionOperandViewType.RIGHT) {
				studyConditionInfoId = (Integer) params.get("rightStudyConditionInfoId");
			} else if (viewType == ConditionOperandViewType.UPPER) {
				studyConditionInfoId = (Integer) params.get("upperStudyConditionInfoId");
			} else if (viewType == ConditionOperandViewType.LOWER) {
				studyConditionInfoId = (Integer) params.get("lowerStudyConditionInfoId");
			}
			// The id is an integer handle into the session's alert registry; putConditionExtras
			// obtains such ids from Registry2.register when it flattens a condition.
			StudyConditionInfo info = app.getAppSession().getAlertRegistry().lookup(studyConditionInfoId);
			int fieldIndex = 0;
			if (viewType == ConditionOperandViewType.LEFT) {
				fieldIndex = (Integer) params.get("outputIndexSerie");
			} else if (viewType == ConditionOperandViewType.RIGHT) {
				fieldIndex = (Integer) params.get("rightOutputIndexSerie");
			} else if (viewType == ConditionOperandViewType.UPPER) {
				fieldIndex = (Integer) params.get("upperOutputIndexSerie");
			} else if (viewType == ConditionOperandViewType.LOWER) {
				fieldIndex = (Integer) params.get("lowerOutputIndexSerie");
			}
			int fromBar = 0;
			if (viewType == ConditionOperandViewType.LEFT) {
				fromBar = (Integer) params.get("leftFromBar");
			} else if (viewType == ConditionOperandViewType.RIGHT) {
				fromBar = (Integer) params.get("rightFromBar");
			} else if (viewType == ConditionOperandViewType.UPPER) {
				fromBar = (Integer) params.get("upperFromBar");
			} else if (viewType == ConditionOperandViewType.LOWER) {
				fromBar = (Integer) params.get("lowerFromBar");
			}
			int barsBack = 0;
			if (viewType == ConditionOperandViewType.LEFT) {
				barsBack = (Integer) params.get("leftBarsBack");
			} else if (viewType == ConditionOperandViewType.RIGHT) {
				barsBack = (Integer) params.get("rightBarsBack");
			} else if (viewType == ConditionOperandViewType.UPPER) {
				barsBack = (Integer) params.get("upperBarsBack");
			} else if (viewType == ConditionOperandViewType.LOWER) {
				barsBack = (Integer) params.get("lowerBarsBack");
			}
			int offsetTypeIndex = 0;
			if (viewType == ConditionOperandViewType.LEFT) {
				offsetTypeIndex = (Integer) params.get("leftOffsetType");
			} else if (viewType == ConditionOperandViewType.RIGHT) {
				offsetTypeIndex =  (Integer) params.get("rightOffsetType");
			} else if (viewType == ConditionOperandViewType.UPPER) {
				offsetTypeIndex =  (Integer) params.get("upperOffsetType");
			} else if (viewType == ConditionOperandViewType.LOWER) {
				offsetTypeIndex =  (Integer) params.get("lowerOffsetType");
			}
			// The offset type travels as its integer value, the one putConditionExtras writes from
			// getOffsetType().getValue(), and is turned back into the enum here.
			OffsetType offsetType = OffsetType.valueOf(offsetTypeIndex);
			double offsetLevel = 0;
			if (viewType == ConditionOperandViewType.LEFT) {
				offsetLevel = (Double) params.get("leftOffsetValue");
			} else if (viewType == ConditionOperandViewType.RIGHT) {
				offsetLevel = (Double) params.get("rightOffsetValue");
			} else if (viewType == ConditionOperandViewType.UPPER) {
				offsetLevel = (Double) params.get("upperOffsetValue");
			} else if (viewType == ConditionOperandViewType.LOWER) {
				offsetLevel = (Double) params.get("lowerOffsetValue");
			}
			result = new StudyOffsetAlert(timescale, fieldIndex, fromBar, barsBack, offsetType, offsetLevel, info);
		}
		// A function applied to a data series. For both RIGHT and UPPER this branch reads the
		// upperOperandFunction* keys, so a right-side function and an upper band function share
		// one set of keys. putConditionExtras writes a right-side function under the same keys.
		if (type == ConditionOperandType.FUNCTION) {
			long timescale = (Long) params.get("timescale");
			boolean isChart = false;
			if (viewType == ConditionOperandViewType.LEFT) {
				isChart = (Boolean) params.get("leftOperandFunctionIsChart");
			} else if (viewType == ConditionOperandViewType.RIGHT) {
				isChart = (Boolean) params.get("upperOperandFunctionIsChart");
			} else if (viewType == ConditionOperandViewType.UPPER) {
				isChart = (Boolean) params.get("upperOperandFunctionIsChart");
			} else if (viewType == ConditionOperandViewType.LOWER) {
				isChart = (Boolean) params.get("lowerOperandFunctionIsChart");
			}
			int chartField = 0;
			int studyOutputIndexSerie = 0;
			StudyConditionInfo info = null;
			// The chart flag decides which source fields are read. A chart source needs only a
			// chart field, while a study source needs a registry id and an output index; the
			// unused pair keeps its defaults of 0 and null.
			if (isChart) {
				if (viewType == ConditionOperandViewType.LEFT) {
					chartField = (Integer) params.get("leftOperandFunctionChartField");
				} else if (viewType == ConditionOperandViewType.RIGHT) {
					chartField = (Integer) params.get("upperOperandFunctionChartField");
				} else if (viewType == ConditionOperandViewType.UPPER) {
					chartField = (Integer) params.get("upperOperandFunctionChartField");
				} else if (viewType == ConditionOperandViewType.LOWER) {
					chartField = (Integer) params.get("lowerOperandFunctionChartField");
				}
			} else {
				int studyInfoId = 0;
				if (viewType == ConditionOperandViewType.LEFT) {
					studyInfoId = (Integer) params.get("leftOperandFunctionStudyCondInfoId");
				} else if (viewType == ConditionOperandViewType.RIGHT) {
					studyInfoId = (Integer) params.get("upperOperandFunctionStudyCondInfoId");
				} else if (viewType == ConditionOperandViewType.UPPER) {
					studyInfoId = (Integer) params.get("upperOperandFunctionStudyCondInfoId");
				} else if (viewType == ConditionOperandViewType.LOWER) {
					studyInfoId = (Integer) params.get("lowerOperandFunctionStudyCondInfoId");
				}
				info = app.getAppSession().getAlertRegistry().lookup(studyInfoId);
				if (viewType == ConditionOperandViewType.LEFT) {
					studyOutputIndexSerie = (Integer) params.get("leftOperandFunctionStudyIndexSerie");
				} else if (viewType == ConditionOperandViewType.RIGHT) {
					studyOutputIndexSerie = (Integer) params.get("upperOperandFunctionStudyIndexSerie");
				} else if (viewType == ConditionOperandViewType.UPPER) {
					studyOutputIndexSerie = (Integer) params.get("upperOperandFunctionStudyIndexSerie");
				} else if (viewType == ConditionOperandViewType.LOWER) {
					studyOutputIndexSerie = (Integer) params.get("lowerOperandFunctionStudyIndexSerie");
				}
			}
			String functionName = "";
			if (viewType == ConditionOperandViewType.LEFT) {
				functionName = (String) params.get("leftOperandFunctionName");
			} else if (viewType == ConditionOperandViewType.RIGHT) {
				functionName = (String) params.get("upperOperandFunctionName");
			} else if (viewType == ConditionOperandViewType.UPPER) {
				functionName = (String) params.get("upperOperandFunctionName");
			} else if (viewType == ConditionOperandViewType.LOWER) {
				functionName = (String) params.get("lowerOperandFunctionName");
			}
			
			// The short name from the editor is resolved through the function registry, and the
			// operand stores the name that lookup returns. A name the registry does not know
			// depends on findFunction's behaviour for a missing entry.
			String fullyQualifiedName = ((AlertFunctionRegistry) ServiceLocator.getConfigProvider()).findFunction(functionName).getName();
			int functionBarsBack = 0;
			if (viewType == ConditionOperandViewType.LEFT) {
				functionBarsBack = (Integer) params.get("leftOperandFunctionBarsBack");
			} else if (viewType == ConditionOperandViewType.RIGHT) {
				functionBarsBack = (Integer) params.get("upperOperandFunctionBarsBack");
			} else if (viewType == ConditionOperandViewType.UPPER) {
				functionBarsBack = (Integer) params.get("upperOperandFunctionBarsBack");
			} else if (viewType == ConditionOperandViewType.LOWER) {
				functionBarsBack = (Integer) params.get("lowerOperandFunctionBarsBack");
			}
			int functionFromBar = 0;
			if (viewType == ConditionOperandViewType.LEFT) {
				functionFromBar = ((Integer) params.get("leftOperandFunctionFromBar")).intValue();
			} else if (viewType == ConditionOperandViewType.RIGHT) {
				functionFromBar = ((Integer) params.get("upperOperandFunctionFromBar")).intValue();
			} else if (viewType == ConditionOperandViewType.UPPER) {
				functionFromBar = ((Integer) params.get("upperOperandFunctionFromBar")).intValue();
			} else if (viewType == ConditionOperandViewType.LOWER) {
				functionFromBar = ((Integer) params.get("lowerOperandFunctionFromBar")).intValue();
			}
			int functionOffsetTypeIndex = 0;
			if (viewType == ConditionOperandViewType.LEFT) {
				functionOffsetTypeIndex = (Integer) params.get("leftOperandFunctionOffsetType");
			} else if (viewType == ConditionOperandViewType.RIGHT) {
				functionOffsetTypeIndex = (Integer) params.get("upperOperandFunctionOffsetType");
			} else if (viewType == ConditionOperandViewType.UPPER) {
				functionOffsetTypeIndex = (Integer) params.get("upperOperandFunctionOffsetType");
			} else if (viewType == ConditionOperandViewType.LOWER) {
				functionOffsetTypeIndex = (Integer) params.get("lowerOperandFunctionOffsetType");
			}
			double functionOffsetLevel = 0;
			if (viewType == ConditionOperandViewType.LEFT) {
				functionOffsetLevel = (Double) params.get("leftOperandFunctionOffsetValue");
			} else if (viewType == ConditionOperandViewType.RIGHT) {
				functionOffsetLevel = (Double) params.get("upperOperandFunctionOffsetValue");
			} else if (viewType == ConditionOperandViewType.UPPER) {
				functionOffsetLevel = (Double) params.get("upperOperandFunctionOffsetValue");
			} else if (viewType == ConditionOperandViewType.LOWER) {
				functionOffsetLevel = (Double) params.get("lowerOperandFunctionOffsetValue");
			}
			
			// The function arguments are kept in insertion order, index first and then period.
			// putConditionExtras finds them by name, not by position, when it writes them back
			// out.
			LinkedHashSet parameters = new LinkedHashSet();
			FunctionParameter index = new FunctionParameter("index", Integer.valueOf(functionFromBar));
			parameters.add(index);
			FunctionParameter period = new FunctionParameter("period", Integer.valueOf(functionBarsBack));
			parameters.add(period);
			
			// The data source carries only the timescale and the field or study output. Its
			// from-bar and bars-back are zero and its offset is null, because the bar window and
			// the offset of a function operand live in the FunctionCondition and its parameters.
			FunctionDataSource series = null;
			if (isChart) {
				series = new ChartOperand(null, chartField, timescale, 0, 0, null, 0);
			} else {
				series = new StudyOffsetAlert(timescale, studyOutputIndexSerie, 0, 0, null, 0, info);
			}
			result = new FunctionCondition(fullyQualifiedName, series, parameters, OffsetType.valueOf(functionOffsetTypeIndex), functionOffsetLevel);
		}
		// A live-price operand. It reads no timescale or bar window, only a price field and an
		// offset.
		if (type == ConditionOperandType.QUOTE) {
			int priceField = 0;
			if (viewType == ConditionOperandViewType.LEFT) {
				priceField = (Integer) params.get("leftOperandPriceField");
			} else if (viewType == ConditionOperandViewType.RIGHT) {
				priceField = (Integer) params.get("rightOperandPriceField");
			} else if (viewType == ConditionOperandViewType.UPPER) {
				priceField = (Integer) params.get("upperOperandPriceField");
			} else if (viewType == ConditionOperandViewType.LOWER) {
				priceField = (Integer) params.get("lowerOperandPriceField");
			}
			int offsetTypeIndex = 0;
			if (viewType == ConditionOperandViewType.LEFT) {
				offsetTypeIndex = (Integer) params.get("leftOffsetType");
			} else if (viewType == ConditionOperandViewType.RIGHT) {
				offsetTypeIndex = (Integer) params.get("rightOffsetType");
			} else if (viewType == ConditionOperandViewType.UPPER) {
				offsetTypeIndex = (Integer) params.get("upperOffsetType");
			} else if (viewType == ConditionOperandViewType.LOWER) {
				offsetTypeIndex = (Integer) params.get("lowerOffsetType");
			}
			double offsetLevel = 0;
			if (viewType == ConditionOperandViewType.LEFT) {
				offsetLevel = (Double) params.get("leftOffsetValue");
			} else if (viewType == ConditionOperandViewType.RIGHT) {
				offsetLevel = (Double) params.get("rightOffsetValue");
			} else if (viewType == ConditionOperandViewType.UPPER) {
				offsetLevel = (Double) params.get("upperOffsetValue");
			} else if (viewType == ConditionOperandViewType.LOWER) {
				offsetLevel = (Double) params.get("lowerOffsetValue");
			}
			// Without a current quote the price decimals default to 3.
			int marketDepth = 3;
			if (currentQuote != null) {
				// The quote's decimal count is passed as the last argument of PriceOffsetAlert.
				marketDepth = currentQuote.getQuote().getDecimals();
			}
			result = new PriceOffsetAlert(null, priceField, OffsetType.valueOf(offsetTypeIndex), offsetLevel, marketDepth);
		}
		// A chart-series operand with its own bar window. It uses the same fromBar, barsBack and
		// offset keys as the STUDY branch, so switching a side between chart and study keeps those
		// values.
		if (type == ConditionOperandType.CHART) {
			long timescale = (Long) params.get("timescale");
			int chartField = 0;
			if (viewType == ConditionOperandViewType.LEFT) {
				chartField = (Integer) params.get("leftOperandChartField");
			} else if (viewType == ConditionOperandViewType.RIGHT) {
				chartField = (Integer) params.get("rightOperandChartField");
			} else if (viewType == ConditionOperandViewType.UPPER) {
				chartField = (Integer) params.get("upperOperandChartField");
			} else if (viewType == ConditionOperandViewType.LOWER) {
				chartField = (Integer) params.get("lowerOperandChartField");
			}
			int fromBar = 0;
			if (viewType == ConditionOperandViewType.LEFT) {
				fromBar = (Integer) params.get("leftFromBar");
			} else if (viewType == ConditionOperandViewType.RIGHT) {
				fromBar = (Integer) params.get("rightFromBar");
			} else if (viewType == ConditionOperandViewType.UPPER) {
				fromBar = (Integer) params.get("upperFromBar");
			} else if (viewType == ConditionOperandViewType.LOWER) {
				fromBar = (Integer) params.get("lowerFromBar");
			}
			int barsBack = 0;
			if (viewType == ConditionOperandViewType.LEFT) {
				barsBack = (Integer) params.get("leftBarsBack");
			} else if (viewType == ConditionOperandViewType.RIGHT) {
				barsBack = (Integer) params.get("rightBarsBack");
			} else if (viewType == ConditionOperandViewType.UPPER) {
				barsBack = (Integer) params.get("upperBarsBack");
			} else if (viewType == ConditionOperandViewType.LOWER) {
				barsBack = (Integer) params.get("lowerBarsBack");
			}
			int offsetTypeIndex = 0;
			if (viewType == ConditionOperandViewType.LEFT) {
				offsetTypeIndex = (Integer) params.get("leftOffsetType");
			} else if (viewType == ConditionOperandViewType.RIGHT) {
				offsetTypeIndex = (Integer) params.get("rightOffsetType");
			} else if (viewType == ConditionOperandViewType.UPPER) {
				offsetTypeIndex = (Integer) params.get("upperOffsetType");
			} else if (viewType == ConditionOperandViewType.LOWER) {
				offsetTypeIndex = (Integer) params.get("lowerOffsetType");
			}
			double offsetLevel = 0;
			if (viewType == ConditionOperandViewType.LEFT) {
				offsetLevel = (Double) params.get("leftOffsetValue");
			} else if (viewType == ConditionOperandViewType.RIGHT) {
				offsetLevel = (Double) params.get("rightOffsetValue");
			} else if (viewType == ConditionOperandViewType.UPPER) {
				offsetLevel = (Double) params.get("upperOffsetValue");
			} else if (viewType == ConditionOperandViewType.LOWER) {
				offsetLevel = (Double) params.get("lowerOffsetValue");
			}
			result = new ChartOperand(null, chartField, timescale, fromBar, barsBack, OffsetType.valueOf(offsetTypeIndex), offsetLevel);
		}
		// Returns null for any type without a branch here, BAND among them. Band operands are
		// therefore built by the caller from separate UPPER and LOWER calls.
		return result;
	}

	/**
	 * Flattens a condition into Intent extras for the editor. A ComplexConditionPart writes
	 * isCondition=true, a type tag per side and the fields of each operand, then returns early. A
	 * PatternCondition writes isCondition=false and its pattern fields. Any other ScriptedStudy
	 * returns the intent unchanged. Each type tag is the ConditionOperandType name, for example
	 * leftSideType=CHART for a ChartOperand on the left.
	 */
	public static Intent putConditionExtras(Intent intent, ScriptedStudy condition, Registry2 registry) {
		if (condition instanceof ComplexConditionPart) {
			intent.putExtra("isCondition", true);
			ComplexConditionPart complexCondition = (ComplexConditionPart)condition;
			ConditionOperand leftSide = complexCondition.getLeftSide();
			if (leftSide instanceof PriceOffsetAlert) {
				intent.putExtra("leftSideType", ConditionOperandType.QUOTE.toString());
				PriceOffsetAlert quoteCondition = (PriceOffsetAlert)leftSide;
				intent.putExtra("leftOperandPriceField", quoteCondition.getField());
				// The offset-type extra is written only when the operand has an offset type, so
				// for an operand without one the key is absent from the intent. The offset value
				// is written in every case.
				if (quoteCondition.getOffsetType() != null)
					intent.putExtra("leftOffsetType", quoteCondition.getOffsetType().getValue());
				intent.putExtra("leftOffsetValue", quoteCondition.getOffset());
			} else if (leftSide instanceof ChartOperand) {
				intent.putExtra("leftSideType", ConditionOperandType.CHART.toString());
				ChartOperand quoteCondition = (ChartOperand)leftSide;
				intent.putExtra("leftOperandChartField", quoteCondition.getField());
				// Each chart or study operand writes the same timescale key, so later writes
				// replace earlier ones. The order is left, right, band lower, band upper. For
				// example, a left chart at 60 and a right study at 300 leave timescale=300.
				// Function operands write no timescale.
				intent.putExtra("timescale", quoteCondition.getChartTimescale());
				intent.putExtra("leftFromBar", quoteCondition.getFromBar());
				intent.putExtra("leftBarsBack", quoteCondition.getBarsBack());
				if (quoteCondition.getOffsetType() != null)
					intent.putExtra("leftOffsetType", quoteCondition.getOffsetType().getValue());
				intent.putExtra("leftOffsetValue", quoteCondition.getOffset());
			} else if (leftSide instanceof StudyOffsetAlert) {
				intent.putExtra("leftSideType", ConditionOperandType.STUDY.toString());
				StudyOffsetAlert studyCondition = (StudyOffsetAlert)leftSide;
				// A study info object is not passed as an extra. It is registered and only the
				// returned integer id is stored, which createOperand resolves again through the
				// alert registry lookup.
				int studyInfoId = registry.register(studyCondition.getStudyInfo());				
				intent.putExtra("leftStudyConditionInfoId", studyInfoId);
				intent.putExtra("outputIndexSerie", studyCondition.getFieldIndex());
				intent.putExtra("leftFromBar", studyCondition.getFromBar());
				intent.putExtra("leftBarsBack", studyCondition.getBarsBack());
				if (studyCondition.getOffsetType() != null)
					intent.putExtra("leftOffsetType", studyCondition.getOffsetType().getValue());
				intent.putExtra("leftOffsetValue", studyCondition.getOffset());
				intent.putExtra("timescale", studyCondition.getTimeScale());
			} else if (leftSide instanceof NumericValue) {
				intent.putExtra("leftSideType", ConditionOperandType.VALUE.toString());
				NumericValue valueCondition = (NumericValue)leftSide;
				intent.putExtra("leftOperandLevel", valueCondition.getValue());
			} else if (leftSide instanceof FunctionCondition) {
				intent.putExtra("leftSideType", ConditionOperandType.FUNCTION.toString());
				FunctionCondition complexCondition2 = (FunctionCondition)leftSide;
				intent.putExtra("leftOperandFunctionName", complexCondition2.getName());
				FunctionDataSource series = complexCondition2.getSeries();
				if (series instanceof ChartOperand) {
					intent.putExtra("leftOperandFunctionIsChart", true);
					intent.putExtra("leftOperandFunctionChartField", ((ChartOperand)series).getField());
				} else {
					intent.putExtra("leftOperandFunctionIsChart", false);
					StudyOffsetAlert studyCondition = (StudyOffsetAlert)series;
					int studyInfoId = registry.register(studyCondition.getStudyInfo());				
					intent.putExtra("leftOperandFunctionStudyCondInfoId", studyInfoId);
					intent.putExtra("leftOperandFunctionStudyIndexSerie", studyCondition.getFieldIndex());	
				}
				if (complexCondition2.getOffsetType() != null)
					intent.putExtra("leftOperandFunctionOffsetType", complexCondition2.getOffsetType().getValue());
				intent.putExtra("leftOperandFunctionOffsetValue", complexCondition2.getOffset());
				// The parameter set is cast to LinkedHashSet, so getParameters must return that
				// type. Only FunctionParameter entries named index or period are copied, as
				// FromBar and BarsBack, and their values go through Number.intValue. A Long or
				// Double value is therefore accepted, though it is truncated.
				LinkedHashSet parameters = (LinkedHashSet) complexCondition2.getParameters();
				Iterator it = parameters.iterator();
				while (it.hasNext()) {
					NamedParameter param = (NamedParameter)it.next();
					if (param instanceof FunctionParameter) {
						String paramName = ((NamedParameter)param).getName();
						if ("index".equals(paramName)) {
							int fromBar = ((Number)((FunctionParameter)param).getValue()).intValue();
							intent.putExtra("leftOperandFunctionFromBar", fromBar);
						}
						if ("period".equals(paramName)) {
							int barsBack = ((Number)((FunctionParameter)param).getValue()).intValue();
							intent.putExtra("leftOperandFunctionBarsBack", barsBack);
						}
					}
				}
			}
			// The right side has the same five operand kinds as the left plus BandIndicator, which
			// is tested only on the right.
			ConditionOperand rightSide = complexCondition.getRightSide();
			if (rightSide instanceof NumericValue) {
				intent.putExtra("rightSideType", ConditionOperandType.VALUE.toString());
				NumericValue valueCondition = (NumericValue) rightSide;
				intent.putExtra("rightOperandLevel", valueCondition.getValue());
			} else if (rightSide instanceof PriceOffsetAlert) {
				intent.putExtra("rightSideType", ConditionOperandType.QUOTE.toString());
				PriceOffsetAlert quoteCondition = (PriceOffsetAlert) rightSide;
				intent.putExtra("rightOperandPriceField", quoteCondition.getField());
				if (quoteCondition.getOffsetType() != null)
					intent.putExtra("rightOffsetType", quoteCondition.getOffsetType().getValue());
				intent.putExtra("rightOffsetValue", quoteCondition.getOffset());
			} else if (rightSide instanceof ChartOperand) {
				intent.putExtra("rightSideType", ConditionOperandType.CHART.toString());
				ChartOperand quoteCondition = (ChartOperand)rightSide;
				intent.putExtra("rightOperandChartField", quoteCondition.getField());
				intent.putExtra("timescale", quoteCondition.getChartTimescale());
				intent.putExtra("rightFromBar", quoteCondition.getFromBar());
				intent.putExtra("rightBarsBack", quoteCondition.getBarsBack());
				if (quoteCondition.getOffsetType() != null)
					intent.putExtra("rightOffsetType", quoteCondition.getOffsetType().getValue());
				intent.putExtra("rightOffsetValue", quoteCondition.getOffset());
			} else if (rightSide instanceof StudyOffsetAlert) {
				intent.putExtra("rightSideType", ConditionOperandType.STUDY.toString());
				StudyOffsetAlert studyCondition = (StudyOffsetAlert) rightSide;
				int studyInfoId = registry.register(studyCondition.getStudyInfo());				
				intent.putExtra("rightStudyConditionInfoId", studyInfoId);
				intent.putExtra("rightOutputIndexSerie", studyCondition.getFieldIndex());
				intent.putExtra("rightFromBar", studyCondition.getFromBar());
				intent.putExtra("rightBarsBack", studyCondition.getBarsBack());
				if (studyCondition.getOffsetType() != null)
					intent.putExtra("rightOffsetType", studyCondition.getOffsetType().getValue());
				intent.putExtra("rightOffsetValue", studyCondition.getOffset());
				intent.putExtra("timescale", studyCondition.getTimeScale());
			} else if (rightSide instanceof FunctionCondition) {
				// A right-side function is written under the upperOperandFunction* keys, the same
				// keys createOperand reads for RIGHT. If the right side is a band whose upper
				// bound is a function, that bound writes to the same keys.
				intent.putExtra("rightSideType", ConditionOperandType.FUNCTION.toString());
				FunctionCondition complexCondition2 = (FunctionCondition)rightSide;
				intent.putExtra("upperOperandFunctionName", complexCondition2.getName());	
				FunctionDataSource series = complexCondition2.getSeries();
				if (series instanceof ChartOperand) {
					intent.putExtra("upperOperandFunctionIsChart", true);
					intent.putExtra("upperOperandFunctionChartField", ((ChartOperand)series).getField());
				} else {
					intent.putExtra("upperOperandFunctionIsChart", false);
					StudyOffsetAlert studyCondition = (StudyOffsetAlert)series;
					int studyInfoId = registry.register(studyCondition.getStudyInfo());				
					intent.putExtra("upperOperandFunctionStudyCondInfoId", studyInfoId);
					intent.putExtra("upperOperandFunctionStudyIndexSerie", studyCondition.getFieldIndex());
				}
				if (complexCondition2.getOffsetType() != null)
					intent.putExtra("upperOperandFunctionOffsetType", complexCondition2.getOffsetType().getValue());
				intent.putExtra("upperOperandFunctionOffsetValue", complexCondition2.getOffset());
				LinkedHashSet parameters = (LinkedHashSet) complexCondition2.getParameters();
				Iterator it = parameters.iterator();
				while (it.hasNext()) {
					NamedParameter param = (NamedParameter)it.next();
					if (param instanceof FunctionParameter) {
						String paramName = ((NamedParameter)param).getName();
						if ("index".equals(paramName)) {
							int fromBar = ((Number)((FunctionParameter)param).getValue()).intValue();
							intent.putExtra("upperOperandFunctionFromBar", fromBar);
						}
						if ("period".equals(paramName)) {
							int barsBack = ((Number)((FunctionParameter)param).getValue()).intValue();
							intent.putExtra("upperOperandFunctionBarsBack", barsBack);
						}
					}
				}
			} else if (rightSide instanceof BandIndicator) {
				// A band writes a type tag for each bound (lowerBoundType, upperBoundType) and the
				// bound's fields under lower* or upper* keys. The lower bound is written before
				// the upper one, so the upper bound's timescale wins when both set it.
				intent.putExtra("rightSideType", ConditionOperandType.BAND.toString());
				BandIndicator bandIndicator = (BandIndicator)rightSide;
				ConditionOperand lower = bandIndicator.getLower();
				ConditionOperand upper = bandIndicator.getUpper();
				
				// Bound operands cover the same five kinds as a side. A bound of any other class
				// writes no type tag, so the intent then has no lowerBoundType or upperBoundType
				// key.
				if (lower instanceof NumericValue) {
					intent.putExtra("lowerBoundType", ConditionOperandType.VALUE.toString());
					NumericValue valueCondition = (NumericValue)lower;
					intent.putExtra("rightOperandLowerLevel", valueCondition.getValue());
				} else if (lower instanceof StudyOffsetAlert) {
					intent.putExtra("lowerBoundType", ConditionOperandType.STUDY.toString());
					StudyOffsetAlert studyCondition = (StudyOffsetAlert)lower;
					int studyInfoId = registry.register(studyCondition.getStudyInfo());				
					intent.putExtra("lowerStudyConditionInfoId", studyInfoId);
					intent.putExtra("lowerOutputIndexSerie", studyCondition.getFieldIndex());
					intent.putExtra("lowerFromBar", studyCondition.getFromBar());
					intent.putExtra("lowerBarsBack", studyCondition.getBarsBack());
					if (studyCondition.getOffsetType() != null)
						intent.putExtra("lowerOffsetType", studyCondition.getOffsetType().getValue());
					intent.putExtra("lowerOffsetValue", studyCondition.getOffset());
					intent.putExtra("timescale", studyCondition.getTimeScale());
				} else if (lower instanceof PriceOffsetAlert) {
					intent.putExtra("lowerBoundType", ConditionOperandType.QUOTE.toString());
					PriceOffsetAlert quoteCondition = (PriceOffsetAlert)lower;
					intent.putExtra("lowerOperandPriceField", quoteCondition.getField());
					if (quoteCondition.getOffsetType() != null)
						intent.putExtra("lowerOffsetType", quoteCondition.getOffsetType().getValue());
					intent.putExtra("lowerOffsetValue", quoteCondition.getOffset());
				} else if (lower instanceof ChartOperand) {
					intent.putExtra("lowerBoundType", ConditionOperandType.CHART.toString());
					ChartOperand quoteCondition = (ChartOperand)lower;
					intent.putExtra("lowerOperandChartField", quoteCondition.getField());
					intent.putExtra("timescale", quoteCondition.getChartTimescale());
					intent.putExtra("lowerFromBar", quoteCondition.getFromBar());
					intent.putExtra("lowerBarsBack", quoteCondition.getBarsBack());
					if (quoteCondition.getOffsetType() != null)
						intent.putExtra("lowerOffsetType", quoteCondition.getOffsetType().getValue());
					intent.putExtra("lowerOffsetValue", quoteCondition.getOffset());
				} else if (lower instanceof FunctionCondition) {
					intent.putExtra("lowerBoundType", ConditionOperandType.FUNCTION.toString());
					FunctionCondition complexCondition2 = (FunctionCondition)lower;
					intent.putExtra("lowerOperandFunctionName", complexCondition2.getName());
					FunctionDataSource series = complexCondition2.getSeries();
					if (series instanceof ChartOperand) {
						intent.putExtra("lowerOperandFunctionIsChart", true);
						intent.putExtra("lowerOperandFunctionChartField", ((ChartOperand)series).getField());
					} else {
						intent.putExtra("lowerOperandFunctionIsChart", false);
						StudyOffsetAlert studyCondition = (StudyOffsetAlert)series;
						int studyInfoId = registry.register(studyCondition.getStudyInfo());				
						intent.putExtra("lowerOperandFunctionStudyCondInfoId", studyInfoId);
						intent.putExtra("lowerOperandFunctionStudyIndexSerie", studyCondition.getFieldIndex());
					}
					if (complexCondition2.getOffsetType() != null)
						intent.putExtra("lowerOperandFunctionOffsetType", complexCondition2.getOffsetType().getValue());
					intent.putExtra("lowerOperandFunctionOffsetValue", complexCondition2.getOffset());
					LinkedHashSet parameters = (LinkedHashSet) complexCondition2.getParameters();
					Iterator it = parameters.iterator();
					while (it.hasNext()) {
						NamedParameter param = (NamedParameter)it.next();
						if (param instanceof FunctionParameter) {
							String paramName = ((NamedParameter)param).getName();
							if ("index".equals(paramName)) {
								int fromBar = ((Number)((FunctionParameter)param).getValue()).intValue();
								intent.putExtra("lowerOperandFunctionFromBar", fromBar);
							}
							if ("period".equals(paramName)) {
								int barsBack = ((Number)((FunctionParameter)param).getValue()).intValue();
								intent.putExtra("lowerOperandFunctionBarsBack", barsBack);
							}
						}
					}
				}
				
				if (upper instanceof NumericValue) {
					intent.putExtra("upperBoundType", ConditionOperandType.VALUE.toString());
					NumericValue valueCondition = (NumericValue)upper;
					intent.putExtra("rightOperandUpperLevel", valueCondition.getValue());
				} else if (upper instanceof StudyOffsetAlert) {
					intent.putExtra("upperBoundType", ConditionOperandType.STUDY.toString());
					StudyOffsetAlert studyCondition = (StudyOffsetAlert)upper;
					int studyInfoId = registry.register(studyCondition.getStudyInfo());				
					intent.putExtra("upperStudyConditionInfoId", studyInfoId);
					intent.putExtra("upperOutputIndexSerie", studyCondition.getFieldIndex());
					intent.putExtra("upperFromBar", studyCondition.getFromBar());
					intent.putExtra("upperBarsBack", studyCondition.getBarsBack());
					if (studyCondition.getOffsetType() != null)
						intent.putExtra("upperOffsetType", studyCondition.getOffsetType().getValue());
					intent.putExtra("upperOffsetValue", studyCondition.getOffset());
					intent.putExtra("timescale", studyCondition.getTimeScale());
				} else if (upper instanceof PriceOffsetAlert) {
					intent.putExtra("upperBoundType", ConditionOperandType.QUOTE.toString());
					PriceOffsetAlert quoteCondition = (PriceOffsetAlert)upper;
					intent.putExtra("upperOperandPriceField", quoteCondition.getField());
					if (quoteCondition.getOffsetType() != null)
						intent.putExtra("upperOffsetType", quoteCondition.getOffsetType().getValue());
					intent.putExtra("upperOffsetValue", quoteCondition.getOffset());
				} else if (upper instanceof ChartOperand) {
					intent.putExtra("upperBoundType", ConditionOperandType.CHART.toString());
					ChartOperand quoteCondition = (ChartOperand)upper;
					intent.putExtra("upperOperandChartField", quoteCondition.getField());
					intent.putExtra("timescale", quoteCondition.getChartTimescale());
					intent.putExtra("upperFromBar", quoteCondition.getFromBar());
					intent.putExtra("upperBarsBack", quoteCondition.getBarsBack());
					if (quoteCondition.getOffsetType() != null)
						intent.putExtra("upperOffsetType", quoteCondition.getOffsetType().getValue());
					intent.putExtra("upperOffsetValue", quoteCondition.getOffset());
				} else if (upper instanceof FunctionCondition) {
					intent.putExtra("upperBoundType", ConditionOperandType.FUNCTION.toString());
					FunctionCondition complexCondition2 = (FunctionCondition)upper;
					intent.putExtra("upperOperandFunctionName", complexCondition2.getName());
					FunctionDataSource series = complexCondition2.getSeries();
					if (series instanceof ChartOperand) {
						intent.putExtra("upperOperandFunctionIsChart", true);
						intent.putExtra("upperOperandFunctionChartField", ((ChartOperand)series).getField());
					} else {
						intent.putExtra("upperOperandFunctionIsChart", false);
						StudyOffsetAlert studyCondition = (StudyOffsetAlert)series;
						int studyInfoId = registry.register(studyCondition.getStudyInfo());				
						intent.putExtra("upperOperandFunctionStudyCondInfoId", studyInfoId);
						intent.putExtra("upperOperandFunctionStudyIndexSerie", studyCondition.getFieldIndex());
					}
					if (complexCondition2.getOffsetType() != null)
						intent.putExtra("upperOperandFunctionOffsetType", complexCondition2.getOffsetType().getValue());
					intent.putExtra("upperOperandFunctionOffsetValue", complexCondition2.getOffset());
					LinkedHashSet parameters = (LinkedHashSet) complexCondition2.getParameters();
					Iterator it = parameters.iterator();
					while (it.hasNext()) {
						NamedParameter param = (NamedParameter)it.next();
						if (param instanceof FunctionParameter) {
							String paramName = ((NamedParameter)param).getName();
							if ("index".equals(paramName)) {
								int fromBar = ((Number)((FunctionParameter)param).getValue()).intValue();
								intent.putExtra("upperOperandFunctionFromBar", fromBar);
							}
							if ("period".equals(paramName)) {
								int barsBack = ((Number)((FunctionParameter)param).getValue()).intValue();
								intent.putExtra("upperOperandFunctionBarsBack", barsBack);
							}
						}
					}
				} 
			}
			// The operator sign and the abbreviation are written after both sides, and only on the
			// ComplexConditionPart path. getSign() must not be null here.
			intent.putExtra("operatorSign", complexCondition.getSign().getValue());
			intent.putExtra("abb", condition.getAbbreviation());
			return intent;
		} else if (condition instanceof PatternCondition) {
			intent.putExtra("isCondition", false);
			PatternCondition patterCondition = (PatternCondition)condition;
			intent.putExtra("patternName", patterCondition.getPattern());
			// The chart type is derived from whether the pattern has a study attached: with one
			// the extra is HA, otherwise OHLC.
			if (patterCondition.getStudy() != null)
				intent.putExtra("patternChartType", ChartOutputSeriesType.HA.toString());
			else
				intent.putExtra("patternChartType", ChartOutputSeriesType.OHLC.toString());			
			int fromBar = patterCondition.getFromBar();
			int barsBack = patterCondition.getBarsBack();
			intent.putExtra("patternFromBar", fromBar);
			intent.putExtra("patternBarsBack", barsBack);			
			intent.putExtra("timescale", patterCondition.getTimeScale());
			intent.putExtra("abb", condition.getAbbreviation());
		}
		// Reached for a PatternCondition and for any other ScriptedStudy; the second case returns
		// the intent with no extras added.
		return intent;
	}

	/**
	 * Builds a study info for the Heikin Ashi study from the property singleton. It collects the
	 * index of each input series property in array order and combines them with the fixed study
	 * code, an empty list and a null last argument. The result does not depend on the arguments.
	 */
	public static StudyConditionInfo createHeikinAshiStudy(int studyId, String studyCode) {
		List studySeriesIndices = new ArrayList();
		InputSeriesProperty[] inputSeriesProperties = HeikinAshiProperty.getInstance().getInputSeriesProperties();
		for (int i = 0; i < inputSeriesProperties.length; i++) {
			studySeriesIndices.add(inputSeriesProperties[i].getIndex());
		}
		StudyConditionInfo studyCondInfo = new StudyConditionInfo(HeikinAshiProperty.STUDY_CODE, new ArrayList(), studySeriesIndices, null);
		return studyCondInfo;
	}

	/**
	 * Collects getBarsBack of every StudyOffsetAlert operand, one entry per operand. The order is
	 * each condition's left side, then its right side or, for a band, upper then lower.
	 * Non-ComplexConditionPart entries are skipped. For example, left study barsBack 5 with a band
	 * whose upper is a study at 3 and whose lower is a number gives [5, 3].
	 */
	public static List collectStudyBarsBack(List scriptedStudies) {
		List barsBack = new ArrayList();
		for (int i = 0; i < scriptedStudies.size(); i++) {
			if (scriptedStudies.get(i) instanceof ComplexConditionPart) {
				ComplexConditionPart condition = (ComplexConditionPart)scriptedStudies.get(i);
				ConditionOperand leftSide = condition.getLeftSide();
				ConditionOperand rightSide = condition.getRightSide();
				if (leftSide instanceof StudyOffsetAlert) {
					barsBack.add(((StudyOffsetAlert)leftSide).getBarsBack());
				}
				// The right side is either a study or a band, never both, so else-if checks the
				// band only when the right side is not a study.
				if (rightSide instanceof StudyOffsetAlert) {
					barsBack.add(((StudyOffsetAlert)rightSide).getBarsBack());
				} else if (rightSide instanceof BandIndicator) {
					BandIndicator bandIndicator = (BandIndicator)rightSide;
					ConditionOperand upper = bandIndicator.getUpper();
					ConditionOperand lower = bandIndicator.getLower();
					if (upper instanceof StudyOffsetAlert) {
						barsBack.add(((StudyOffsetAlert)upper).getBarsBack());
					}
					if (lower instanceof StudyOffsetAlert) {
						barsBack.add(((StudyOffsetAlert)lower).getBarsBack());
					}
				}
			}			
		}
		return barsBack;
	}

	/**
	 * Same walk as collectStudyBarsBack but for ChartOperand operands. It returns an empty list
	 * when no condition uses a chart series.
	 */
	public static List collectChartBarsBack(List scriptedStudies) {
		List barsBack = new ArrayList();
		for (int i = 0; i < scriptedStudies.size(); i++) {
			if (scriptedStudies.get(i) instanceof ComplexConditionPart) {
				ComplexConditionPart condition = (ComplexConditionPart)scriptedStudies.get(i);
				ConditionOperand leftSide = condition.getLeftSide();
				ConditionOperand rightSide = condition.getRightSide();
				if (leftSide instanceof ChartOperand) {
					barsBack.add(((ChartOperand)leftSide).getBarsBack());
				}
				if (rightSide instanceof ChartOperand) {
					barsBack.add(((ChartOperand)rightSide).getBarsBack());
				} else if (rightSide instanceof BandIndicator) {
					BandIndicator bandIndicator = (BandIndicator)rightSide;
					ConditionOperand upper = bandIndicator.getUpper();
					ConditionOperand lower = bandIndicator.getLower();
					if (upper instanceof ChartOperand) {
						barsBack.add(((ChartOperand)upper).getBarsBack());
					}
					if (lower instanceof ChartOperand) {
						barsBack.add(((ChartOperand)lower).getBarsBack());
					}
				}
			}			
		}
		return barsBack;
	}

	/**
	 * Builds the two-line execution summary. The first line holds a fixed prefix and the trigger
	 * text, which for bar-based triggers includes the localized timescale. The second line holds
	 * the rearm text for the contact.
	 */
	public static String describeExecution(ExecutionType executionType, long timescale, int contactId) {
		StringBuilder detailedDescription = new StringBuilder();
		detailedDescription.append(AbstractBaseApplication.resources.getString(StringRes.p8) + " ");
		// The timescale label is found by a resource name built from the number, for example
		// timescale 60 looks up alert_timescale_60. Android's getIdentifier returns 0 when no such
		// string exists, and getString(0) then throws, but only on the two bar-based branches that
		// use the label.
		int localizedTimescaleId = AbstractBaseApplication.resources.getIdentifier("alert_timescale_" + timescale, "string", AbstractBaseApplication.instance.getPackageName());
		// There is no default case, so an execution type other than these three adds nothing after
		// the prefix.
		switch (executionType) {
		case ON_EACH_UPDATE:
			detailedDescription.append(AbstractBaseApplication.resources.getString(StringRes.ce));
			break;
		case ON_BAR_OPEN:
			detailedDescription.append(AbstractBaseApplication.resources.getString(StringRes.k1) + 
					" (" + AbstractBaseApplication.resources.getString(localizedTimescaleId) + ").");
			break;
		case ON_BAR_CLOSE:
			detailedDescription.append(AbstractBaseApplication.resources.getString(StringRes.x3) + " " + 
					AbstractBaseApplication.resources.getString(localizedTimescaleId) + " " + AbstractBaseApplication.resources.getString(StringRes.u3) + ".");
		}
		detailedDescription.append('\n');
		
		// Contact id 0 and a contact without a rearm period both produce the same StringRes.Qg
		// sentence. Only a contact with a rearm period gets the count and frequency type.
		if (contactId == 0) {					
			detailedDescription.append(AbstractBaseApplication.resources.getString(StringRes.Qg) + ".");
		}
		else {
			AlertContactUtils.RearmPeriod rearmPeriod = AlertContactUtils.rearmPeriodOf(contactId);
			if (rearmPeriod == null) {
				detailedDescription.append(AbstractBaseApplication.resources.getString(StringRes.Qg) + ".");
			}
			else {
				detailedDescription.append(AbstractBaseApplication.resources.getString(StringRes.Lf) + " " + rearmPeriod.getCount() + " " + rearmPeriod.getFrequencyType().toString() + ".");
			}
		}		
		return detailedDescription.toString();
	}

	/**
	 * Collects getFromBar of study operands in exactly the same traversal order as
	 * collectStudyBarsBack. Position i in the two lists therefore refers to the same operand, so
	 * the lists can be read in pairs.
	 */
	public static List collectStudyFromBars(List scriptedStudies) {
		List fromBars = new ArrayList();
		for (int i = 0; i < scriptedStudies.size(); i++) {
			if (scriptedStudies.get(i) instanceof ComplexConditionPart) {
				ComplexConditionPart condition = (ComplexConditionPart)scriptedStudies.get(i);
				ConditionOperand leftSide = condition.getLeftSide();
				ConditionOperand rightSide = condition.getRightSide();
				if (leftSide instanceof StudyOffsetAlert) {
					fromBars.add(((StudyOffsetAlert)leftSide).getFromBar());
				}
				if (rightSide instanceof StudyOffsetAlert) {
					fromBars.add(((StudyOffsetAlert)rightSide).getFromBar());
				} else if (rightSide instanceof BandIndicator) {
					BandIndicator bandIndicator = (BandIndicator)rightSide;
					ConditionOperand upper = bandIndicator.getUpper();
					ConditionOperand lower = bandIndicator.getLower();
					if (upper instanceof StudyOffsetAlert) {
						fromBars.add(((StudyOffsetAlert)upper).getFromBar());
					}
					if (lower instanceof StudyOffsetAlert) {
						fromBars.add(((StudyOffsetAlert)lower).getFromBar());
					}
				}
			}			
		}
		return fromBars;
	}

	/**
	 * Chart counterpart of collectStudyFromBars. It follows the same order as
	 * collectChartBarsBack, so the two lists line up entry by entry.
	 */
	public static List collectChartFromBars(List scriptedStudies) {
		List fromBars = new ArrayList();
		for (int i = 0; i < scriptedStudies.size(); i++) {
			if (scriptedStudies.get(i) instanceof ComplexConditionPart) {
				ComplexConditionPart condition = (ComplexConditionPart)scriptedStudies.get(i);
				ConditionOperand leftSide = condition.getLeftSide();
				ConditionOperand rightSide = condition.getRightSide();
				if (leftSide instanceof ChartOperand) {
					fromBars.add(((ChartOperand)leftSide).getFromBar());
				}
				if (rightSide instanceof ChartOperand) {
					fromBars.add(((ChartOperand)rightSide).getFromBar());
				} else if (rightSide instanceof BandIndicator) {
					BandIndicator bandIndicator = (BandIndicator)rightSide;
					ConditionOperand upper = bandIndicator.getUpper();
					ConditionOperand lower = bandIndicator.getLower();
					if (upper instanceof ChartOperand) {
						fromBars.add(((ChartOperand)upper).getFromBar());
					}
					if (lower instanceof ChartOperand) {
						fromBars.add(((ChartOperand)lower).getFromBar());
					}
				}
			}			
		}
		return fromBars;
	}

	/**
	 * Builds the two-line notification summary: a labelled alert name, then a labelled
	 * comma-separated contact list. Each contact is rendered as its email when its contact field
	 * is EMAIL_ADDRESS and as its device name otherwise. For example, an email contact a and a
	 * device contact B give "a, B".
	 */
	public static String buildNotificationSummary(String alertName, List contactList) {
		StringBuilder shortDescription = new StringBuilder();
		shortDescription.append(AbstractBaseApplication.resources.getString(StringRes.Cj) + ": ");
		shortDescription.append(alertName + '\n');
		shortDescription.append(AbstractBaseApplication.resources.getString(StringRes.X1) + ": ");
		// A null list leaves the contact label with nothing after it. An empty list does the same,
		// because the first-item block is skipped and the loop starting at 1 does not run.
		if (contactList != null) {
			if (contactList.size() > 0) {
				if (((AlertContact)contactList.get(0)).getContactField() == ContactFields.EMAIL_ADDRESS) {
					shortDescription.append(((AlertContact)contactList.get(0)).getEmail());
				} else {
					shortDescription.append(((AlertContact)contactList.get(0)).getDevice().getDeviceName());
				}
			}
			// The loop starts at 1 because the first contact was appended without a leading
			// separator. Each later contact is prefixed with ", ", which avoids a trailing comma.
			for (int i = 1; i < contactList.size(); i++) {
				if (((AlertContact)contactList.get(i)).getContactField() == ContactFields.EMAIL_ADDRESS) {
					shortDescription.append(", " + ((AlertContact)contactList.get(i)).getEmail());
				} else {
					shortDescription.append(", " + ((AlertContact)contactList.get(i)).getDevice().getDeviceName());
				}
			}
		}
		return shortDescription.toString();
	}

	/**
	 * Shows a non-cancelable progress dialog, then on a worker thread serializes the conditions
	 * into one ComplexAlertCondition and sends it as an alert template. The context must be an
	 * Activity, since the worker casts it to reach the application's event bus. The dialog is
	 * dismissed on the main thread either after sending or when the running flag is found false.
	 */
	public static void saveAlertInBackground(final boolean enabled, final String templateName, final Context context, QuoteItem currentQuote, final List conditions, final String selectedEmails, final ChartOutputSeriesType type) {
		final LoadingDialog builder = new LoadingDialog(context);
		builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
		builder.setMessage(AbstractBaseApplication.resources.getString(StringRes.Zg));
		builder.setCancelable(false);
		builder.setMessage(AbstractBaseApplication.resources.getString(StringRes.Zg));
		builder.show();
		// The serializing, the network send and the per-condition main-thread round trips all run
		// on this worker, so the UI thread only shows the dialogs and the final message.
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				UserAccount user = AppContext.getInstance().getUser();				
				new PreferenceStore(context, user);
				// Conditions are copied into a Vector one by one, each only after a completed
				// main-thread round trip. That copy is what gets serialized.
				final Vector scriptedStudies = new Vector();
				for (Iterator it = conditions.iterator(); it.hasNext(); ) {					
					ScriptedStudy condition = (ScriptedStudy)it.next();
					// A new lock per condition pairs exactly one posted Runnable with one wait.
					final Object lock = new Object();					
					setRunning(true);
					// wait for the main thread to handle a round trip before taking the next condition
					synchronized(lock){		
						AbstractBaseApplication.handler.post(
							new Runnable() {
								@Override
								public void run() {
									synchronized(lock){
										lock.notify();
									}								
								}							
							}
						);
						try {
							// If interrupted, the worker prints the trace and ends the run without
							// saving anything.
							lock.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
							return;
						}
					}
					// running was set true just before this round trip, so false here means it was
					// cleared while the worker waited. The worker then dismisses the progress
					// dialog and stops without sending.
					if (!getRunning()) {
						builder.dismiss();
						return;
					}
					scriptedStudies.add(condition);					
				}
				// The alert combines the collected conditions, the space-separated contact string
				// split into parts, a request derived from the current quote, and -1 as the last
				// argument.
				ComplexAlertCondition complex = new ComplexAlertCondition(scriptedStudies, AlertHelper.splitBySpace(selectedEmails), StudyUtils.requestFromSettings(currentQuote), -1);
				complex.setTemplateName(templateName);
				TimestampedState toBePersisted = new TimestampedState();
				toBePersisted.setPayload(complex);
				// The condition is wrapped in a TimestampedState and serialized to a script
				// string, which is stored as the template details.
				String script = ConditionSerializer.serialize(toBePersisted, false);

				// A null chart output type is stored as ALL, so the template always carries a type
				// name.
				String type2 = (type == null ? ChartOutputSeriesType.ALL : type).toString();
				AlertTemplateInformation info = new AlertTemplateInformation(0, templateName, type2, "");
				AlertTemplateDetails details = new AlertTemplateDetails(0, script, 10, null);
				Callbackable callbackable = new Callbackable(info, details);
				callbackable.setEnabled(enabled);
				// The request carries the current user's id and the template. It is sent on the
				// application's event bus, which is reached through the Activity that context must
				// be.
				Alert.send(new AlertLoginRequest(AppContext.getInstance().getUser().getUserId(), callbackable), ((AbstractBaseApplication)((Activity)context).getApplication()).getAppSession().getEventBus()); 
				
				// The dialog and the message are UI work, so they are posted back to the main
				// thread. The message wraps the template name in double quotes between two
				// localized parts.
				AbstractBaseApplication.handler.post(
					new Runnable() {
						@Override
						public void run() {
							builder.dismiss();
							String part1 = context.getString(StringRes.bh) + " ";
							String part2 = "\"" + templateName + "\" ";
							String part3 = context.getString(StringRes.fn);
							AppUtils.showTitledMessage(context, AbstractBaseApplication.resources.getString(StringRes.O2), part1 + part2 + part3);
						}				
					}
				);
			}
		});
		// The flag is cleared before the worker starts. Each loop iteration sets it again before
		// waiting, so it ends up true for every condition check unless it is cleared during a
		// wait.
		running = false;		
		t.start();
	}

	/**
	 * Counts study, pattern and function operands across the conditions and logs them with the
	 * condition count and the given timescale as an alert_script event. Every entry that is not a
	 * PatternCondition is cast to ComplexConditionPart, so any other ScriptedStudy throws
	 * ClassCastException.
	 */
	public static void logConditionStats(List conditions, long defaultTimescale) {
		HashMap paramsMapForStats = new HashMap();		
		int studyOperands = 0;
		int patternOperands = 0;
		int functionOperands = 0;
		for (int i = 0; i < conditions.size(); i++) {
			ScriptedStudy condition = (ScriptedStudy)conditions.get(i);
			
			if (condition instanceof PatternCondition) {
				patternOperands++;
			} else {
				ComplexConditionPart complexCondition = (ComplexConditionPart)condition;
				ConditionOperand leftSide = complexCondition.getLeftSide();
				ConditionOperand rightSide = complexCondition.getRightSide();
			
				// Left and right sides are counted independently, so a condition with studies on
				// both sides adds 2. For example, one such condition plus one pattern logs
				// studies=2, patterns=1, condition_count=2.
				if (leftSide instanceof StudyOffsetAlert) {
					studyOperands++;
				}
				if (leftSide instanceof FunctionCondition) {
					functionOperands++;
				}
				if (rightSide instanceof StudyOffsetAlert) {
					studyOperands++;
				}
				if (rightSide instanceof FunctionCondition) {
					functionOperands++;
				}
				// Band bounds are counted like sides. A band with a study upper and a function
				// lower adds 1 to studies and 1 to functions.
				if (rightSide instanceof BandIndicator) {
					BandIndicator bandIndicator = (BandIndicator)rightSide;
					ConditionOperand upper = bandIndicator.getUpper();
					ConditionOperand lower = bandIndicator.getLower();
					if (upper instanceof StudyOffsetAlert) {
						studyOperands++;
					}
					if (upper instanceof FunctionCondition) {
						functionOperands++;
					}
					if (lower instanceof StudyOffsetAlert) {
						studyOperands++;
					}
					if (lower instanceof FunctionCondition) {
						functionOperands++;
					}
				}
			}
		}
		// All counts are converted to strings because the event parameters are a map of string
		// values.
		paramsMapForStats.put("studies", Integer.toString(studyOperands));
		paramsMapForStats.put("patterns", Integer.toString(patternOperands));
		paramsMapForStats.put("functions", Integer.toString(functionOperands));
		paramsMapForStats.put("condition_count", Integer.toString(conditions.size()));
		paramsMapForStats.put("default_timescale", Long.toString(defaultTimescale));
		AbstractBaseApplication.logEvent("alert_script", paramsMapForStats); 	
	}

	/**
	 * Shows a read-only list of the preference store's settings, one row per setting's toString.
	 * It returns without showing anything when there are no settings. The dialog title depends on
	 * the value of the last setting.
	 */
	public static void showConditionListDialog(final Context mContext, ViewGroup mRootView, LayoutInflater inflater, QuoteItem currentQuote, List conditions, String chartName) {
		final ThemedAlertDialog builder = new ThemedAlertDialog(mContext);
		View container = inflater.inflate(LayoutIds.y0, mRootView, false);
		ListView listView = (ListView) container.findViewById(ViewIds.e8);
		final List settings = ((BaseActivity)mContext).getAppInstance().getAppSession().getPreferenceStore().getAll();
		if (settings == null || settings.isEmpty())
			return;
		final String[] conditionsDescriptions = new String[settings.size()];
		int i;
		for (i = 0; i < settings.size(); i++) {
			Setting setting = (Setting)settings.get(i);
			conditionsDescriptions[i] = (setting).toString();
		}
		
		// The adapter disables every row, so the list displays the settings but rows react to no
		// clicks. getView only recolours the row text to the app's text colour.
		listView.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_list_item_1, android.R.id.text1, conditionsDescriptions) {
		    @Override
		    public boolean areAllItemsEnabled() {
		        return false;
		    }

		    @Override
		    public boolean isEnabled(int position) {
		        return false;
		    }
		    
		    @Override
		    public View getView(int position, View convertView, ViewGroup parent) {
		    	View view = super.getView(position, convertView, parent);
				TextView textView = (TextView) view.findViewById(android.R.id.text1);
				textView.setTextColor(QuoteNavigator.getAppSettings().getTextColor());
				return view;
		    }
		});
		
		builder.setView(container, 0, 0, 0, 0);
		// The last setting decides the title: N0 when its value is true, O0 otherwise. The list is
		// known to be non-empty here because of the early return above.
		Setting setting = (Setting)settings.get(settings.size() - 1);
		if (setting.getValue() == true) {
			builder.setTitle(AbstractBaseApplication.resources.getString(StringRes.N0));
		} else {
			builder.setTitle(AbstractBaseApplication.resources.getString(StringRes.O0));
		}
		builder.setCancelable(true);
    	// The single positive button only cancels the dialog.
    	builder.setButton(DialogInterface.BUTTON_POSITIVE, AbstractBaseApplication.resources.getString(StringRes.Yd),
    			new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {	
						dialog.cancel();
					}
				});
		builder.show();
		
	}

	/**
	 * Asks for confirmation before saving under a name that already exists. Confirming starts
	 * saveAlertInBackground with the same arguments and closes this dialog; declining only closes
	 * it.
	 */
	public static void confirmOverwriteAlert(final boolean enabled, final String alertName, final Context context, final QuoteItem currentQuote, final List scriptedStudies, final String selectedEmails, final ChartOutputSeriesType type) {
		final ThemedAlertDialog confirmDialog = new ThemedAlertDialog(context);
		confirmDialog.setMessage(context.getString(StringRes.u6));
		confirmDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(StringRes.Dn),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {											
						// The save is started before the dialog is cancelled.
						// saveAlertInBackground shows its own progress dialog and returns at once,
						// since the work runs on its thread.
						saveAlertInBackground(enabled, alertName, context, currentQuote, scriptedStudies, selectedEmails, type);
						
						confirmDialog.cancel();
					}
				});
		confirmDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(StringRes.ed),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						confirmDialog.cancel();
					}
				});
		confirmDialog.show();		
	}

	/**
	 * Shows the save dialog, which has a name field and an enabled switch. On confirm it saves
	 * directly, or asks for confirmation first when the name equals defaultName. The lists,
	 * contacts and chart type are passed through unchanged to the save methods.
	 */
	public static void showSaveAlertDialog(final Context context, ViewGroup mRootView, LayoutInflater inflater, final QuoteItem currentQuote, final List scriptedStudies, final String selectedEmails, final ChartOutputSeriesType type, final String defaultName) {
	    LayoutInflater layoutInflater = inflater;
		final ThemedAlertDialog builder = new ThemedAlertDialog(context);
		View container = layoutInflater.inflate(LayoutIds.e2, mRootView, false);
		TextView textView = (TextView) container.findViewById(ViewIds.pe);
		textView.setTextColor(QuoteNavigator.getAppSettings().getTextColor());
		textView = (TextView) container.findViewById(ViewIds.Rc);
		textView.setTextColor(QuoteNavigator.getAppSettings().getTextColor());
		final HoloEditText alertNameEdit = (HoloEditText) container.findViewById(ViewIds.oe);
		// An existing alert's name is shown as the default. For a new alert the field holds the rj
		// string formatted with the current time in the pattern yyyyMMdd_HH:mm:ss.
		if (defaultName != null) {
			alertNameEdit.setText(defaultName);
		} else {
			alertNameEdit.setText(AbstractBaseApplication.resources.getString(StringRes.rj, new SimpleDateFormat("yyyyMMdd_HH:mm:ss").format(new Date())));
		}
		
		// The switch's checked state is read only when the positive button is pressed, and it
		// becomes the enabled flag of the saved template.
		final Switch mSwitch = (Switch) container.findViewById(ViewIds.df);
		mSwitch.setFocusable(true);
		mSwitch.setClickable(true);
		
		builder.setView(container, 0, 0, 0, 0);
		builder.setTitle(StringRes.Yg);
		builder.setCancelable(true);		
    	builder.setButton(DialogInterface.BUTTON_POSITIVE, AbstractBaseApplication.resources.getString(StringRes.Rg),
    			new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						boolean enabled = mSwitch.isChecked();
						String alertName = alertNameEdit.getText().toString();
												
						// Keeping the default name unchanged means overwriting the existing alert,
						// so that case goes through confirmOverwriteAlert. Any edited name saves
						// at once, and an empty name is not rejected here.
						if (defaultName != null && alertName.equals(defaultName)) {
							confirmOverwriteAlert(enabled, alertName, context, currentQuote, scriptedStudies, selectedEmails, type);
						} else {
							saveAlertInBackground(enabled, alertName, context, currentQuote, scriptedStudies, selectedEmails, type);
							
							dialog.cancel();
						}			
						// Statistics are logged with -100 as the timescale on both branches,
						// including when the overwrite is later declined.
						logConditionStats(scriptedStudies, -100);
					}
				});
    	builder.setButton(DialogInterface.BUTTON_NEGATIVE, AbstractBaseApplication.resources.getString(StringRes.X3),
    			new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		builder.show();
		
	}
				
	/**
	 * With this value, describeExecution takes its ON_EACH_UPDATE branch, which adds no timescale
	 * label.
	 */
	public static final ExecutionType defaultExecutionType = ExecutionType.ON_EACH_UPDATE;
}
