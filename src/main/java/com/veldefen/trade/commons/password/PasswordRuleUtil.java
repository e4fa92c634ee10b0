package com.veldefen.trade.commons.password;

import unnamed.PasswordChecker;
import unnamed.PasswordRuleFactory;

/**
 * The checker of a password policy rule.
 */
public final class PasswordRuleUtil {
    private PasswordRuleUtil() {
    }

    public static PasswordChecker getValidator(PasswordRule rule) {
        return PasswordRuleFactory.createRule(rule);
    }
}
