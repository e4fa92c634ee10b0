/*
 * Builds a themed dropdown popup under an anchor view and turns MenuItem entries into item views
 * placed in a RelativeLayout grid. The constructor records the anchor bounds, inflates the base
 * layout and applies the palette. It also sets up dismissal on the menu key and on touches outside
 * the popup. measureWidth and measureItems size the popup from the item with the longest title,
 * and createItemView builds one item with its grid rules, check widgets and click behavior. showAt
 * measures the content, caps its height to the room left below the anchor and shows it as a
 * dropdown. inflateContentView must run before findView, which the constructor ensures.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldefen.ui.views.CheckableImageView;
import com.veldefen.ui.views.HoloCheckBox;

import java.util.List;

/**
 * The public fields hold the layout state shared by the measuring, item-building and showing
 * methods.
 */
public abstract class DropdownMenuPopup extends PopupWindow {
    /**
     * Set to 3 by the constructor. createItemView places item N below item N minus columnCount, so
     * with 3 columns item 5 sits below item 2.
     */
    public int columnCount;
    /**
     * When set, widths come from the anchor view, and items get the default item drawable on a
     * white item background (color int -1).
     */
    public boolean matchAnchorWidth;
    public Context context;

    public View contentView;

    /**
     * Stays WRAP_CONTENT until updateWidth stores a measured width.
     */
    public int contentWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int[] offsets = null;
    public int margin = 0;

    public float density;
    public Resources resources;

    public View anchorView;
    /**
     * The anchor's bounds in window coordinates, captured once in the constructor. It stays null
     * when no anchor is given.
     */
    public Rect anchorRect;

    public LayoutInflater inflater;

    public ThemeHost theme;
    public ChartStyle palette;
    public RelativeLayout menuContainer;
    public boolean fullWidth;
    public boolean rtl;

