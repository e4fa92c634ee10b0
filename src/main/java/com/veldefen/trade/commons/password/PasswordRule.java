package com.veldefen.trade.commons.password;

import com.veldefen.passwordpolicy.PasswordRuleType;

/**
 * One rule of a password policy; BETWEEN_MIN_MAX_CHARS takes the minimum and maximum length as
 * parameters.
 */
public class PasswordRule {

  private final PasswordRuleType type;

  private final Object[] parameters;

  public PasswordRule(PasswordRuleType type, Object... parameters) {
    this.type = type;
    this.parameters = parameters;
  }

  public PasswordRuleType getType() {
    return type;
  }

  public Object[] getParameters() {
    return parameters;
  }
}
