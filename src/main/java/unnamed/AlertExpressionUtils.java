/*
 * Helpers for alert conditions written as space-separated words such as "( C1 AND C2 ) OR NOT C3".
 * parseExpression turns such text into tokens and pairs them with code operands to build a
 * LogicalExpression. formatErrors turns that expression's errors into localised text, one line per
 * error. The remaining methods locate word boundaries and edit or normalise the raw text. Every
 * tokenising method splits on a single space, so text should go through normalizeSpaces first.
 */
package unnamed;

import com.veldefen.alert.expression.LogicalExpression;
import com.veldefen.alert.expression.LogicalExpressionError;
import com.veldefen.alert.expression.LogicalOperator;
import com.veldefen.ui.AbstractBaseApplication;

import java.util.ArrayList;
import java.util.List;

public abstract class AlertExpressionUtils {
    /**
     * Words that match none of the six forms, including empty strings from doubled spaces, are
     * dropped silently. Any word starting with an uppercase C becomes a code term. Operands come
     * only from list, not from the text.
     */
    public static LogicalExpression parseExpression(String str, List<String> list) {
        ArrayList tokens = new ArrayList<>();
        String[] parts = str.split(" ");
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].equals("(")) {
                tokens.add(ParenthesisToken.OPEN);
            } else if (parts[i].equals(")")) {
                tokens.add(ParenthesisToken.CLOSE);
            } else if (parts[i].startsWith("C")) {
                tokens.add(new CodeTerm(parts[i]));
            } else if (parts[i].equals("AND")) {
                tokens.add(LogicalOperator.AND);
            } else if (parts[i].equals("OR")) {
                tokens.add(LogicalOperator.OR);
            } else if (parts[i].equals("NOT")) {
                tokens.add(LogicalOperator.NOT);
            }
        }
        ArrayList operands = new ArrayList();
        for (int j = 0; j < list.size(); j++) {
            operands.add(new CodeTerm(list.get(j)));
        }
        LogicalExpression expression = new LogicalExpression(tokens, operands);
        return expression;
    }

    /**
     * i must lie between 0 and str.length(), or substring throws. For "ab cd ef" with i = 4: left
     * = 2 and right = 5. Since 4 - 2 > 5 - 4, the result is 2. Equal distances choose right.
     */
    public static int findWordBoundary(String str, int i) {
        int boundary;
        String before = str.substring(0, i);
        String after = str.substring(i);
        int left = before.lastIndexOf(" ") != -1 ? before.lastIndexOf(" ") : 0;
        int right = after.indexOf(" ") != -1 ? i + after.indexOf(" ") : str.length();
        if (i - left > right - i) {
            boundary = left;
        } else {
            boundary = right;
        }
        return boundary;
    }

    /**
     * Collects words starting with C in order of appearance, duplicates kept, e.g. "C1 AND C1"
     * gives [C1, C1].
     */
    public static List<String> extractCodes(String str) {
        ArrayList codes = new ArrayList();
        for (String part : str.split(" ")) {
            if (part.startsWith("C")) {
                codes.add(part);
            }
        }
        return codes;
    }

    /**
     * Same result as extractCodes.
     */
    public static List<String> extractCodeTokens(String str) {
        ArrayList codes = new ArrayList();
        for (String part : str.split(" ")) {
            if (part.startsWith("C")) {
                codes.add(part);
            }
        }
        return codes;
    }

    /**
     * Each error adds one line ending in "\n". Reasons not listed in the switch add nothing. An
     * empty error list returns "".
     */
    public static String formatErrors(List<LogicalExpressionError> errors, String expression, List<String> codes) {
        StringBuffer stringBuffer = new StringBuffer();
        for (LogicalExpressionError logicalExpressionError : errors) {
            LogicalExpressionError.Reason reason = logicalExpressionError.getReason();
            switch (reason) {
                case PARENTHESES_DONT_MATCH:
                    stringBuffer.append(AbstractBaseApplication.appResources.getString(StringRes.PARENTHESES_DONT_MATCH) + "\n");
                    break;
                case INVALID_FIRST_TERM:
                    stringBuffer.append(AbstractBaseApplication.appResources.getString(StringRes.INVALID_FIRST_TERM) + "\n");
                    break;
                case OPERAND_REQUIRED:
                    stringBuffer.append(AbstractBaseApplication.appResources.getString(StringRes.OPERAND_REQUIRED) + "\n");
                    break;
                case UNEXPECTED_TERM:
                    stringBuffer.append(AbstractBaseApplication.appResources.getString(StringRes.UNEXPECTED_TERM) + "\n");
                    break;
                case UNUSED_OPERANDS: {
                    // Example: codes [C1, C2, C3] with expression "C1 AND C2" leaves [C3],
                    // appended in List.toString form. removeAll also drops repeated entries.
                    List<String> usedCodes = extractCodes(expression);
                    ArrayList unusedCodes = new ArrayList(codes);
                    unusedCodes.removeAll(usedCodes);
                    stringBuffer.append(AbstractBaseApplication.appResources.getString(StringRes.UNUSED_OPERANDS) + " " + unusedCodes + "\n");
                    break;
                }
                default:
                    break;
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Uses the same mapping as parseExpression, except that any unrecognised string, even "",
     * yields NOT instead of being skipped.
     */
    public static NamedValue2 parseTerm(String str) {
        if (str.equals("(")) {
            return ParenthesisToken.OPEN;
        }
        if (str.equals(")")) {
            return ParenthesisToken.CLOSE;
        }
        if (str.startsWith("C")) {
            return new CodeTerm(str);
        }
        if (str.equals("AND")) {
            return LogicalOperator.AND;
        }
        if (str.equals("OR")) {
            return LogicalOperator.OR;
        }
        return LogicalOperator.NOT;
    }

    /**
     * i must be between 0 and str.length(), or StringBuffer.insert throws.
     */
    public static String insertAt(String str, String insertion, int i) {
        return new StringBuffer(str).insert(i, insertion).toString();
    }

    public static String normalizeSpaces(String str) {
        // Collapses every run of whitespace, including tabs and newlines, into one space and then
        // trims the ends, so split(" ") above yields no empty words.
        return str.replaceAll("\\s+", " ").trim().trim();
    }

    /**
     * StringBuffer.replace clamps an end beyond the length to the length, but a start past the
     * length or after end throws.
     */
    public static String replaceRange(int start, int end, String str, String replacement) {
        StringBuffer stringBuffer = new StringBuffer(str);
        stringBuffer.replace(start, end, replacement);
        return stringBuffer.toString();
    }
}