    public DropdownMenuPopup(Context context, View anchorView, int attrResId) {
        super(context);
        this.columnCount = 3;
        this.context = context;
        this.anchorView = anchorView;
        this.rtl = ThemeUtils.isRtl(context);
        resources = context.getResources();
        density = resources.getDisplayMetrics().density;

        if (anchorView != null) {
            int[] loc = new int[2];
            anchorView.getLocationInWindow(loc);
            anchorRect = new Rect(loc[0], loc[1], loc[0] + anchorView.getWidth(), loc[1] + anchorView.getHeight());
        }

        // Must come before the findView calls below, because findView searches contentView, which
        // this call assigns.
        inflateContentView(LayoutResources.POPUP_MENU);

        // createItemView uses this inflater for every item view.
        inflater = LayoutInflater.from(context);

        this.theme = ThemeUtils.getThemeHost(context);
        this.palette = this.theme.getDataSource();

        findView(IdResources.CONTENT_ROOT).setBackgroundColor(palette.getColors().getBackgroundColor());

        // Wrap content in both directions so the window takes the size of its content; showAt may
        // later replace the height.
        setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        menuContainer = (RelativeLayout) findView(IdResources.MENU_CONTAINER);

        setBackgroundDrawable(DrawableFactory.createLightingIconFor(palette));

        // Focus lets contentView receive key events, which the menu-key listener below needs.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        // Without focus in touch mode, the key listener would not get events after the user has
        // touched the screen.
        contentView.setFocusableInTouchMode(true);
        // The hardware menu key closes the popup
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Acting only on ACTION_UP handles each menu-key press once. Other keys return
                // false and pass through.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP && i == KeyEvent.KEYCODE_MENU) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        // A touch outside the popup closes it
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 4 is MotionEvent.ACTION_OUTSIDE, which is delivered because outside touches are
                // enabled. Returning true consumes it.
                if (motionEvent.getAction() == 4) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * mutate() keeps the tint from reaching other drawables that share state loaded from the same
     * resource. SRC_ATOP recolors only the opaque pixels, so the shape is kept. The same instance
     * is returned.
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        drawable.mutate();
        drawable.setAlpha(255);
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    public View findView(int i2) {
        return contentView.findViewById(i2);
    }

    /**
     * Writes the width into size[0] and the height into size[1]. An empty list gives -2, -2
     * (WRAP_CONTENT). The longest title is chosen by character count with a strict comparison, so
     * among equal lengths the first one wins: for "Filter" and then "Export", "Filter" is
     * measured.
     */
    public void measureItems(List<MenuItem> items, int[] size) {
        boolean hasCheckMark = false;
        if (items.size() == 0) {
            size[0] = -2;
            size[1] = -2;
        } else {
            // Measure the item with the longest title
            MenuItem longest = items.get(0);
            int longestLength = longest.getTitle().length();

            for (MenuItem item : items) {
                if (item.getTitle().length() > longestLength) {
                    longestLength = item.getTitle().length();
                    longest = item;
                }

                if (item.isCheckable() || item.isChecked()) {
                    hasCheckMark = true;
                }
            }

            // Id 0 and a null parent mean no grid rules are added; the view is built only to be
            // measured.
            View itemView = this.createItemView(longest, (ViewGroup) null, -2, 0, 0);
            if (itemView.getLayoutParams() == null) {
                itemView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
            }

            itemView.measure(-2, (int) ((float) 40 * this.density));
            size[0] = itemView.getMeasuredWidth();
            size[1] = itemView.getMeasuredHeight();
            // If any item is checkable or checked, the width becomes the icon width plus the title
            // width. The icon is set INVISIBLE (4) so it still takes up space.
            if (hasCheckMark) {
                View icon = itemView.findViewById(IdResources.ICON);
                icon.setVisibility(4);
                icon.measure(-2, -2);
                size[0] = icon.getMeasuredWidth();
                View title = itemView.findViewById(IdResources.TITLE);
                title.measure(-2, -2);
                size[0] += title.getMeasuredWidth();
            }

            // Replaces only the width; the measured height is kept.
            if (this.matchAnchorWidth) {
                size[0] = this.anchorView.getMeasuredWidth();
            }

        }
    }

    /**
     * Returns a pixel width, or -2 (WRAP_CONTENT) for a null or empty list. With matchAnchorWidth
     * set, the anchor's current width is returned without measuring.
     */
    public int measureWidth(List<MenuItem> items) {
        boolean hasCheckMark = false;
        int measuredWidth;
        if (items != null && items.size() != 0) {
            if (this.matchAnchorWidth) {
                return this.anchorView.getWidth();
            } else {
                MenuItem longest = items.get(0);
                int longestLength = longest.getTitle().length();

                for (MenuItem item : items) {
                    // Because of the +1 and >=, a later title of equal length replaces the earlier
                    // one. For "Sort" then "Edit", "Sort" sets 5, then "Edit" gives 5 >= 5, so
                    // "Edit" is measured. A shorter "Go" gives 3 >= 5 and is skipped.
                    if (item.getTitle().length() + 1 >= longestLength) {
                        longestLength = item.getTitle().length() + 1;
                        longest = item;
                    }

                    if (item.isCheckable() || item.isChecked()) {
                        hasCheckMark = true;
                    }
                }

                View itemView = this.createItemView(longest, (ViewGroup) null, -2, 0, 0);
                if (itemView.getLayoutParams() == null) {
                    itemView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
                }

                View child;
                // The check-mark case returns icon plus title width with no extra margin.
                if (hasCheckMark) {
                    child = itemView.findViewById(IdResources.ICON);
                    child.setVisibility(4);
                    child.measure(-2, -2);
                    measuredWidth = child.getMeasuredWidth();
                    child = itemView.findViewById(IdResources.TITLE);
                    child.measure(-2, -2);
                    return measuredWidth + child.getMeasuredWidth();
                } else {
                    // Leave a quarter of extra room around the title
                    itemView.measure(-2, -2);
                    // For example, a 120 px item returns 120 + 30 = 150.
                    measuredWidth = itemView.getMeasuredWidth();
                    return measuredWidth + measuredWidth / 4;
                }
            }
        } else {
            return -2;
        }
    }

    /**
     * Returns the last value stored by updateWidth, or WRAP_CONTENT before any call.
     */
    public int getContentWidth() {
        return this.contentWidth;
    }

    /**
     * Inflates the layout named by item.titleResId and fills in the title, colors, grid placement
     * and click handling. itemId becomes the view id and grid position starting at 1, where 0
     * means no placement rules. previousId is the left neighbour's id, or 0 when the item starts a
     * new row. Throws if the layout has no title TextView.
     */
    public View createItemView(final MenuItem item, ViewGroup parent, int width, int itemId, int previousId) {
        View itemView = this.inflater.inflate(item.titleResId, parent, false);
        final TextView titleView = (TextView) itemView.findViewById(IdResources.TITLE);
        if (titleView == null) {
            throw new RuntimeException("MenuItem layout must have a textview with id com.veldefen.R.id.text");
        } else {
            // Every item is at least 66 dp wide.
            itemView.setMinimumWidth((int) (this.density * 66.0F));
            if (this.theme.getRegularTypeface() != null) {
                titleView.setTypeface(this.theme.getRegularTypeface());
            }

            titleView.setText(item.getTitle());
            int gravity;
            // 5 is Gravity.RIGHT and 3 is Gravity.LEFT; both are combined with 16,
            // CENTER_VERTICAL.
            if (this.rtl) {
                gravity = 5;
            } else {
                gravity = 3;
            }

            titleView.setGravity(gravity | 16);
            // Expanded items act as section headers: 12 sp text with 12 dp left padding, and
            // further down the header color and a 20 dp height.
            if (item.expanded) {
                ThemeUtils.applyTextStyle(titleView, this.theme);
                titleView.setTextColor(this.palette.getColors().getTextColor());
                titleView.setTextSize(12.0F);
                titleView.setPadding((int) (this.density * 12.0F), 0, 0, 0);
            } else {
                titleView.setTextColor(this.palette.getColors().getTextColor());
            }

            View container = itemView.findViewById(IdResources.ITEM_CONTAINER);
            if (this.matchAnchorWidth) {
                container.setBackgroundDrawable(this.resources.getDrawable(DefaultDrawables.ITEM_BACKGROUND));
                itemView.setBackgroundColor(-1);
            } else {
                container.setBackgroundDrawable(ThemeUtils.createBackgroundDrawable(this.palette.getColors().getSelectorColor()));
            }

            if (item.expanded) {
                container.setBackgroundColor(this.palette.getColors().getHeaderColor());
            }

            // The cast requires RelativeLayout params. When none exist, a WRAP_CONTENT pair with a
            // 40 dp height is created.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                layoutParams.height = (int) (this.density * 40.0F);
            }

            // Items are laid out in a grid of columnCount columns, positioned by their view ids
            itemView.setId(itemId);
            // The item keeps a zero-based index derived from its view id.
            item.index = itemId - 1;
            // The first item is pinned to the parent's top (10) and left (9), and in RTL also to
            // its start (20).
            if (itemId == 1) {
                layoutParams.addRule(10);
                layoutParams.addRule(9);
                if (this.rtl) {
                    layoutParams.addRule(20);
                }
            } else if (itemId != 0) {
                // With columnCount 3, item 5 after item 4 is RIGHT_OF 4 (1), or END_OF 4 (17) in
                // RTL, and BELOW 2 (3). Item 4 starting a new row is below 1 and aligned to the
                // parent's left.
                if (previousId != 0) {
                    layoutParams.addRule(1, previousId);
                    if (this.rtl) {
                        layoutParams.addRule(17, previousId);
                    }

                    layoutParams.addRule(3, itemId - this.columnCount);
                } else {
                    layoutParams.addRule(3, itemId - this.columnCount);
                    if (this.rtl) {
                        layoutParams.addRule(20);
                    }

                    layoutParams.addRule(9);
                }
            }

            // A negative width such as WRAP_CONTENT keeps the params' own width, but the container
            // still receives the raw value below.
            if (width >= 0) {
                layoutParams.width = width;
            }

            itemView.setLayoutParams(layoutParams);
            container.getLayoutParams().width = width;
            if (item.expanded) {
                container.getLayoutParams().height = (int) (this.density * 20.0F);
                itemView.getLayoutParams().height = (int) (this.density * 20.0F);
            }

            // The group-uncheck loop in the click handler reads the MenuItem back from this tag.
            // The keyed tag carries the item's own tag.
            container.setTag(item);
            container.setTag(MenuItem.DEFAULT_ITEM_LAYOUT, item.getTag());
            View divider = itemView.findViewById(IdResources.DIVIDER);
            divider.getLayoutParams().height = (int) (this.density * 1.0F);
            // Only items with a click listener get click handling and check widgets; the others
            // become non-clickable.
            if (item.getClickListener() != null) {
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        HoloCheckBox mCompatCheckBox;
                        CheckableImageView mCheckedImageView;
                        // Three cases. A checked but non-checkable item shows a tinted check icon
                        // and dismisses. Any other non-checkable item just dismisses. A checkable
                        // item unchecks the rest of its group and then toggles its own icon and
                        // checkbox.
                        if (!item.isCheckable() && item.isChecked()) {

                            mCheckedImageView = (CheckableImageView) clicked.findViewById(IdResources.ICON);
                            mCheckedImageView.setVisibility(0);
                            mCheckedImageView.setImageResource(0);
                            mCheckedImageView.setImageDrawable(DropdownMenuPopup.tintDrawable(DropdownMenuPopup.this.context.getResources().getDrawable(DefaultDrawables.CHECK_ICON), DropdownMenuPopup.this.palette.getColors().getIconTintColor()));
                            dismiss();

                        } else if (!item.isCheckable()) {

                            dismiss();

                        } else {
                            // Uncheck the other items of the same group
                            int childIndex = 0;
                            for (int childCount = menuContainer.getChildCount(); childIndex < childCount; ++childIndex) {
                                View child = DropdownMenuPopup.this.menuContainer.getChildAt(childIndex);
                                View icon = child.findViewById(IdResources.ICON);
                                MenuItem groupItem = (MenuItem) child.findViewById(IdResources.ITEM_CONTAINER).getTag();
                                // Group -1 means no group, so nothing is unchecked. Comparing
                                // against the clicked row's icon leaves the clicked row out.
                                if (icon != clicked.findViewById(IdResources.ICON) && item.group != -1 && groupItem.group == item.group) {
                                    CheckableImageView groupIcon = (CheckableImageView) icon;
                                    groupIcon.setChecked(false);
                                    groupItem.setChecked(false);
                                    HoloCheckBox groupCheckBox = (HoloCheckBox) child.findViewById(IdResources.CHECKBOX);
                                    groupCheckBox.setChecked(false);
                                }
                            }

                            mCheckedImageView = (CheckableImageView) clicked.findViewById(IdResources.ICON);
                            mCheckedImageView.toggle();
                            // The checked state is set twice. The later value, from the checkbox,
                            // is the one that stays.
                            item.setChecked(mCheckedImageView.isChecked());

                            mCompatCheckBox = (HoloCheckBox) clicked.findViewById(IdResources.CHECKBOX);
                            mCompatCheckBox.toggle();
                            item.setChecked(mCompatCheckBox.isChecked());
                        }

                        // Runs last in every case, so the listener sees the updated checked state;
                        // in the first two cases the popup is already dismissed.
                        item.getClickListener().onClick(clicked);
                    }
                });
                // Sets the initial display with the same split as the click handler: a fixed check
                // icon, or a checkbox set to the item's state.
                if (!item.isCheckable() && item.isChecked()) {

                    CheckableImageView mCheckedImageView = (CheckableImageView) itemView.findViewById(IdResources.ICON);
                    mCheckedImageView.setVisibility(0);
                    mCheckedImageView.setImageDrawable(tintDrawable(context.getResources().getDrawable(DefaultDrawables.CHECK_ICON), palette.getColors().getIconTintColor()));

                } else {

                    if (item.isCheckable()) {
                        View checkBoxView = itemView.findViewById(IdResources.CHECKBOX);
                        HoloCheckBox mCompatCheckBox = (HoloCheckBox) checkBoxView;
                        mCompatCheckBox.setButtonTintList(ColorStateList.valueOf(palette.getDefaultColorValue()));
                        // The checkbox is neither focusable nor clickable, so taps reach the
                        // container's click listener instead.
                        checkBoxView.setFocusable(false);
                        checkBoxView.setClickable(false);
                        checkBoxView.setVisibility(0);
                        ((HoloCheckBox) checkBoxView).setChecked(item.isChecked());
                    }

                }
            } else {
                container.setClickable(false);
            }

            return itemView;
        }
    }

    /**
     * Assigns the contentView field and the popup content together, which findView depends on.
     */
    public final void inflateContentView(int layoutResId) {
        this.contentView = View.inflate(this.context, layoutResId, null);
        super.setContentView(this.contentView);
    }

    /**
     * Stores measureWidth's result so that getContentWidth can return it.
     */
    public void updateWidth(List<MenuItem> items) {
        this.contentWidth = this.measureWidth(items);
    }

    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    /**
     * view supplies the screen location, while anchorView supplies the bottom offset and is the
     * dropdown anchor. For example, with a 1920 px screen, view y 1500, anchor bottom 100, content
     * 400 and density 3: 2000 > 1920, so the height becomes 1920 - 100 - 1500 - 15 = 305 px.
     */
    public void showAt(View view, boolean animate) {
        this.contentView.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        this.contentView.measure(-2, -2);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Limit the popup height to the space left on screen
        if (this.contentView.getMeasuredHeight() + this.anchorView.getBottom() + location[1] > metrics.heightPixels) {
            // The height is applied to the window, the content and the content root, so all three
            // agree.
            int height = (int) ((float) (metrics.heightPixels - this.anchorView.getBottom() - location[1]) - 5.0F * this.density);
            this.setHeight(height);
            this.contentView.getLayoutParams().height = height;
            ((RelativeLayout.LayoutParams) this.findView(IdResources.CONTENT_ROOT).getLayoutParams()).height = height;
        }

        // In RTL the popup is shifted left by the anchor's width.
        if (ThemeUtils.isRtl(this.context)) {
            View anchor = this.anchorView;
            this.showAsDropDown(anchor, -anchor.getWidth(), 0);
        } else {
            this.showAsDropDown(this.anchorView);
        }

    }

    /**
     * Shows the popup at the anchor given to the constructor.
     */
    public void show(boolean animate) {
        this.showAt(this.anchorView, animate);
    }
}
