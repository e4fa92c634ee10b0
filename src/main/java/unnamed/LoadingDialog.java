/*
 * A progress dialog with a custom layout whose message can be set before or after the dialog
 * builds its view. Text given early is kept in message and applied in onCreate. useAltLayout and
 * hideBackground are read only in onCreate, so they must be set before the dialog is first shown.
 * attached follows the window attach and detach callbacks.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.veldefen.ui.AbstractBaseApplication;

public class LoadingDialog extends ProgressDialog
{
    public String message;
    public TextView messageView;
    public boolean attached;
    public boolean useAltLayout;
    public boolean hideBackground = false;
    
    public LoadingDialog(Context context)
    {
        super(context);
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    };
    
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    };
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (useAltLayout) {
            setContentView(R.layout.loading_dialog_alt);
        } else {
            setContentView(R.layout.loading_dialog);
        }
        messageView = (TextView) findViewById(R.id.message);
        ViewUtils.styleTextView(messageView);
        
        if (messageView != null) {
            messageView.setTextColor(AbstractBaseApplication.appResources.getColor(R.color.text_color_primary));
        }
        
        if (hideBackground) {
            View layout = findViewById(R.id.layout_root);
            layout.setBackgroundDrawable(null);
        }
        
        // When no message was buffered, the text view is hidden; a later setMessage makes it
        // visible again.
        if (messageView != null && message != null)
        {
            messageView.setText(message);
        }
        else if (messageView != null)
        {
            messageView.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void setMessage(CharSequence message)
    {
        if (messageView != null)
        {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }
        else
        {
            // Before onCreate the text is only stored, and a null message throws here.
            this.message = message.toString();
        }
    }
}
