/*
 * Builds themed pickers: a text-field drop-down from createDropDownView, and spinners whose
 * adapters choose an item layout from a SpinnerAlignment. createSpinner sets up a spinner's
 * adapter, optional tint and listeners, plus a touch handler that shows a modal MenuPopup of the
 * same items instead of the stock drop-down. Picking a popup entry calls setSelection. The adapter
 * reads the spinner's enabled state on each call, and setEnabled pushes that state to child views
 * already shown.
 */
package com.veldefen.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.DropDownAdapter;
import unnamed.IdResources;
import unnamed.LayoutResources;
import unnamed.MenuItem;
import unnamed.MenuPopup;
import unnamed.Styles;
import unnamed.ThemeUtils;

public class HoloSpinner extends Spinner {

    public Context context;

    /**
     * Selects the item layout in createAdapter. RIGHT, LARGE and the centred fallback use their
     * own text view ids; LEFT and CENTER_PADDING keep android.R.id.text1.
     */
    public enum SpinnerAlignment {
        LEFT,
        RIGHT,
        CENTER,
        CENTER_PADDING,
        LARGE
    }

    /**
     * Callback for createDropDownView, given the picked item's text and its index.
     */
    public interface ItemListener {
        void onItemPicked(String item, int position);
    }

    public HoloSpinner(Context context) {
        super(context, null, Styles.spinnerStyle);
        this.context = context;
    }

    public HoloSpinner(Context context, AttributeSet attrs) {
        super(context, attrs, Styles.spinnerStyle);
        this.context = context;
    }

