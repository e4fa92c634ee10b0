package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * Read-only row that shows the nominal volume of the order amount in the instrument's unit.
 */
public final class NominalVolumeInput implements PriceInput {
    public final NominalView view;
    public final String unit;
    public double value;

    public NominalVolumeInput(Context context, double value, String unit) {
        this.unit = unit;
        this.view = new NominalView(context);
        setLimitPrice(value);
    }

    /**
     * Shows the nominal volume, e.g. 200 with unit "EUR" as "200 EUR".
     */
    @Override
    public void setLimitPrice(double d) {
        this.value = d;
        ((TextView) this.view.contentView).setText(new DecimalFormat("#.########").format(d) + " " + (unit == null ? "" : unit));
    }

    @Override
    public void setAmount(double d) {
    }

    @Override
    public void setStopPrice(double d) {
    }

    @Override
    public void setChangeListener(VisibilityControl visibilityControl) {
        // The shown value is derived from the amount, so it is always valid.
        if (visibilityControl != null) {
            visibilityControl.setVisible(true);
        }
    }

    @Override
    public void setEnabled(boolean z) {
        this.view.setEnabled(z);
    }

    @Override
    public View getView() {
        return this.view;
    }

    public static final class NominalView extends BaseItemView {
        public NominalView(Context context) {
            super(context);
        }

        @Override
        public View getContentView() {
            return new TextView(getContext());
        }

        @Override
        public float getStartRatio() {
            return 0.25f;
        }

        @Override
        public float getEndRatio() {
            return 0.7f;
        }
    }
}
