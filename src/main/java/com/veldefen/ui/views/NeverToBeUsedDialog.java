/*
 * An abstract dialog whose setters only record title, icon, message, custom view, list adapter and
 * buttons. onStart builds the whole content from those fields through createView. buildView fills
 * in the header and content using a ChartStyle from the theme host, and createView then appends a
 * button bar laid out in buttonOrder. Button and list clicks decide whether to dismiss from the
 * list's choice mode and from shouldDismiss, which subclasses may override. show skips dialogs
 * whose activity is finishing or destroyed.
 */
package com.veldefen.ui.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldefen.ui.views.pagerindicator.IcsLinearLayout;

import java.util.HashMap;

import unnamed.ChartStyle;
import unnamed.ColorResources;
import unnamed.DefaultDrawables;
import unnamed.IdResources;
import unnamed.LayoutResources;
import unnamed.StringResources;
import unnamed.Styles;
import unnamed.ThemeHost;
import unnamed.ThemeUtils;
import unnamed.ThemedArrayAdapter;

public abstract class NeverToBeUsedDialog extends Dialog {
    /**
     * Taken from the host; buildView substitutes a fixed palette when this is null.
     */
    public ChartStyle chartStyle;

    public LinearLayout contentLayout;
    public CharSequence title;
    public Context context;
    /**
     * Applied in onStart, because the setCancelable override only records it.
     */
    public boolean cancelable = true;
    public int titleResId = 0;
    public Drawable icon;
    public int iconResId = 0;
    public CharSequence message;
    public View customView;
    public BaseAdapter adapter;
    public Drawable closeIcon;
    /**
     * -1 means no row is checked.
     */
    public int checkedPosition = -1;

    public DialogInterface.OnClickListener itemListener;

    public enum ButtonOrder {
        FIRST_POSITIVE,
        FIRST_NEGATIVE
    }

    public View.OnClickListener closeListener;
    public class ButtonEntry {
        public CharSequence text;
        public DialogInterface.OnClickListener listener;
        public int id;
        public boolean enabled = true;

        public ButtonEntry(int id, CharSequence text, DialogInterface.OnClickListener listener) {
            this.id = id;
            this.text = text;
            this.listener = listener;
        }
    }

    /**
     * Keyed by the DialogInterface button constants. Putting the same key again replaces the
     * entry.
     */
    public HashMap<Integer, ButtonEntry> buttons = new HashMap<Integer, ButtonEntry>();

    public ButtonOrder buttonOrder = ButtonOrder.FIRST_POSITIVE;


    public NeverToBeUsedDialog(Context context) {
        super(context);
        this.context = context;
        // Must run before any content is set; the content comes later, in onStart.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.chartStyle = ThemeUtils.getHost(context).getDataSource();
    }

    @Override
    public void setTitle(CharSequence title) {
        // title takes precedence over titleResId in buildView.
        this.title = title;
    }

