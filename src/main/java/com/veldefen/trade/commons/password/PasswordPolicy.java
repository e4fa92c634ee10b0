package com.veldefen.trade.commons.password;

import java.util.List;

/**
 * The password rules of a trading server.
 */
public class PasswordPolicy {

  private final List<PasswordRule> rules;

  public PasswordPolicy(List<PasswordRule> rules) {
    this.rules = rules;
  }

  public List<PasswordRule> getRules() {
    return rules;
  }
}
