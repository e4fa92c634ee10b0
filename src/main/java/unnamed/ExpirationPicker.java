/*
 * Lets the user pick an expiration date and time from a horizontal row holding a label and two
 * buttons, all editing one Calendar held by the picker. The date button opens a date dialog
 * through DateButtonListener, and the time button opens a TimeSelectDialog. Each change rewrites
 * its button's text and calls notifyValidity, which shows or hides the optional VisibilityControl
 * depending on whether the chosen moment is still in the future. The calendar must be set before
 * the row is built, because buildLayout formats it.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.veldefen.ui.views.HoloButton;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ExpirationPicker implements ViewSource {
    /**
     * Shared by both buttons and their dialogs through getCalendar; getDate returns a new Date
     * from it on each call.
     */
    public Calendar calendar;
    /**
     * Applied to the row when it is built; setEnabled stores it and also pushes it to an existing
     * row.
     */
    public boolean enabled;
    public DateTimeRow row;
    /**
     * Optional; its visibility follows isValid(false) after each date or time change.
     */
    public VisibilityControl validityListener = null;
    /**
     * When null at build time, the label falls back to the defaultExpiryLabel string resource.
     */
    public String label;

    public class DateTimeRow extends LinearLayout {
        public TextView dateLabel;
        public HoloButton timeButton;
        /**
         * Lets DateButtonListener and DateSetListener reach the picker through row.picker.
         */
        public final ExpirationPicker picker = ExpirationPicker.this;

        public DateTimeRow(Context context) {
            super(context);
            buildLayout();

            // Applied after buildLayout so the children exist to receive the state.
            setEnabled(enabled);
        }

        /**
         * Reaches only direct children; the button holder overrides setEnabled the same way, so
         * the state also gets down to the two buttons.
         */
        @Override
        public void setEnabled(boolean boo) {
            super.setEnabled(boo);

            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setEnabled(boo);
            }
        }

        public final void buildLayout() {
            final Context context = getContext();
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            // Reads the outer label field, which setLabel may set later.
            dateLabel = ViewUtils.createLabel(context, label == null ? context.getString(StringRes.defaultExpiryLabel) : label);

            // Both children have zero width, so spare width is split by weight, 0.25 to 0.70, that
            // is a 25:70 ratio, before margins.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.25f);
            param.leftMargin = (int) getContext().getResources().getDimension(Dimens.rowMargin);
            addView(dateLabel, param);

            LinearLayout buttonsHolder = new LinearLayout(context) {
                @Override
                public void setEnabled(boolean boo) {
                    super.setEnabled(boo);

                    for (int i = 0; i < getChildCount(); i++) {
                        getChildAt(i).setEnabled(boo);
                    }
                }
            };
            buttonsHolder.setGravity(Gravity.RIGHT);
            param = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.70f);
            param.rightMargin = (int) getContext().getResources().getDimension(Dimens.rowMargin);
            addView(buttonsHolder, param);

            final ContextThemeWrapper wrapper = new ContextThemeWrapper(context, Styles.buttonTheme);
            final HoloButton dateButton = new HoloButton(wrapper);
            dateButton.setStyle(0);

            // Day, short month name and four-digit year, in the default locale and time zone; the
            // same format is reused when a date is picked.
            final DateFormat format = new SimpleDateFormat("dd MMM yyyy");
            dateButton.setText(format.format(new Date(calendar.getTimeInMillis())));
            dateButton.setOnClickListener(new DateButtonListener(this, context, dateButton, format));
            param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Negative margins pull each button outward by one row margin on both sides.
            param.rightMargin = -(int) getContext().getResources().getDimension(Dimens.rowMargin);
            param.leftMargin = -(int) getContext().getResources().getDimension(Dimens.rowMargin);
            buttonsHolder.addView(dateButton, param);

            timeButton = new HoloButton(wrapper);
            timeButton.setStyle(0);
            final DateFormat timeFormat = new SimpleDateFormat("HH:mm");
            timeButton.setText(timeFormat.format(new Date(calendar.getTimeInMillis())));
            // The time dialog opens at the calendar's current hour and minute.
            timeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final TimeSelectDialog dialog = new TimeSelectDialog(context, new TimePickerDialog.OnTimeSetListener() {

                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            // Only hour and minute change; seconds and milliseconds keep their
                            // earlier values, for example 999 ms for the default start.
                            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            calendar.set(Calendar.MINUTE, minute);
                            timeButton.setText(timeFormat.format(new Date(calendar.getTimeInMillis())));
                            notifyValidity();
                        }
                    }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));

                    dialog.show();
                }
            });
            param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            param.rightMargin = -(int) getContext().getResources().getDimension(Dimens.rowMargin);
            param.leftMargin = -(int) getContext().getResources().getDimension(Dimens.rowMargin);
            buttonsHolder.addView(timeButton, param);
        }
    }

    /**
     * A non-null startingDate is used as is, even when it lies in the past; isValid then reports
     * false until the user picks a later moment.
     */
    public ExpirationPicker(Context context, Date startingDate) {
        Date startTime = startingDate;
        if (startTime == null) {
            startTime = new Date();
        }
        enabled = true;
        calendar = Calendar.getInstance();
        calendar.setTime(startTime);
        // With no starting date the default is now, millis 999, one day ahead. add carries into
        // the month and year: the 31st of a 31-day month becomes the 1st of the next month.
        if (startingDate == null) {
            calendar.set(Calendar.MILLISECOND, 999);
            calendar.add(Calendar.DATE, 1);
        }

        // Built last because buildLayout reads calendar, label and enabled.
        row = new DateTimeRow(context);
    }

    /**
     * Static accessors that let the listener classes reach the picker's calendar and state through
     * row.picker.
     */
    public static Calendar getCalendar(ExpirationPicker picker) {
        return picker.calendar;
    }

    public static boolean isEnabled(ExpirationPicker picker) {
        return picker.enabled;
    }

    public static String getLabel(ExpirationPicker picker) {
        return picker.label;
    }

    public static void notifyChanged(ExpirationPicker picker) {
        picker.notifyValidity();
    }

    /**
     * Pushes the current validity at once; passing null detaches the listener so later changes
     * notify no one.
     */
    public void setValidityListener(VisibilityControl validityListener) {
        this.validityListener = validityListener;
        if (validityListener != null) {
            validityListener.setVisible(isValid(false));
        }
    }

    @Override
    public View getView() {
        return row;
    }

    public Date getDate() {
        return new Date(calendar.getTimeInMillis());
    }

    /**
     * Valid only when strictly after the current time, so a moment equal to now is rejected. The
     * toast appears only when showError is true.
     */
    public boolean isValid(boolean showError) {
        if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
            return true;
        } else {
            if (showError) {
                Toast.makeText(row.getContext(), "Invalid expiration date", Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    public final void notifyValidity() {
        if (validityListener != null) {
            validityListener.setVisible(isValid(false));
        }
    }

    /**
     * The row is built in the constructor, so a later call updates the existing label view
     * directly.
     */
    public void setLabel(String s) {
        this.label = s;
        if (row != null) {
            row.dateLabel.setText(s);
        }
    }

    /**
     * Hides only the time button; GONE also gives up its space in the holder.
     */
    public void setVisible(boolean boo) {
        row.timeButton.setVisibility(boo ? View.VISIBLE : View.GONE);
    }

    public void setEnabled(boolean value) {
        enabled = value;
        if (row != null) {
            row.setEnabled(value);
        }
    }
}