    @Override
    public void setTitle(int resId) {
        this.titleResId = resId;
    }

    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        putButton(whichButton, text, listener);
    }

    /**
     * FIRST_POSITIVE lays out positive, negative, neutral; FIRST_NEGATIVE lays out negative,
     * neutral, positive. Missing entries are skipped, and each button present gets weight 1.
     * Entries under other keys count toward the size passed to createLayout but get no view.
     */
    public IcsLinearLayout createButtonLayout() {

        IcsLinearLayout buttonsLayout = ThemeUtils.createLayout(this.context, this.chartStyle, buttons.size());
        buttonsLayout.setId(IdResources.buttonBar);
        ButtonEntry entry;

        switch (buttonOrder) {
            case FIRST_POSITIVE:
                if ((entry = buttons.get(DialogInterface.BUTTON_POSITIVE)) != null) {
                    buttonsLayout.addView(createButton(entry), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f ));
                }
                if ((entry = buttons.get(DialogInterface.BUTTON_NEGATIVE)) != null) {
                    buttonsLayout.addView(createButton(entry), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f ));
                }
                if ((entry = buttons.get(DialogInterface.BUTTON_NEUTRAL)) != null) {
                    buttonsLayout.addView(createButton(entry), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f ));
                }
                break;
            case FIRST_NEGATIVE:
                if ((entry = buttons.get(DialogInterface.BUTTON_NEGATIVE)) != null) {
                    buttonsLayout.addView(createButton(entry), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f ));
                }
                if ((entry = buttons.get(DialogInterface.BUTTON_NEUTRAL)) != null) {
                    buttonsLayout.addView(createButton(entry), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f ));
                }
                if ((entry = buttons.get(DialogInterface.BUTTON_POSITIVE)) != null) {
                    buttonsLayout.addView(createButton(entry), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f ));
                }
                break;
        }

        return buttonsLayout;
    }

    public ViewGroup buildView() {

        // The fallback style is created only here, so later builds reuse it.
        if (this.chartStyle == null) {
            chartStyle = new ChartStyle("Black", "Dark",
                    Color.parseColor("#0E0E0E"),
                    Color.parseColor("#FFFFFF"),
                    Color.parseColor("#141414"),
                    Color.parseColor("#171717"),
                    Color.parseColor("#eeeeee"),
                    Color.parseColor("#aaaaaa"));
        }

        contentLayout = (LinearLayout)View.inflate(this.context, LayoutResources.customDialog, null);
        contentLayout.setBackgroundColor(chartStyle.getColors().getBackgroundColor());

        ThemeHost themeHost = ThemeUtils.getHost(this.context);

        // The header shows if any title, icon or close icon is set; otherwise the whole title
        // layout is hidden.
        if (this.title != null || this.titleResId != 0 || this.icon != null || this.iconResId != 0 ||  closeIcon != null) {

            View headerLayout = contentLayout.findViewById(IdResources.titleDivider);
            headerLayout.setBackgroundColor(chartStyle.getColors().getDividerColor());
            headerLayout.setVisibility(View.VISIBLE);

            TextView textView = contentLayout.findViewById(IdResources.titleText);
            textView.setTextColor(this.chartStyle.getCountsIndex());
            // Bold is replaced below when the host supplies a regular typeface.
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            if (this.title != null) {
                textView.setText(this.title);
            } else if (titleResId != 0) {
                textView.setText(titleResId);
            } else  {
                // when title or titleId is not found.
                textView.setText(StringResources.defaultTitle);
            }

            if (themeHost.getRegularTypeface() != null) {
                textView.setTypeface(themeHost.getRegularTypeface());
            }

            ImageView iconContainer = contentLayout.findViewById(IdResources.titleIcon);
            ImageView closeContainer = contentLayout.findViewById(IdResources.closeButton);

            if (this.icon != null) {
                iconContainer.setImageDrawable(this.icon);
            }
            // Set after the drawable, so a resource id wins when both are given.
            if (this.iconResId != 0) {
                iconContainer.setImageResource(this.iconResId);
            }

            if (this.closeIcon != null) {
                closeContainer.setImageDrawable(this.closeIcon);

                // The close listener is attached only when a close icon is set.
                if (this.closeListener != null) {
                    closeContainer.setOnClickListener(this.closeListener);
                }
            }
        } else {
            View tmp = contentLayout.findViewById(IdResources.titleLayout);
            tmp.setVisibility(View.GONE);
        }

        // The content area is styled only when a message, custom view or adapter exists; without a
        // message, its container is hidden.
        if (this.message != null || this.customView != null || this.adapter != null) {
            RelativeLayout contentArea = contentLayout.findViewById(IdResources.contentArea);
            contentArea.setBackgroundColor(chartStyle.getFlags());

            if (this.message != null) {
                TextView textView = contentArea.findViewById(IdResources.messageText);

                textView.setTextColor(chartStyle.getCountsIndex());

                textView.setText(this.message);
                if (themeHost.getRegularTypeface() != null) {
                    textView.setTypeface(themeHost.getRegularTypeface());
                }

            } else {
                View tmp = contentLayout.findViewById(IdResources.messageContainer);
                tmp.setVisibility(View.GONE);
            }
            if (customView != null) {
                // A view that already has a parent would throw IllegalStateException on addView,
                // so it is detached first.
                if (customView.getParent() != null) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                contentArea.addView(customView);
            }

            if (adapter != null) {
                final ListView listView = contentArea.findViewById(IdResources.dialogList);
                listView.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));

                if (checkedPosition != -1) {
                    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    listView.setItemChecked(checkedPosition, true);
                }

                Resources resources = context.getResources();
                // The minimum height is 220 dp, for example 440 px at density 2.0.
                listView.setMinimumHeight((int) (220 * resources.getDisplayMetrics().density));
                listView.setVisibility(View.VISIBLE);
                listView.setAdapter(adapter);

                // OnItemClickListener
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView parent, View view, int position, long id) {
                        int choiceMode;
                        // In single or multiple choice mode the dialog stays open; otherwise it
                        // dismisses before itemListener receives the position.
                        if ((choiceMode = listView.getChoiceMode()) == ListView.CHOICE_MODE_SINGLE ||
                                choiceMode == ListView.CHOICE_MODE_MULTIPLE) {
                        }  else {
                            dismiss();
                        }
                        if (itemListener != null) {
                            itemListener.onClick(NeverToBeUsedDialog.this, position);
                        }
                    }
                });

                listView.setBackgroundColor(resources.getColor(ColorResources.listBackground));
                listView.setCacheColorHint(resources.getColor(ColorResources.listBackground));

                if (icon == null && iconResId == 0) {
                    this.iconResId = DefaultDrawables.defaultIcon;
                }
                if (checkedPosition != -1) {
                    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    listView.setItemChecked(checkedPosition, true);
                }

                // An adapter built on the single-choice layout switches the list to single choice
                // mode, so item and button clicks leave the dialog open.
                if (adapter instanceof ThemedArrayAdapter) {
                    int resId = ((ThemedArrayAdapter) adapter).getTextViewResId();
                    if (resId == android.R.layout.simple_list_item_single_choice) {
                        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    }
                }
            }
        }

        return contentLayout;
    }

    /**
     * Default is true. Returning false keeps the dialog open and also skips the button's listener.
     */
    public boolean shouldDismiss(DialogInterface dialog, int which) {
        return true;
    }


    public Context getHostContext() {
        return this.context;
    }


    public final TextView createButton(final ButtonEntry entry) {
        ContextThemeWrapper cw = new ContextThemeWrapper(this.context, Styles.dialogButtonStyle);
        HoloButton button = new HoloButton(cw);
        button.setText(entry.text);
        button.setLines(2);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no list or no adapter, shouldDismiss alone decides. A list in single or
                // multiple choice mode stays open and always reaches the listener.
                ListView listView = findViewById(IdResources.dialogList);

                if (listView == null || listView.getAdapter() == null) {
                    if (shouldDismiss(NeverToBeUsedDialog.this, entry.id)) {
                        dismiss();
                    } else {
                        return;
                    }
                } else {
                    int choiceMode;
                    if ((choiceMode = listView.getChoiceMode()) == ListView.CHOICE_MODE_SINGLE ||
                            choiceMode == ListView.CHOICE_MODE_MULTIPLE) {
                        // choice lists leave the dialog open
                    } else {
                        if (shouldDismiss(NeverToBeUsedDialog.this, entry.id)) {
                            dismiss();
                        } else {
                            return;
                        }
                    }
                }

                if (entry.listener != null) {
                    entry.listener.onClick(NeverToBeUsedDialog.this, entry.id);
                }

            }
        });

        Resources resources = this.context.getResources();
        // Width 0 with weight 1 shares the bar equally, at a fixed 48 dp height.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, (int) (48 * resources.getDisplayMetrics().density));
        p.weight = 1f;
        button.setLayoutParams(p);

        // BUTTON_NEGATIVE (-2) gives id 2; the listener still receives the original negative id.
        button.setId(Math.abs(entry.id));
        button.setEnabled(entry.enabled);

        return button;
    }

    public ViewGroup createView() {

        ViewGroup root = this.buildView();

        // The divider and button bar are added only when at least one button is registered. The
        // bar becomes root's last child.
        if (buttons.size() > 0) {
            View footer = root.findViewById(IdResources.buttonDivider);
            footer.setBackgroundColor(chartStyle.getColors().getDividerColor());
            footer.setVisibility(View.VISIBLE);
            root.addView(createButtonLayout());
        }
        return root;
    }

    public void refreshButtons() {
        // contentLayout is null until buildView has run.
        View layout = contentLayout.findViewWithTag("buttonsLayout");
        contentLayout.removeView(layout);
        contentLayout.addView(createButtonLayout());
    }

    public void removeButton(int id) {
        // Takes effect the next time the bar is built.
        buttons.remove(id);
    }

    public void putButton(int buttonId, CharSequence text, DialogInterface.OnClickListener listener) {
        buttons.put(buttonId, new ButtonEntry(buttonId, text, listener));
    }

    public void setButtonOrder(ButtonOrder buttonOrder) {
        this.buttonOrder = buttonOrder;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    public void setCustomViewWithMargins(View customView, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        setCustomView(customView);

        if (this.customView != null) {
            // RelativeLayout params match the content area that receives the view.
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            p.bottomMargin = bottomMargin;
            p.leftMargin = leftMargin;
            p.rightMargin = rightMargin;
            p.topMargin = topMargin;
            this.customView.setLayoutParams(p);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Content is rebuilt from the fields on each start, so setter changes made while hidden
        // apply at the next show. Touching outside always cancels.
        super.setContentView(createView());
        super.setCanceledOnTouchOutside(true);
        super.setCancelable(this.cancelable);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Falls back to the constructor context when it is an activity. Showing is skipped while that
     * activity is finishing or destroyed, since its window can no longer host a dialog.
     */
    @Override
    public void show() {
        Activity activity = getOwnerActivity();

        if (activity == null && this.context instanceof Activity) {
            activity = (Activity) this.context;
        }

        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }

        super.show();
    }
}
