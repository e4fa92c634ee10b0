/*
 * Builds a form in code from the launching intent's extras, with two switches and a save button,
 * and hands the edited filter back through setResult. Only the two switch states are edited. The
 * trend id and the instrument array go back as they came. The save handler reads the remaining
 * extras from the same Bundle captured in onCreate, so only the switches are kept in fields.
 */
package com.veldefen.ui.preferences;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.veldefen.datastorage.notifications.PushSourceFilterInstrument;
import com.veldefen.ui.BaseActivity;

import unnamed.StringRes;

/**
 * Edits the analysis filter of one trend on the push settings screen: whether it is on and
 * whether its instruments are the ones excluded rather than the ones included. Saving returns it
 * with the result code 345, the trend, the instruments and the number of instruments offered.
 */
public class PushSourceAnalysisFilterActivity extends BaseActivity {
    public static final int RESULT_ANALYSIS = 345;

    public Switch activeSwitch;
    public Switch exceptSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extras Bundle becomes an empty one, so each read below falls back to its
        // default: active true, except false, trend 0, and null for instruments and requests.
        final Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        activeSwitch = new Switch(this);
        activeSwitch.setText(StringRes.filterActive);
        // The active switch defaults to on when the extra is absent; the except switch defaults to
        // off.
        activeSwitch.setChecked(extras.getBoolean("com.veldefen.filter.is.active", true));
        layout.addView(activeSwitch);
        exceptSwitch = new Switch(this);
        exceptSwitch.setText(StringRes.allExcept);
        exceptSwitch.setChecked(extras.getBoolean("com.veldefen.push.source.instrument.except.flag"));
        layout.addView(exceptSwitch);
        Button save = new Button(this);
        save.setText(StringRes.ok);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PushSourceFilterInstrument[] instruments = (PushSourceFilterInstrument[]) extras.getSerializable("com.veldefen.push.source.instruments");
                String[] requests = extras.getStringArray("com.veldefen.nfta.instrument.requests");
                Intent data = new Intent();
                data.putExtra("com.veldefen.nfta.analysis.trend", extras.getInt("com.veldefen.nfta.analysis.trend"));
                data.putExtra("com.veldefen.push.source.instrument.except.flag", exceptSwitch.isChecked());
                // Null instruments become an empty array, so the receiver finds the extra present
                // on every save.
                data.putExtra("com.veldefen.push.source.instruments", instruments != null ? instruments : new PushSourceFilterInstrument[0]);
                // Only the length of the requests array goes back, not the requests themselves:
                // three requests give 3, and none give 0.
                data.putExtra("com.veldefen.push.source.all.instruments.size", requests != null ? requests.length : 0);
                data.putExtra("com.veldefen.filter.is.active", activeSwitch.isChecked());
                // Backing out without pressing save leaves the result unset, so the caller gets
                // the cancelled code with no data.
                setResult(RESULT_ANALYSIS, data);
                finish();
            }
        });
        layout.addView(save);
        setContentView(layout);
    }
}
