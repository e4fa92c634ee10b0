/*
 * Builds in code a screen that creates or edits an OCO group: an OcoFragment container above a
 * bottom row of two equal-width buttons. The account comes from the provider id and username
 * extras, and the optional contingency ids from a string array extra. A missing account shows a
 * toast and closes the screen. Apply asks the fragment to apply its changes and then closes;
 * Cancel only closes.
 */
package com.veldefen.ui.trading;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.views.HoloButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.OcoFragment;
import unnamed.QuoteNavigator;
import unnamed.Strings;
import unnamed.ThemeStyles;

public class OcoGroupActivity extends BaseActivity {

    @Override
    public void onCreate(final Bundle state) {
        super.onCreate(state);
        // The rest of setup is skipped when launchMainPage returns false.
        if (!launchMainPage()) return;

        // When the settings scale is -1.0F, the splash screen is started instead and this screen
        // closes.
        if (getSession().getSettingsRegistry().getScale() == -1.0F) {
            startActivity(new Intent().setClass(this, getAppInstance().getSplashScreenClass()));
            finish();
            return;
        }

        RelativeLayout layout = new RelativeLayout(this);
        // These ids tie the views together: the fragment goes into container 2, and the
        // container's ABOVE rule points at the button row's id 55.
        final int headerId = 1;
        final int editLayoutId = 2;
        final int buttonLayoutId = 55;

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        layout.setLayoutParams(params);
        layout.setId(headerId);
        layout.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());

        setContentView(layout);

        actionBarController.setDisplayOptions(14);

        FrameLayout editLayout = new FrameLayout(this);
        editLayout.setId(editLayoutId);
        RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        // The rule names the button row before it is added; RelativeLayout resolves rules at
        // layout time, so the order of addView is not a problem.
        editParams.addRule(RelativeLayout.ABOVE, buttonLayoutId);
        editLayout.setLayoutParams(editParams);
        layout.addView(editLayout);

        String tradingProviderId = getIntent().getStringExtra("tradingProviderId");
        String tradingProviderUsername = getIntent().getStringExtra("tradingProviderUsername");
        final VeldeFenTradingAccount account = getSession().getTradingService().getAccountByIds(tradingProviderId,
                tradingProviderUsername);

        List<String> contingencyIds = new ArrayList<String>();

        // The id array is optional; without it the list stays empty.
        if (getIntent().hasExtra("contingencyIdsArray")) {
            Collections.addAll(contingencyIds, getIntent().getStringArrayExtra("contingencyIdsArray"));
        }

        if (account == null) {
            Toast.makeText(this, AbstractBaseApplication.T.getString(Strings.accountNotAvailable), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // True when no ids were passed, and that case gets the new-group title; a non-empty list
        // gets the edit title.
        boolean editMode = contingencyIds.isEmpty();


        // Replaces the display options set earlier.
        actionBarController.setDisplayOptions(12);
        if (!editMode) {
            actionBarController.setTitle(AbstractBaseApplication.T.getString(Strings.editOcoGroup));
        } else {
            actionBarController.setTitle(AbstractBaseApplication.T.getString(Strings.newOcoGroup));
        }

        final OcoFragment fragment = new OcoFragment(contingencyIds, account, null, null,
                getSession().getTradingService());

        // The fragment is added under the tag "OCO" into the container with id 2.
        getSupportFragmentManager().beginTransaction().add(editLayoutId, fragment, "OCO").commit();

        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        buttonLayout.setLayoutParams(buttonLayoutParams);
        buttonLayout.setId(buttonLayoutId);
        // With a weight sum of 2 and zero widths at weight 1 each, the two buttons split the row
        // in half.
        buttonLayout.setWeightSum(2f);
        buttonLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(buttonLayout);

        ContextThemeWrapper holoView = new ContextThemeWrapper(this, ThemeStyles.buttonStyle);
        HoloButton button1 = new HoloButton(holoView);
        button1.setText(AbstractBaseApplication.T.getString(Strings.apply));
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        button1.setLayoutParams(buttonParams);
        HoloButton button2 = new HoloButton(holoView);
        button2.setText(AbstractBaseApplication.T.getString(Strings.cancel));
        buttonParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        button2.setLayoutParams(buttonParams);
        buttonLayout.addView(button1);
        buttonLayout.addView(button2);

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Changes are applied before the screen closes, and the screen closes right after
                // the call.
                fragment.applyChanges();
                finish();
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
