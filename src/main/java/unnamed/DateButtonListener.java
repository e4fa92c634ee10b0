package unnamed;

import android.content.Context;
import android.view.View;

import com.veldefen.ui.views.HoloButton;

import java.text.DateFormat;
import java.util.Calendar;

public class DateButtonListener implements View.OnClickListener {
    public final HoloButton button;
    public final Context context;
    public final DateFormat format;
    public final ExpirationPicker.DateTimeRow row;

    public DateButtonListener(ExpirationPicker.DateTimeRow dateTimeRow, Context context, HoloButton holoButton, DateFormat dateFormat) {
        this.row = dateTimeRow;
        this.context = context;
        this.button = holoButton;
        this.format = dateFormat;
    }

    @Override
    public void onClick(View view) {
        // The dialog opens at the date currently held in the picker's calendar.
        final DatePickerFactory factory = new DatePickerFactory(context, new DateSetListener(this), ExpirationPicker.getCalendar(row.picker).get(Calendar.YEAR), ExpirationPicker.getCalendar(row.picker).get(Calendar.MONTH), ExpirationPicker.getCalendar(row.picker).get(Calendar.DAY_OF_MONTH));

        // The minimum date is built like the picker's default: now with millis 999, one day ahead.
        // add carries into the month, so on the last day it lands on the 1st of the next month.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 999);
        calendar.add(Calendar.DATE, 1);

        factory.setMinDate(calendar.getTimeInMillis());
        factory.show();
    }
}
