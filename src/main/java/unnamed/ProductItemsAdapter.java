package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.veldefen.ui.AbstractBaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The store products of one feature as rows of the subscription panel, cheapest first as they
 * come: title, and price per period. One row at a time is selected; its tag is the product id.
 * A product the user already holds (one of the active subscriptions) starts selected.
 */
public class ProductItemsAdapter {
    public final LinearLayout container;
    public final List<View> rows = new ArrayList<>();
    public View selected;

    public ProductItemsAdapter(LinearLayout container, HashMap<String, String> idDurationMap, List activeSubscriptions,
                               Activity activity, AbstractBaseApplication application, Feature feature, List products) {
        this.container = container;
        container.removeAllViews();
        for (Object item : products) {
            ArticleInfo product = (ArticleInfo) item;
            View row = View.inflate(activity, LayoutIds.purchaseOptionItem, null);
            row.setTag(product.getProductId());
            TextView name = row.findViewById(ViewIds.itemName);
            ViewUtils.applyTitleStyle(name);
            name.setText(product.title);
            TextView info = row.findViewById(ViewIds.itemInfo);
            ViewUtils.applyStyle(info);
            info.setText(BillingSubscriptionManager.subscriptionUtils.formatPricePerPeriod(product, idDurationMap, "1m"));
            row.findViewById(ViewIds.itemLayout).setOnClickListener(v -> select(row));
            row.findViewById(ViewIds.radioButton).setOnClickListener(v -> select(row));
            container.addView(row);
            rows.add(row);
            if (activeSubscriptions != null) {
                for (Object subs : activeSubscriptions) {
                    if (product.getProductId().equals(((Subscription) subs).getSubscriptionId())) {
                        select(row);
                    }
                }
            }
        }
    }

    public void select(View row) {
        selected = row;
        for (View each : rows) {
            ((RadioButton) each.findViewById(ViewIds.radioButton)).setChecked(each == row);
        }
    }

    /** The selected row, or null while none is. */
    public View selectedView() {
        return selected;
    }
}
