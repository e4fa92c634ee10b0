/*
 * Builds an action-sheet dialog whose whole view is assembled in code on each start: an optional
 * bold title with a divider, a caller-supplied content view, then a row or column of buttons, one
 * per item. All four parts sit in a RelativeLayout and are positioned by rules that refer to fixed
 * view ids (1 title, 4 divider, 2 content, 3 items). Callers must set the content provider and the
 * item list before the dialog starts. A button click hands its DialogRequest to that request's
 * callback, and the dialog closes unless the callback returns false.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.views.pagerindicator.IcsLinearLayout;

import java.util.List;

public class ActionSheetDialog extends Dialog {

    /**
     * Used both for the items container and for each button; it also picks the container width
     * when the container has no params of its own.
     */
    public int orientation = LinearLayout.HORIZONTAL;
    /**
     * Must be set before the dialog starts, because buildView calls createView on it without a
     * null check.
     */
    public ViewProvider contentProvider;
    public CharSequence title;
    /**
     * Must be non-null when the view is built, since its size is read; every element is cast to
     * DialogRequest, so any other type fails with a ClassCastException.
     */
    public List items;
    public final ChartStyle theme;

    public ActionSheetDialog(Context context, ChartStyle theme) {
        super(context, ThemeStyles.actionSheetDialog);
        this.theme = theme;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setContentProvider(ViewProvider contentProvider) {
        this.contentProvider = contentProvider;
    }

    public void setItems(List items) {
        this.items = items;
    }

    /**
     * Called from onStart, so a fresh view tree is built each time the dialog starts, and the
     * provider creates a new content view each time.
     */
    public final View buildView() {
        // A padding of 5 density-independent pixels converted to pixels; with a density of 2 this
        // gives 10 px.
        int horizontalPadding = (int) (5 * AbstractBaseApplication.density);

        Context context = getContext();

        RelativeLayout content = new RelativeLayout(context);

        // TITLE
        View titleView = null;
        View divider = null;
        if (title != null) {
            LayoutParams titleLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            // Aligns the title to the edges of the content view (id 2), which is added later.
            // RelativeLayout resolves rules at layout time, so adding the title first is fine.
            titleLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 2);
            titleLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 2);

            titleView = new TextView(context);
            ((TextView)titleView).setMaxLines(2);
            titleView.setBackgroundColor(theme.getFlags());
            ((TextView)titleView).setText(title);
            // Id 1 is what the divider's BELOW and ALIGN rules point to.
            titleView.setId(1);
            titleView.setPadding(horizontalPadding, titleView.getPaddingTop(),
                    horizontalPadding, titleView.getPaddingBottom());

            // Uses the application's bold typeface when one exists, otherwise the system default
            // bold.
            if (AbstractBaseApplication.getBoldTypeface() != null) {
                ((TextView)titleView).setTypeface(AbstractBaseApplication.getBoldTypeface());
            } else {
                ((TextView)titleView).setTypeface(Typeface.DEFAULT_BOLD);
            }

            content.addView(titleView, titleLayoutParams);

            divider = new View(context);
            divider.setBackgroundColor(ColorUtils.parseHexColor(theme.getColors().getFontSmallHex()));
            divider.setId(4);

            // The divider is one density-independent pixel high.
            LayoutParams dividerLayoutParams =
                    new LayoutParams(LayoutParams.MATCH_PARENT,
                            (int) (1 * AbstractBaseApplication.density));
            dividerLayoutParams.addRule(RelativeLayout.BELOW, titleView.getId());
            dividerLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, titleView.getId());
            dividerLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, titleView.getId());

            content.addView(divider, dividerLayoutParams);
        }

        // CONTENT
        View contentView = contentProvider.createView();
        contentView.setId(2);

        LayoutParams contentLayoutParams;
        // Copies the content view's own width and height when it has params, so its sizing is kept
        // and the rules are added to the copy.
        if (contentView.getLayoutParams() != null) {
            contentLayoutParams = new LayoutParams(contentView.getLayoutParams());
        } else {
            contentLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
        }

        // With no title there is no divider, and the content sits at the top of the layout.
        if (divider != null) {
            contentLayoutParams.addRule(RelativeLayout.BELOW, divider.getId());
        }

        content.addView(contentView, contentLayoutParams);

        // ITEMS
        IcsLinearLayout itemsLayout = ViewUtils.createItemsLayout(context, theme, items.size(), orientation);

        itemsLayout.setDividerPadding(0);
        itemsLayout.setPadding(0, 0, 0, 0);
        // Draws a divider before the first button and between buttons, but none after the last.
        itemsLayout.setShowDividers(IcsLinearLayout.SHOW_DIVIDER_BEGINNING |
                IcsLinearLayout.SHOW_DIVIDER_MIDDLE);
        itemsLayout.setOrientation(orientation);
        itemsLayout.setId(3);

        LayoutParams itemsLayoutParams;
        // Keeps any params the factory set; otherwise a horizontal row wraps its content and a
        // vertical column fills the width.
        if (itemsLayout.getLayoutParams() != null) {
            itemsLayoutParams = new LayoutParams(itemsLayout.getLayoutParams());
        } else {
            if (orientation == LinearLayout.HORIZONTAL) {
                itemsLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
            } else {
                itemsLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
            }
        }

        // Places the buttons below the content and matches their left and right edges to it.
        itemsLayoutParams.addRule(RelativeLayout.BELOW, contentView.getId());
        itemsLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, contentView.getId());
        itemsLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, contentView.getId());

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogRequest action = (DialogRequest) v.getTag();
                DialogCallback callback = action.callback;
                // The button's tag holds its DialogRequest. The dialog closes when there is no
                // callback or the callback returns true; returning false keeps it open.
                if  (callback == null || callback.onAction(action)) {
                    ActionSheetDialog.this.dismiss();
                }
            }
        };

        for (Object item : items) {
            DialogRequest action = (DialogRequest) item;
            View button = ViewUtils.createItemView(context, action.label, theme, orientation);
            // Tagging the button with its item lets one shared listener serve every button.
            button.setTag(item);
            button.setOnClickListener(clickListener);
            itemsLayout.addView(button);
        }

        content.addView(itemsLayout, itemsLayoutParams);

        // Applies 5 dp padding on all four sides of the content view, which replaces any padding
        // the provider set.
        contentView.setPadding(horizontalPadding, horizontalPadding, horizontalPadding,
                horizontalPadding);

        // Sets a minimum width of 300 dp. Because the title and the buttons align to the content's
        // edges, they are at least this wide too.
        contentView.setMinimumWidth((int)(300 * AbstractBaseApplication.density));

        return content;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view is rebuilt here, so a title or items set before the next show take effect.
        super.setContentView(buildView());
        super.setCanceledOnTouchOutside(true);

    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Kept for buildView, so a title only appears if it is set before the dialog starts.
        this.title = title;
    }

    @Override
    public void show() {
        Activity activity = getOwnerActivity();

        // Skips showing only when there is an owner activity and it is finishing or destroyed;
        // with no owner activity the dialog is shown.
        if (!(activity != null && (activity.isFinishing() || activity.isDestroyed()))) {
            super.show();
        }
    }
}
