/*
 * Builds a confirm dialog with a text field, a value field and an optional checkbox, and reports
 * the user's choice to a Listener. The constructor inflates and wires all views once. Later
 * setters change the stored fields and also update those views, since the views already exist by
 * then. A confirm sends both fields and the effective checkbox state, while a cancel from the
 * button, back or an outside touch calls onCancel.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.views.HoloEditText;

public class InputDialog extends ThemedAlertDialog {

    public CheckBox checkBox;
    public Context context2;

    public EditText editText;
    public View contentView2;
    public HoloEditText valueInput;

    /**
     * These initial values are what buildLayout sees, because it runs from the constructor before
     * any setter can be called.
     */
    public String text = "";
    public Listener listener = null;
    public boolean showCheckBox = true;
    public boolean checked = true;

    public InputDialog(Context context) {
        super(context);
        this.context2 = context;
        // Every view field is assigned here, so setters called later find their views and update
        // them directly.
        buildLayout();
    }

    private void buildLayout() {

        setTitle(AbstractBaseApplication.appResources.getString(StringRes.inputDialogTitle));
        // add views to dialog
        contentView2 = View.inflate(getHostContext(), LayoutIds.inputDialog, null);

        TextView confirmLayoutTitle = (TextView) contentView2.findViewById(ViewIds.valueLabel);
        ViewUtils.applyStyle(confirmLayoutTitle);
        ViewUtils.applyStyle((TextView) contentView2.findViewById(ViewIds.textLabel));
        ViewUtils.applyStyle((TextView) contentView2.findViewById(ViewIds.checkBoxLabel));
        TextView messageTextView = ((TextView) contentView2.findViewById(ViewIds.message));
        ViewUtils.applyStyle(messageTextView);

        valueInput = (HoloEditText) contentView2.findViewById(ViewIds.valueInput);
        valueInput.setHint(AbstractBaseApplication.appResources.getString(StringRes.valueHint));

        valueInput.setHintTextColor(ActivityHolder.getInstance().getHintColor());

        checkBox = (CheckBox) contentView2.findViewById(ViewIds.checkBox);

        // The message text is picked here only. A later setShowCheckBox changes the row's
        // visibility but keeps this text.
        if (showCheckBox) {
            contentView2.findViewById(ViewIds.checkBoxRow).setVisibility(View.VISIBLE);
            checkBox.setChecked(checked);
            messageTextView.setText(Html.fromHtml(AbstractBaseApplication.appResources.getString(StringRes.checkBoxMessage, AbstractBaseApplication.appResources.getString(StringRes.messageArgument), AbstractBaseApplication.appResources.getString(StringRes.messageArgument))));
        } else {
            contentView2.findViewById(ViewIds.checkBoxRow).setVisibility(View.GONE);
            checked = false;
            checkBox.setChecked(false);
            messageTextView.setText(Html.fromHtml(AbstractBaseApplication.appResources.getString(StringRes
            .noCheckBoxMessage, AbstractBaseApplication.appResources.getString(StringRes.messageArgument), AbstractBaseApplication.appResources.getString(StringRes.messageArgument))));
        }

        // The listener keeps the checked field matching the box, so the confirm handler reads the
        // field instead of querying the view.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checked = isChecked;
            }
        });

        editText = (EditText) contentView2.findViewById(ViewIds.textInput);
        // Loads the stored text, which is the empty string at construction time; setText covers
        // values supplied later.
        editText.setText(text);

        setView(contentView2, 0, 0, 0, 0);
        // Confirm does nothing beyond calling the listener when one is set; with no listener the
        // dialog closes and the input is discarded.
        setButton(DialogInterface.BUTTON_POSITIVE, context2.getString(StringRes.confirm), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    // Passes the text field as the user left it, the typed value, and the
                    // checkbox state, false while the row is hidden. The boolean result is ignored.
                    listener.onConfirm(editText.getText().toString(), valueInput.getText().toString(), checked && showCheckBox);
                }
            }
        });

        // The cancel button and the cancel listener below both call onCancel, so the listener
        // hears about every way the dialog can be cancelled.
        setButton(DialogInterface.BUTTON_NEGATIVE, context2.getString(StringRes.cancel), new DialogInterface
                .OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        // Back or a touch outside cancels the dialog without a button; onCancel runs then too.
        setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

    }

    /**
     * Returns true for every button and the dialog, whichever one closes it.
     */
    @Override
    public boolean canDismiss(DialogInterface dialog, int which) {
        return true;
    }

    /**
     * @param listener the listener to set
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Updates the box only when it exists; the change listener then stores the same value in
     * checked a second time.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;

        if (checkBox != null) {
            checkBox.setChecked(checked);
        }
    }

    /**
     * Only the row's visibility changes. The confirm handler also ANDs checked with this flag, so
     * a hidden row always reports false.
     */
    public void setShowCheckBox(boolean showCheckbox) {
        this.showCheckBox = showCheckbox;
        if (contentView2 != null) {
            contentView2.findViewById(ViewIds.checkBoxRow).setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Stores the text for later and, once the field exists, shows it right away.
     */
    public void setText(String text) {
        this.text = text;
        if (editText != null) {
            editText.setText(text);
        }
    }

    public interface Listener {

        boolean onConfirm(String title, String txtInput, boolean checked);

        boolean onCancel();

    }

}
