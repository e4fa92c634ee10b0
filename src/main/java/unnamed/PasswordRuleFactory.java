/*
 * Maps one password requirement to a checker by its type. It returns null for a missing item, a
 * missing type, or a type with no case.
 */
package unnamed;

import com.veldefen.trade.commons.password.PasswordRule;

public abstract class PasswordRuleFactory {

	public static PasswordChecker createRule(PasswordRule passwordRequirementsItem) {

		PasswordChecker rule = null;
		if (passwordRequirementsItem != null && passwordRequirementsItem.getType() != null) {
			switch (passwordRequirementsItem.getType()) {
			case BETWEEN_MIN_MAX_CHARS:
				// This type needs at least two parameters, both of type Short. Indexes 0 and 1 are
				// passed to MinMaxCharsChecker in that order.
				rule = new MinMaxCharsChecker((Short) passwordRequirementsItem.getParameters()[0],  (Short) passwordRequirementsItem.getParameters()[1]);
				break;
			case LOWER_CASE:
				rule = new LowerCaseChecker();
				break;
			case UPPER_CASE:
				rule = new UpperCaseChecker();
				break;
			case NUMERIC:
				rule = new NumericChecker();
				break;
			case NON_ALPHANUMERIC:
				rule = new NonAlphanumericChecker();
				break;
			default:
				break;

			}
		}
		return rule;
	}
}
