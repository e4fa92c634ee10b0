/*
 * Shows a 24-hour time picker in a dialog and reports the chosen hour and minute to the given
 * listener when confirm is pressed; cancel does nothing. The constructor stores the initial time,
 * and then buildView creates the picker. The picker's change listener keeps selectedHour and
 * selectedMinute current for the confirm handler.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.widget.TimePicker;

public class TimeSelectDialog extends ThemedAlertDialog {
  private final TimePickerDialog.OnTimeSetListener listener;
  private final int initialHour;
  private final int initialMinute;

  private int selectedHour;
  private int selectedMinute;

  public TimeSelectDialog(Context context, TimePickerDialog.OnTimeSetListener listener, int hour,
                          int minute) {
    super(context);

    this.listener = listener;
    this.initialHour = hour;
    this.initialMinute = minute;
    // Seeded with the initial time, so confirming without touching the picker reports the initial
    // time.
    this.selectedHour = hour;
    this.selectedMinute = minute;

    // Runs after the fields are set because buildView reads initialHour, initialMinute and
    // listener.
    buildView(context);
  }

  private void buildView(Context context) {
    final TimePicker.OnTimeChangedListener lis = new TimePicker.OnTimeChangedListener() {

      public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        TimeSelectDialog.this.selectedHour = hourOfDay;
        TimeSelectDialog.this.selectedMinute = minute;
      }
    };

    // The picker theme follows ActivityHolder's dark-theme flag: the device default dark theme
    // when it is true, the light variant otherwise.
    final TimePicker timePicker = new TimePicker(new ContextThemeWrapper(context,
        ActivityHolder.getInstance().isDarkTheme() ? android.R.style.Theme_DeviceDefault : android.R.style.Theme_DeviceDefault_Light));
    timePicker.setIs24HourView(true);
    timePicker.setHour(initialHour);
    timePicker.setMinute(initialMinute);
    // Registered after the initial values are set, so that seeding does not pass through it.
    timePicker.setOnTimeChangedListener(lis);

    setView(timePicker, 0, 0, 0, 0);

    android.content.DialogInterface.OnClickListener dialogOkListener = new android.content.DialogInterface.OnClickListener() {

      public void onClick(android.content.DialogInterface dialog, int which) {
        // Reports the values tracked by the change listener rather than reading them back from the
        // picker.
        listener.onTimeSet(timePicker, selectedHour, selectedMinute);
      }
    };

    android.content.DialogInterface.OnClickListener dialogCancelListener = new android.content.DialogInterface.OnClickListener() {
      public void onClick(android.content.DialogInterface dialog, int which) {
        // cancel
      }
    };

    setButton(DialogInterface.BUTTON_POSITIVE, context.getString(Strings.confirm), dialogOkListener);
    setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(Strings.cancel), dialogCancelListener);
  }

}