    public HoloSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, Styles.spinnerStyle);
        this.context = context;
    }

    /**
     * Inflates the field under the drop-down theme and returns its root unattached.
     * highlightedPosition must be -1 or a valid index into items, because the posted initial
     * selection reads that index from the adapter. textColor tints the text, the end icon and the
     * adapter's items.
     */
    public static View createDropDownView(Context context, List<String> items, ItemListener listener, ViewGroup parent, int highlightedPosition, int bgColor, int textColor, boolean animateFirstOpen) {

        int themeId = Styles.dropDownTheme;
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(context, themeId));
        View rootView = inflater.inflate(LayoutResources.dropDownField, parent, false);
        TextInputLayout dropdownLayout = rootView.findViewById(IdResources.dropDownInputLayout);
        dropdownLayout.setEndIconTintList(ColorStateList.valueOf(textColor));

        AutoCompleteTextView editText = rootView.findViewById(IdResources.dropDownText);

        editText.setTextColor(textColor);

        // EditText background
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(bgColor);
        // The stroke uses the fill colour, so the 2 px border is invisible and only the 8 px
        // rounded corners shape the field.
        shape.setStroke(2, bgColor);
        shape.setCornerRadius(8);
        LayerDrawable border = new LayerDrawable(new Drawable[] { shape });
        editText.setBackground(border);

        DropDownAdapter adapter = new DropDownAdapter(context, LayoutResources.dropDownItem, IdResources.dropDownItemText,
                items, animateFirstOpen, highlightedPosition, bgColor, textColor, textColor);
        editText.setAdapter(adapter);
        // The listener hears first, then the adapter records the position so its highlight follows
        // the pick.
        editText.setOnItemClickListener((parent2, view, position, id) -> {
            if (listener != null) {
                listener.onItemPicked((String) parent2.getItemAtPosition(position), position);
            }
            if (adapter instanceof DropDownAdapter) {
                ((DropDownAdapter) adapter).setSelectedPosition(position);
            }
        });

        // Posted, so it runs after this method returns. Passing false to setText fills the field
        // without filtering the list. The listener also fires, so a preset position is reported
        // once, just like a click.
        if (highlightedPosition != -1) {
            editText.post(() -> {
                editText.setText((CharSequence) adapter.getItem(highlightedPosition), false);
                if (listener != null) {
                    listener.onItemPicked((String) adapter.getItem(highlightedPosition), highlightedPosition);
                }
            });
        }

        return rootView;
    }

    /**
     * Any alignment not matched below falls to the centred layout, and that includes CENTER and
     * null. spinner is read only for its enabled state.
     */
    public static ArrayAdapter createAdapter(List<String> chartStyles, SpinnerAlignment alignment, Context context, final
    View spinner, final int textColor) {
        int sizeLayout;
        int resId = android.R.id.text1;
        if (alignment == SpinnerAlignment.LEFT) {
            sizeLayout = LayoutResources.spinnerItemLeft;
        } else if (alignment == SpinnerAlignment.RIGHT) {
            sizeLayout = LayoutResources.spinnerItemRight;
            resId = IdResources.spinnerItemRightText;
        } else if (alignment == SpinnerAlignment.CENTER_PADDING) {
            sizeLayout = LayoutResources.spinnerItemCenterPadding;
        } else if (alignment == SpinnerAlignment.LARGE) {
            sizeLayout = LayoutResources.spinnerItemLarge;
            resId = IdResources.spinnerItemLargeText;
        } else {
            sizeLayout = LayoutResources.spinnerItemCenter;
            resId = IdResources.spinnerItemCenterText;
        }

        // A final copy lets the anonymous adapter capture it, since resId is reassigned above.
        final int textId = resId;

        return new ArrayAdapter(context, sizeLayout, resId, chartStyles) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                View v = super.getDropDownView(position, convertView, parent);
                TextView tv = v.findViewById(textId);
                // A textColor of 0 keeps the layout's own colour.
                tv.setText(getItem(position).toString());
                if (textColor != 0) {
                    tv.setTextColor(textColor);
                }
                return v;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Rows and isEnabled mirror the spinner's enabled state at call time, so a
                // disabled spinner shows and reports every item as disabled.
                view.setEnabled(spinner.isEnabled());
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                return spinner.isEnabled();
            }
        };
    }


    /**
     * Standard style, no tint, and textColor 0, which keeps the layout's text colour.
     */
    public static HoloSpinner create(Context context, List<String> items, AdapterView.OnItemSelectedListener selectedListener, HoloSpinner spinner, int selectedItem, SpinnerAlignment spinnerAlignment) {
        return createSpinner(context, items, selectedListener, spinner, selectedItem, spinnerAlignment, false, 0, 0);
    }

    public static HoloSpinner setup(Context context, List<String> items, AdapterView.OnItemSelectedListener selectedListener, HoloSpinner spinner, int selectedItem, SpinnerAlignment spinnerAlignment) {
        return create(context, items, selectedListener, spinner, selectedItem, spinnerAlignment);
    }

    /**
     * When spinner is null, a new one is made under the large or standard style. selectedItem -1
     * leaves the selection alone, and bgTint 0 skips tinting.
     */
    public static HoloSpinner createSpinner(final Context context, final List<String> chartStyles, final AdapterView.OnItemSelectedListener selectedListener, HoloSpinner spinner, final int selectedItem, final SpinnerAlignment spinnerAlignment, boolean largeStyle, int bgTint, int textColor) {

        if (spinner == null) {
            ContextThemeWrapper cw = largeStyle ? new ContextThemeWrapper(context, Styles.largeSpinnerStyle) : new ContextThemeWrapper(context, Styles.spinnerStyle);
            spinner = new HoloSpinner(cw);
        }

        final ArrayAdapter adapter = createAdapter(chartStyles, spinnerAlignment, context, spinner, textColor);

        if (bgTint != 0) {
            ViewCompat.setBackgroundTintList(spinner, ColorStateList.valueOf(bgTint));
            ViewCompat.setBackgroundTintMode(spinner, PorterDuff.Mode.SRC_IN);
        }

        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(selectedListener);
        // Needed because the parameter may be reassigned above, and the inner classes need a fixed
        // reference.
        final HoloSpinner target = spinner;
        spinner.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // A selection listener that also implements OnTouchListener sees every event
                // first; its return value is ignored.
                if (selectedListener instanceof OnTouchListener) {
                    ((OnTouchListener) selectedListener).onTouch(v, ev);
                }
                // Consuming DOWN and MOVE keeps the view's own touch handling from running, so the
                // stock drop-down never opens.
                if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setPressed(true);
                    return true;
                } else if (ev.getAction() == MotionEvent.ACTION_UP) {

                    v.setPressed(false);
                    // The list is rebuilt on every tap, and the entry matching the current
                    // selection is flagged. For items A, B, C with B selected, only the second
                    // entry is flagged, and tapping C calls setSelection(2).
                    ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();
                    int pos = 0;
                    for (Object chartStyle : chartStyles) {
                        String text = chartStyle.toString();
                        final int itemPos = pos;
                        menuItems.add(new MenuItem(text, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                target.setSelection(itemPos);
                            }
                        }, false, target.getSelectedItemPosition() == pos));
                        pos++;
                    }
                    MenuPopup popup = new MenuPopup(context, v);
                    popup.setModal(true);
                    popup.setItems(menuItems, 0);
                    popup.show();
                    return true;
                }
                // Other actions, such as CANCEL, are left unconsumed.
                return false;
            }
        });

        // The selection is applied 100 ms later on the host's handler.
        if (selectedItem != -1) {
            ThemeUtils.getHost(context).getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    target.setSelection(selectedItem);
                }
            }, 100L);
        }

        return spinner;
    }

    /**
     * With no adapter the baseline is a fixed 25 dp, which is 50 px at density 2.0.
     */
    @Override
    public int getBaseline() {
        if (getAdapter() == null) {
            return (int) (25 * getResources().getDisplayMetrics().density);
        }
        return super.getBaseline();
    }

    /**
     * Only rows already laid out are updated here; later rows take their state from the adapter's
     * getView.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

}
