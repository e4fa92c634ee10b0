/*
 * Holds integer constants: a few given as literals and the rest copied from same-named fields of
 * R.string. The class is abstract and declares nothing but these static finals, so it cannot be
 * instantiated directly.
 */
package unnamed;

public abstract class ResourceIds 
{ public static final int RESOURCE_ID = 2130968844;
  /**
   * Copies R.string.constant_id; whether this is a compile-time constant depends on how that field
   * is declared.
   */
  public static final int constant_id = R.string.constant_id;

  public static final int firstStringId = 2131951943;
  public static final int secondStringId = 2131951945;
  public static final int thirdStringId = 2131951948;
  public static final int fourthStringId = 2131951968;

  /**
   * Declared blank and assigned in the static block, so unlike the literal constants it is not a
   * compile-time constant: readers load it at run time after this class has initialized, and it
   * cannot be used where a constant expression is required, such as a switch case label.
   */
  public static final int COLOR_RESOURCE_ID;

  static {
    COLOR_RESOURCE_ID = 2131099790;
  }

  /**
   * These mirror R.string fields one to one under the same names; similar pairs such as
   * buyPosition and buy_position are separate fields with their own sources, so neither can stand
   * in for the other.
   */
  public static final int askLabel = R.string.askLabel;
  public static final int bidLabel = R.string.bidLabel;
  public static final int dateLabel = R.string.dateLabel;
  public static final int previousLabel = R.string.previousLabel;
  public static final int volumeLabel = R.string.volumeLabel;

  public static final int annotationName = R.string.annotationName;
  public static final int arrowName = R.string.arrowName;
  public static final int buy = R.string.buy;
  public static final int buyPosition = R.string.buyPosition;
  public static final int buy_position = R.string.buy_position;
  public static final int chart_loading = R.string.chart_loading;
  public static final int ellipseName = R.string.ellipseName;
  public static final int fiboArcsName = R.string.fiboArcsName;
  public static final int fiboExtensionsName = R.string.fiboExtensionsName;
  public static final int fiboFansName = R.string.fiboFansName;
  public static final int fiboRetracementsName = R.string.fiboRetracementsName;
  public static final int fiboTimezonesName = R.string.fiboTimezonesName;
  public static final int horizontalLineLabel = R.string.horizontalLineLabel;
  public static final int horizontalType0Suffix = R.string.horizontalType0Suffix;
  public static final int horizontalType11Label = R.string.horizontalType11Label;
  public static final int horizontalType1Suffix = R.string.horizontalType1Suffix;
  public static final int horizontalType3Label = R.string.horizontalType3Label;
  public static final int horizontalType4Label = R.string.horizontalType4Label;
  public static final int infoMessage = R.string.infoMessage;
  public static final int label_close = R.string.label_close;
  public static final int label_high = R.string.label_high;
  public static final int label_low = R.string.label_low;
  public static final int label_open = R.string.label_open;
  public static final int label_volume = R.string.label_volume;
  public static final int lineName = R.string.lineName;
  public static final int lineType0Label = R.string.lineType0Label;
  public static final int lineType11Label = R.string.lineType11Label;
  public static final int lineType1Label = R.string.lineType1Label;
  public static final int lineType3Label = R.string.lineType3Label;
  public static final int lineType4Label = R.string.lineType4Label;
  public static final int measureType11Label = R.string.measureType11Label;
  public static final int measureType3Label = R.string.measureType3Label;
  public static final int measureType4Label = R.string.measureType4Label;
  public static final int nearest_date_shown = R.string.nearest_date_shown;
  public static final int not_available = R.string.not_available;
  public static final int positiveButtonLabel = R.string.positiveButtonLabel;
  public static final int priceSeparator = R.string.priceSeparator;
  public static final int rectangleName = R.string.rectangleName;
  public static final int sell = R.string.sell;
  public static final int sellPosition = R.string.sellPosition;
  public static final int sell_position = R.string.sell_position;
  public static final int shapeType11Label = R.string.shapeType11Label;
  public static final int shapeType3Label = R.string.shapeType3Label;
  public static final int shapeType4Label = R.string.shapeType4Label;
  public static final int show_symbol_codes = R.string.show_symbol_codes;
  public static final int stop_loss = R.string.stop_loss;
  public static final int take_profit = R.string.take_profit;
  public static final int title = R.string.title;
  public static final int triangleName = R.string.triangleName;

  /**
   * Another literal compile-time constant, inlined into the classes that read it like the ones
   * near the top of the class.
   */
  public static final int LAYOUT_RES = 2131362535;
}
