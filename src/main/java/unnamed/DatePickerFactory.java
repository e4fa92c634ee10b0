package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * The platform date picker dialog, opened at the given day, with a lower bound on the date.
 */
public class DatePickerFactory extends DatePickerDialog {
    public DatePickerFactory(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);
    }

    public void setMinDate(long minDate) {
        getDatePicker().setMinDate(minDate);
    }

    public void setMaxDate(long maxDate) {
        getDatePicker().setMaxDate(maxDate);
    }
}
