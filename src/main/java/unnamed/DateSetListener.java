/*
 * Writes the date chosen in the dialog into the expiration picker's shared calendar, shows it on
 * the date button, and rechecks validity.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

public class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final DateButtonListener listener;

    public DateSetListener(DateButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDateSet(final DatePicker view, final int year, final int month, final int day) {
        // DatePicker months are zero-based like Calendar.MONTH, so they pass through unchanged;
        // hour, minute and seconds stay as they were.
        ExpirationPicker.getCalendar(listener.row.picker).set(year, month, day);
        listener.button.setText(listener.format.format(new Date(ExpirationPicker.getCalendar(listener.row.picker).getTimeInMillis())));
        ExpirationPicker.notifyChanged(listener.row.picker);
    }
}
