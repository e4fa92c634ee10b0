/*
 * Item view that shows an editable GradusView with a small right-aligned label beneath it. Each
 * value the GradusView reports goes through updateLabel. updateLabel calls the onValueChanged
 * hook, then formats the label from that value, the scale factor held in value and the unit text.
 * Most setters forward to the GradusView under different names; setValue instead stores the scale
 * factor.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldefen.ui.views.GradusView;

import java.text.DecimalFormat;

public abstract class GradusItemView extends BaseItemView  implements VisibilityControl {

  /**
   * Replaced by each createLayout call. The forwarding setters use it, so they only work after the
   * content view has been built.
   */
  public GradusView gradusView;
  public double value;
  public String unit = "";
  public GradusItemView(Context context) {
    super(context);
  }
  /**
   * getContentView calls this every time, so each call builds a new layout and binds the label
   * listener to the new TextView.
   */
  public final View createLayout() {
    Context ctx = getContext();
    LinearLayout linearLayout = new LinearLayout(ctx);
    linearLayout.setOrientation(LinearLayout.VERTICAL);
    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    gradusView = new GradusView(ctx);
    gradusView.setLimitsEnabled(false);
    gradusView.setColorListener(this);

    linearLayout.addView(gradusView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    TextView textView = new TextView(ctx);
    textView.setId(View.generateViewId());
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    int paddingRight = (int) getResources().getDimension(Dimens.labelRightMargin);
    params.rightMargin = paddingRight;
    linearLayout.addView(textView, params);
    if (ViewUtils.isRtl()) {
      gradusView.setGravity(Gravity.END);
      textView.setGravity(Gravity.END);
    } else {
      gradusView.setGravity(Gravity.RIGHT);
      textView.setGravity(Gravity.RIGHT);
    }

    // The lambda captures this layout's TextView, so updates go to the label created alongside
    // this GradusView.
    gradusView.setListener(value2 -> {
      updateLabel(textView, value2);
    });
    return linearLayout;
  }
  public void refresh() {
    gradusView.lockEditing();
  }
  public int getContentWidth() {
    return gradusView.getMeasuredWidth();
  }
  public double getGradusValue() {
    return gradusView.getValue();
  }
  public boolean isDragging() {
    return gradusView.isValid();
  };
  /**
   * Example with value 100 and unit "%": 0.257 becomes 25.7, truncated to "25 %". With value 0 or
   * 1, the raw number is shown with up to eight decimals, so 0.5 gives "0.5 %".
   */
  public final void updateLabel(TextView textView, double value2) {
    onValueChanged(value2);
    DecimalFormat df = null;
    // a scale factor other than 0 or 1 shows the scaled value as a whole number
    if (value != 0.0D && value != 1.0D) {
      textView.setText(String.format("%s", ((int)(value2 * value)) + " " + unit));
    } else {
      df = new DecimalFormat("#.########");
      textView.setText(df.format(value2) + " " + unit);
    }
  }
  public void onValueChanged(double value) {
  }
  public void setUnit(String unit) { this.unit = unit; }
  @Override
  public void setVisible(boolean z) {
  }
  public void setText(String title) { gradusView.setDisplayText(title); }
  public void setMinimum(double value) { gradusView.showValue(value); }
  public void setDecimals(int decimals) { gradusView.setDecimals(decimals); }
  public void setStyle(int style) { gradusView.setEditMinWidth(style); }
  /**
   * Stores the label's scale factor only; the GradusView's own value is not changed.
   */
  public void setValue(double value) { this.value = value; }
  public void setMaximum(double value) { gradusView.setMaxValue(value); }
  public void setStep(double minValue) {
    gradusView.setMinValue(minValue);

  }
  public void setOffset(double step) { gradusView.setStep(step); }
  @Override
  public View getContentView() {
    return createLayout();
  }
}
