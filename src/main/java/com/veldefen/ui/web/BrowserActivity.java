/*
 * Shows a URL in a fragment hosted inside a plain FrameLayout, with the given title in the action
 * bar. The static start methods pack the URL, title, parent class and optional leave-dialog text
 * into intent extras, and onCreate reads them back. Back either asks for confirmation (when dialog
 * text was supplied) or leaves directly. Once the activity is finishing, navigateToParent queues a
 * launch of the parent activity with the application instead of starting it here. The home button
 * leaves without asking.
 */
package com.veldefen.ui.web;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.actionbar.ActionBarView;

import java.io.Serializable;

import unnamed.ActivityLaunchRequest;
import unnamed.BrowserFragment;
import unnamed.ThemedAlertDialog;
import unnamed.StringRes;

public class BrowserActivity extends BaseActivity {
    /**
     * When non-null, Back asks for confirmation first. This is filled from the intent in onCreate.
     */
    public LeaveActivityDialogParams leaveDialogParams;
    /**
     * The activity to open after leaving. When null, leaving only finishes this activity.
     */
    public Class parentClass;

    /**
     * Serializable so it can travel as an intent extra.
     */
    public static class LeaveActivityDialogParams implements Serializable {
        public String title;
        public String message;
    }

    /**
     * A static entry point used from the dialog and home-button listeners. It only forwards to
     * navigateToParent.
     */
    public static void navigateUpFromDialog(BrowserActivity browserActivity) {
        browserActivity.navigateToParent();
    }

    /**
     * The extra keys must match the ones onCreate reads. The Class object travels as a
     * Serializable extra.
     */
    public static Intent createIntent(Context context, String url, String title, Class parentClass) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("com.veldefen.URL", url);
        intent.putExtra("com.veldefen.title", title);
        intent.putExtra("com.veldefen.PARENT_CLASS", parentClass);
        return intent;
    }

    public static void start(Context context, String url, String title, Class parentClass) {
        Intent intent = BrowserActivity.createIntent(context, url, title, parentClass);
        context.startActivity(intent);
    }

    public static void startWithDialog(Context context, String url, String title, Class parentClass, LeaveActivityDialogParams dialogParams) {
        Intent intent = BrowserActivity.createIntent(context, url, title, parentClass);
        intent.putExtra("com.veldefen.DIALOG_PARAMS", dialogParams);
        context.startActivity(intent);
    }

    /**
     * Does not start the parent directly. It hands the application a launch request whose intent
     * carries NEW_TASK and CLEAR_TASK, so the parent opens in a fresh task and the old task's
     * activities are cleared.
     */
    public final void navigateToParent() {
        if (parentClass != null) {
            AbstractBaseApplication app = getAppInstance();
            Intent intent = new Intent(this, parentClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            app.setPendingNavigation(new ActivityLaunchRequest(this, intent, 0, 0, false));
        }
    }


    @Override
    public void onBackPressed() {
        // The negative button, labelled with confirmLeave, performs the real back. The positive
        // button, cancelLeave, has an empty listener, so choosing it leaves the user on the page.
        if (leaveDialogParams != null) {
            final ThemedAlertDialog dialog = new ThemedAlertDialog(this);
            dialog.setMessage(this.leaveDialogParams.message);
            dialog.setTitle(this.leaveDialogParams.title);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(StringRes.confirmLeave),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Calling super here runs the inherited back handling directly and skips
                        // this override, so the dialog is not shown again. The parent is queued
                        // only if that handling actually finished the activity.
                        BrowserActivity.super.onBackPressed();
                        if (BrowserActivity.this.isFinishing()) {
                            navigateUpFromDialog(BrowserActivity.this);
                        }
                    }
                }
            );
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(StringRes.cancelLeave),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    }
            );
            dialog.show();
        } else {
            super.onBackPressed();
            if (BrowserActivity.this.isFinishing()) {
                navigateToParent();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When launchMainPage returns false, setup stops before the extras are read.
        if (!launchMainPage()) {
            return;
        }

        // Expects an intent built by createIntent. Without extras, bundle is null and the next
        // line throws.
        Bundle bundle = getIntent().getExtras();
        String url = bundle.getString("com.veldefen.URL");
        String title = bundle.getString("com.veldefen.title");
        this.parentClass = (Class) bundle.getSerializable("com.veldefen.PARENT_CLASS");
        this.leaveDialogParams = (LeaveActivityDialogParams) bundle.getSerializable("com.veldefen.DIALOG_PARAMS");

        FrameLayout layout = new FrameLayout(this);
        // A fixed id lets the fragment transaction below target this container.
        layout.setId(1);
        setContentView(layout);

        actionBarController.setDisplayOptions(12);
        actionBarController.setTitle(title);
        // The home button skips the leave dialog: it queues the parent and finishes immediately.
        actionBarController.setOnHomeClickListener(new ActionBarView.OnHomeClickListener() {
            @Override
            public boolean onHomeClick(View v) {
                navigateUpFromDialog(BrowserActivity.this);
                finish();
                return true;
            }
        });
        actionBarController.update();

        // commitAllowingStateLoss lets the add go through even after instance state has been
        // saved.
        getSupportFragmentManager().beginTransaction().add(layout.getId(), BrowserFragment.newInstance(url), "BrowserFragment").commitAllowingStateLoss();

    }

}
