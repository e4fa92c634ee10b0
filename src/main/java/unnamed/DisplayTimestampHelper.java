/*
 * Tracks a display tied to a period id and records in shared preferences when it was last started.
 * start must come first: it stores the activity as the context, creates the Handler on the calling
 * thread's looper, saves the current time and then asks shouldDisplay whether to show the dialog.
 * saveLastDisplayTime does nothing until start has set a context. checkAndShow sends ads-free
 * users to onDismissed, and reload forwards to the registry's service.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.veldefen.ui.BaseApplication;

public class DisplayTimestampHelper {
   public Context context;
   public boolean displayed;
   public Callback listener;
   public Handler handler;
   public final String prefsName;
   public final String lastTimeKey;
   public boolean active;
   public boolean pending;
   public BaseAppController settings;
   public int periodId;
   public int sequence;
   public int attempts;

   public DisplayTimestampHelper(BaseAppController settings, int periodId, int sequence, int attempts) {
      this.prefsName = "Introduce local variable";
      this.lastTimeKey = "last_time_display";
      this.active = false;
      this.pending = false;
      this.settings = settings;
      this.periodId = periodId;
      this.sequence = sequence;
      this.attempts = attempts;
   }

   public final void onDisplayed() {
   }

   public final void onDismissed() {
   }

   public final void saveLastDisplayTime() {
      if (this.context != null) {
         // Mode 0 is Context.MODE_PRIVATE; apply commits in memory at once and writes to disk
         // asynchronously, so the call returns before the write finishes.
         SharedPreferences.Editor editor = this.context.getSharedPreferences("Introduce local variable", 0).edit();
         editor.putLong("last_time_display", System.currentTimeMillis());
         editor.apply();
      }
   }

   public int getPeriodId() {
      return this.periodId;
   }

   public boolean isDisplayed() {
      return this.displayed;
   }

   public void checkAndShow() {
      if (this.settings.getPreferences().isAdsFree()) {
         this.onDismissed();
      }
   }

   public void reload() {
      ServiceRegistry.getInstance().getService().reload();
   }

   public void setListener(Callback callback) {
      this.listener = callback;
   }

   public void start(Activity ownerActivity, String signature) {
      this.context = ownerActivity;
      ((BaseApplication)ownerActivity.getApplicationContext()).getDefaultTheme();
      this.handler = new Handler();
      // The time is saved before shouldDisplay runs, so it is recorded whether or not anything is
      // shown.
      this.saveLastDisplayTime();
      if (this.shouldDisplay()) {
         this.showDialog(false);
         this.onDisplayed();
      }
   }

   public final boolean shouldDisplay() {
      PeriodRegistry.get(this.periodId);
      return false;
   }

   public final void showDialog(boolean force) {
      throw null;
   }

   public interface Callback {
   }
}
