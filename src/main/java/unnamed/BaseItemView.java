package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A form row: the title on the left and the content view of the subclass beside it. Title and
 * content take getStartRatio and getEndRatio of the row's width.
 */
public abstract class BaseItemView extends LinearLayout {
    public final TextView titleView;
    public final View contentView;
    public String label;

    public BaseItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setWeightSum(1f);
        titleView = new TextView(context);
        titleView.setText(getTitle());
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, getStartRatio()));
        contentView = getContentView();
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, getEndRatio()));
    }

    /**
     * Builds the view shown beside the title; called once, from the constructor.
     */
    public abstract View getContentView();

    public String getTitle() {
        return null;
    }

    public float getStartRatio() {
        return 0.4f;
    }

    public float getEndRatio() {
        return 0.6f;
    }

    /**
     * The title set through setTitle; null until then.
     */
    public String getLabel() {
        return label;
    }

    public void setTitle(String title) {
        label = title;
        titleView.setText(title);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        titleView.setEnabled(enabled);
        contentView.setEnabled(enabled);
    }
}
