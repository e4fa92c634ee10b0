/*
 * Builds an alert dialog whose content is a vertical stack of four views: subtitle, body, progress
 * bar and input field. Each view starts hidden and is shown by the setter that gives it content.
 * The setters only change these views, so they can be called before or after the dialog is shown,
 * and getInputText reads the field back.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A themed dialog with a subtitle, a body text, a progress bar (shown once a maximum is set) and
 * an input field (shown once a prompt or a text is set), under the title and above the buttons.
 */
public class ProgressDialogBuilder extends ThemedAlertDialog {
    public final TextView subtitleView;
    public final TextView bodyView;
    public final ProgressBar progressBar;
    public final EditText input;

    public ProgressDialogBuilder(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(getHostContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels: a density of 2.0 gives 32, and 1.5 gives 24. The cast drops any
        // fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        subtitleView = new TextView(getHostContext());
        ViewUtils.applyStyle(subtitleView);
        subtitleView.setVisibility(TextView.GONE);
        bodyView = new TextView(getHostContext());
        ViewUtils.applyStyle(bodyView);
        bodyView.setVisibility(TextView.GONE);
        // The horizontal style makes a determinate bar, which draws progress against the maximum
        // given to setMax.
        progressBar = new ProgressBar(getHostContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setVisibility(ProgressBar.GONE);
        input = new EditText(getHostContext());
        input.setVisibility(EditText.GONE);
        // The order of adding is the top-to-bottom order in the dialog.
        content.addView(subtitleView);
        content.addView(bodyView);
        content.addView(progressBar);
        content.addView(input);
        setView(content);
    }

    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
        // A null subtitle hides the view again, but an empty string still shows it.
        subtitleView.setVisibility(subtitle == null ? TextView.GONE : TextView.VISIBLE);
    }

    public void setBodyText(String body) {
        bodyView.setText(body);
        bodyView.setVisibility(body == null ? TextView.GONE : TextView.VISIBLE);
    }

    public void setMax(int max) {
        progressBar.setMax(max);
        progressBar.setVisibility(ProgressBar.VISIBLE);
    }

    /**
     * This does not make the bar visible, so progress set before setMax stays hidden until setMax
     * is called.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setPrompt(String prompt) {
        input.setHint(prompt);
        input.setVisibility(EditText.VISIBLE);
    }

    public void setInputText(String text) {
        input.setText(text);
        input.setVisibility(EditText.VISIBLE);
    }

    public String getInputText() {
        return input.getText().toString();
    }
}
