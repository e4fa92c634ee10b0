/*
 * Builds the terms screen in code: a scrolling text above accept and decline buttons. It reads the
 * disclaimer id and version from the intent, loads the matching disclaimer text in the background,
 * and posts the user's answer to the disclaimer service. When the service replies, the session's
 * disclaimer gets the recorded answer and its trading flag, and the activity finishes.
 */
package com.veldefen.ui.termsandcond;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.veldefen.ui.BaseActivity;

import org.json.JSONObject;

import unnamed.DisclaimerInfo;
import unnamed.Disclaimers;
import unnamed.QuoteNavigator;
import unnamed.RequestPayload;
import unnamed.TradingCentralDisclaimer;

/**
 * The Trading Central terms: shows the disclaimer text and records the user's answer with the
 * disclaimer service. Accepting finishes with RESULT_OK, declining with RESULT_CANCELED.
 */
public class TradingCentralTCActivity extends BaseActivity {

    public int version;
    public int disclaimerId;
    public TextView textView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras default to 0 when missing. The lookup then matches only a listed disclaimer
        // whose id is 0, and the answer is posted with id 0 and version 0.
        version = getIntent().getIntExtra("com.veldefen.tcdisclaimer.version", 0);
        disclaimerId = getIntent().getIntExtra("com.veldefen.tcdisclaimer.id", 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        textView = new TextView(this);
        scroll.addView(textView);
        // A height of 0 with weight 1 gives the scroll view all the height the two buttons leave.
        // Long text then scrolls while the buttons stay on screen.
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button accept = new Button(this);
        accept.setText(android.R.string.yes);
        accept.setOnClickListener(v -> answer(true));
        Button decline = new Button(this);
        decline.setText(android.R.string.no);
        decline.setOnClickListener(v -> answer(false));
        root.addView(accept);
        root.addView(decline);
        setContentView(root);
        // This is called last, after textView exists, because onPostExecute writes into it.
        loadText();
    }

    public final TradingCentralDisclaimer getDisclaimer() {
        return getSession().getConfig();
    }

    /** The text is the content of the listed disclaimer with this id. */
    public final void loadText() {
        new AsyncTask<Object, Object, String>() {
            @Override
            public String doInBackground(Object... params) {
                // The fetch runs on the background thread and uses the app's language code. A null
                // result, or no item with this id, returns null.
                Disclaimers all = getDisclaimer().getService().fetchDisclaimers(QuoteNavigator.languageCode, null);
                if (all != null) {
                    for (DisclaimerInfo info : all.getItems()) {
                        if (info.getId() == disclaimerId) {
                            return info.getContent();
                        }
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(String text) {
                if (text != null) {
                    // On a null text the view keeps what it shows, which is empty on the first
                    // load.
                    textView.setText(text);
                }
            }
        }.execute();
    }

    public final void answer(final boolean accepted) {
        new AsyncTask<Object, Object, DisclaimerInfo>() {
            @Override
            public DisclaimerInfo doInBackground(Object... params) {
                // The payload carries the id, the version and the user's choice. For id 7, version
                // 2 and an accept, the body is a JSON object such as
                // {"DisclaimerId":7,"Version":2,"Accepted":true}.
                return getDisclaimer().getService().postPayload(new RequestPayload() {
                    @Override
                    public String getBody() throws org.json.JSONException {
                        JSONObject body = new JSONObject();
                        body.put("DisclaimerId", disclaimerId);
                        body.put("Version", version);
                        body.put("Accepted", accepted);
                        return body.toString();
                    }
                }, false, null);
            }

            @Override
            public void onPostExecute(DisclaimerInfo saved) {
                // The answer counts only once the service has recorded it.
                if (saved != null) {
                    TradingCentralDisclaimer.setAccepted(getDisclaimer(), saved.getAccepted());
                    // Trading is enabled only when the service returned Accepted as true. A null
                    // or false value disables it.
                    getDisclaimer().setTradingEnabled(Boolean.TRUE.equals(saved.getAccepted()));
                }
                // RESULT_OK needs both a reply and Accepted true. A failed post (null) or a
                // decline both give RESULT_CANCELED.
                setResult(saved != null && Boolean.TRUE.equals(saved.getAccepted()) ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
                finish();
            }
        }.execute();
    }
}
