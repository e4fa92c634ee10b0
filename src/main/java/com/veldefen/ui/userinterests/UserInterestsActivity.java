package com.veldefen.ui.userinterests;

import com.veldefen.ui.BaseActivity;

/**
 * The user-interests screen the hub opens after login when the interests page is due; it has no
 * action bar and needs no sign-in.
 */
public class UserInterestsActivity extends BaseActivity {
}
