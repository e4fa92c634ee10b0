/*
 * Builds a form in code from the intent's extras, edits the filter's name, active flag and
 * comma-separated values, and returns them through setResult when save is pressed. The filter type
 * read at creation only decides whether the values field is visible. The values are still read
 * from the field and returned when it is hidden. On save, all incoming extras are copied into the
 * result first and the edited ones then overwrite their keys.
 */
package com.veldefen.ui.preferences;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.veldefen.swsapi.PushSourceFilterType;
import com.veldefen.ui.BaseActivity;

import unnamed.StringRes;

/**
 * Edits one push source filter: its name, whether it is on and, for keyword and country filters,
 * its values (comma separated). Saving returns the filter to the push settings screen with the
 * result code 123 and the extras that screen reads; instrument filters keep the instruments they
 * came with.
 */
public class PushSourceFilterActivity extends BaseActivity {
    public static final int RESULT_FILTER = 123;

    public EditText nameField;
    public Switch activeSwitch;
    public EditText valuesField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extras Bundle becomes an empty one: the type then reads as 0, the name as null
        // and the active flag as true.
        final Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        final int type = extras.getInt("com.veldefen.push.source.filter.type");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        nameField = new EditText(this);
        nameField.setText(extras.getString("com.veldefen.filter.name"));
        layout.addView(nameField);
        activeSwitch = new Switch(this);
        activeSwitch.setText(StringRes.filterActive);
        activeSwitch.setChecked(extras.getBoolean("com.veldefen.filter.is.active", true));
        layout.addView(activeSwitch);
        valuesField = new EditText(this);
        String[] values = extras.getStringArray("com.veldefen.filter.keywords");
        if (values != null) {
            // Values are joined with a comma and a space, so keywords a and b show as "a, b",
            // which splitValues turns back into the same two.
            valuesField.setText(TextUtils.join(", ", values));
        }
        if (PushSourceFilterType.valueOf(type) == PushSourceFilterType.INSTRUMENT) {
            // The hidden field is still added and still read on save, so an instrument filter
            // returns whatever values it was given, split again.
            valuesField.setVisibility(View.GONE);
        }
        layout.addView(valuesField);
        Button save = new Button(this);
        save.setText(StringRes.ok);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Copying every incoming extra first keeps the ones this form does not edit; each
                // put below replaces only the key it names.
                data.putExtras(extras);
                data.putExtra("com.veldefen.push.source.filter.type", type);
                data.putExtra("com.veldefen.filter.name", nameField.getText().toString());
                data.putExtra("com.veldefen.filter.is.active", activeSwitch.isChecked());
                data.putExtra("com.veldefen.filter.keywords", splitValues(valuesField.getText().toString()));
                // The id and the list position are echoed back unchanged, or as -1 when the caller
                // sent none.
                data.putExtra("com.veldefen.push.source.filter.id", extras.getInt("com.veldefen.push.source.filter.id", -1));
                data.putExtra("com.veldefen.push.source.filter.item.pos", extras.getInt("com.veldefen.push.source.filter.item.pos", -1));
                setResult(RESULT_FILTER, data);
                finish();
            }
        });
        layout.addView(save);
        setContentView(layout);
    }

    /** "a, b,,c" gives a, b and c. */
    public static String[] splitValues(String text) {
        // Splits on every comma, trims each piece and drops the pieces left empty: " x , ,y "
        // gives x and y, and an empty text gives an empty array, because split returns one empty
        // piece.
        java.util.List<String> values = new java.util.ArrayList<>();
        for (String value : text.split(",")) {
            if (!value.trim().isEmpty()) {
                values.add(value.trim());
            }
        }
        return values.toArray(new String[0]);
    }
}
