package com.veldefen.ui.emailpolicy;

import com.veldefen.ui.BaseActivity;

/**
 * The e-mail policy screen, started by EmailPolicyChecker before login. BaseActivity starts no
 * services on it and does not ask for sign-in.
 */
public class EmailPolicyActivity extends BaseActivity {
}
