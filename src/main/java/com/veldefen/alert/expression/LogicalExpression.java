/*
 * Holds an alert expression as a list of terms, lets it be edited, checks it and evaluates it. add
 * and removeCondition change the terms and keep operands, the distinct codes added, in step.
 * findErrors scans the terms for faults. evaluate refuses every fault except unused operands, then
 * hands the terms to a recursive descent through parseOr, parseAnd and parseTerm, which share one
 * cursor and record each finished part through part.
 */
package com.veldefen.alert.expression;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.CodeTerm;
import unnamed.NamedValue2;
import unnamed.ParenthesisToken;
import unnamed.RemoveConditionEvent;
import unnamed.Setting;

/**
 * An alert expression over condition codes (C1, C2, ...): its terms in order (codes, AND, OR, NOT
 * and parentheses) and the codes of the conditions it should use. Evaluating it gives one Setting
 * per part, innermost first and the whole expression last; a part joining others is keyed by its
 * text in parentheses, e.g. "(C1 AND (NOT C2))", a single code by the code.
 */
public class LogicalExpression {
    /**
     * The list given to the constructor itself, so add and removeCondition change the caller's
     * list in place.
     */
    public final List<NamedValue2> terms;
    /**
     * A code may sit here and not in terms; findErrors reports that as UNUSED_OPERANDS and
     * evaluate lets it pass.
     */
    public final List<NamedValue2> operands;

    public LogicalExpression(List terms, List operands) {
        this.terms = terms;
        this.operands = operands;
    }

    public List<NamedValue2> getNamedValues() {
        return terms;
    }

    /**
     * Appends a term as given: a new condition comes as the operator joining it, then its code
     * (ConditionPanelBase.applyCondition); an operator with nothing before it to join is dropped.
     */
    public void add(NamedValue2 condition) {
        // An AND or OR as the very first term would have nothing on its left to join, e.g. the
        // operator sent with the first condition.
        if (terms.isEmpty() && isBinary(condition)) {
            return;
        }
        terms.add(condition);
        // Matching by equals keeps one entry per code even when the code appears several times in
        // terms.
        if (condition instanceof CodeTerm && !operands.contains(condition)) {
            operands.add(condition);
        }
    }

    /** Takes the condition out with the NOTs before it and the operator joining it to the rest. */
    public void removeCondition(RemoveConditionEvent event) {
        // The CodeTerm is built fresh from the abbreviation, so every lookup below matches by
        // equals; the loop repeats for each occurrence of the code.
        CodeTerm code = new CodeTerm(event.getAbbreviation());
        operands.remove(code);
        int at = terms.indexOf(code);
        while (at >= 0) {
            int from = at;
            int to = at + 1;
            // Widens the cut leftward over NOTs and outward over parentheses enclosing only the
            // cut. In C1 AND ( NOT C2 ), removing C2 first takes NOT, then the pair, leaving from
            // at 2 and to at 6.
            while (from > 0 && (LogicalOperator.NOT.equals(terms.get(from - 1))
                    || to < terms.size() && ParenthesisToken.OPEN.equals(terms.get(from - 1)) && ParenthesisToken.CLOSE.equals(terms.get(to)))) {
                if (!LogicalOperator.NOT.equals(terms.get(from - 1))) {
                    to++;
                }
                from--;
            }
            // One joining operator goes too, the left one if any, else the right one; in the
            // example from moves to 1 and only C1 is left.
            if (from > 0 && isBinary(terms.get(from - 1))) {
                from--;
            } else if (to < terms.size() && isBinary(terms.get(to))) {
                to++;
            }
            terms.subList(from, to).clear();
            // a pair of parentheses left empty goes too
            for (int i = 0; i + 1 < terms.size(); i++) {
                if (ParenthesisToken.OPEN.equals(terms.get(i)) && ParenthesisToken.CLOSE.equals(terms.get(i + 1))) {
                    terms.subList(i, i + 2).clear();
                    // Restarts the scan at 0, since removing one pair can leave an outer pair
                    // empty, as in ( ( ) ).
                    i = -1;
                }
            }
            at = terms.indexOf(code);
        }
    }

    public static boolean isBinary(NamedValue2 term) {
        return LogicalOperator.AND.equals(term) || LogicalOperator.OR.equals(term);
    }

    public static boolean isOperand(NamedValue2 term) {
        return term instanceof CodeTerm;
    }

    /**
     * Checks in one pass that the terms alternate. The first term must be a code, NOT or "(".
     * After a code or ")" only AND, OR or ")" may follow. After any other term a code, NOT or "("
     * must follow. Positions are term indices; faults found at the end use terms.size().
     */
    public List<LogicalExpressionError> findErrors() {
        List<LogicalExpressionError> errors = new ArrayList<LogicalExpressionError>();
        int depth = 0;
        boolean balanced = true;
        NamedValue2 previous = null;
        for (int i = 0; i < terms.size(); i++) {
            NamedValue2 term = terms.get(i);
            if (ParenthesisToken.OPEN.equals(term)) {
                depth++;
            } else if (ParenthesisToken.CLOSE.equals(term)) {
                // balanced stays false once a ")" closes more than was opened, even if depth is
                // back to 0 at the end, as in ) C1 (.
                balanced &= --depth >= 0;
            }
            boolean startsPart = isOperand(term) || LogicalOperator.NOT.equals(term) || ParenthesisToken.OPEN.equals(term);
            if (previous == null) {
                if (!startsPart) {
                    errors.add(new LogicalExpressionError(LogicalExpressionError.Reason.INVALID_FIRST_TERM, i));
                }
            } else if (isOperand(previous) || ParenthesisToken.CLOSE.equals(previous)) {
                if (!isBinary(term) && !ParenthesisToken.CLOSE.equals(term)) {
                    errors.add(new LogicalExpressionError(LogicalExpressionError.Reason.UNEXPECTED_TERM, i));
                }
            } else if (!startsPart) {
                errors.add(new LogicalExpressionError(LogicalExpressionError.Reason.OPERAND_REQUIRED, i));
            }
            previous = term;
        }
        // An empty expression, or one ending in an operator or "(", lacks its last operand; C1 AND
        // gives OPERAND_REQUIRED at 2.
        if (previous == null || isBinary(previous) || LogicalOperator.NOT.equals(previous) || ParenthesisToken.OPEN.equals(previous)) {
            errors.add(new LogicalExpressionError(LogicalExpressionError.Reason.OPERAND_REQUIRED, terms.size()));
        }
        if (!balanced || depth != 0) {
            errors.add(new LogicalExpressionError(LogicalExpressionError.Reason.PARENTHESES_DONT_MATCH, terms.size()));
        }
        for (NamedValue2 operand : operands) {
            if (!terms.contains(operand)) {
                errors.add(new LogicalExpressionError(LogicalExpressionError.Reason.UNUSED_OPERANDS, terms.size()));
                break;
            }
        }
        return errors;
    }

    /**
     * Returns the parts in the order they finish; the last part is the whole expression. For C1
     * AND NOT C2 OR C3, with C1 true and C2 and C3 false, the keys are C1, C2, (NOT C2), (C1 AND
     * (NOT C2)), C3 and ((C1 AND (NOT C2)) OR C3). The last is true.
     */
    public List<Setting> evaluate(Map<String, Boolean> values) throws LogicalExpressionException {
        for (LogicalExpressionError error : findErrors()) {
            // Only unused operands are tolerated; the first other error aborts, so the parser
            // below meets only well-formed terms.
            if (error.getReason() != LogicalExpressionError.Reason.UNUSED_OPERANDS) {
                throw new LogicalExpressionException("invalid expression: " + error);
            }
        }
        List<Setting> parts = new ArrayList<Setting>();
        // A one-element array, so every level of the recursion advances the same cursor.
        int[] next = {0};
        parseOr(values, parts, next);
        return parts;
    }

    /**
     * OR binds loosest; parts are folded left to right, so C1 OR C2 OR C3 is keyed ((C1 OR C2) OR
     * C3).
     */
    public Setting parseOr(Map<String, Boolean> values, List<Setting> parts, int[] next) throws LogicalExpressionException {
        Setting left = parseAnd(values, parts, next);
        while (next[0] < terms.size() && LogicalOperator.OR.equals(terms.get(next[0]))) {
            next[0]++;
            Setting right = parseAnd(values, parts, next);
            // Both sides are parsed before they are combined, so every code needs a value even
            // when the left side already decides the result.
            left = part(parts, "(" + left.getKey() + " OR " + right.getKey() + ")", left.getValue() || right.getValue());
        }
        return left;
    }

    public Setting parseAnd(Map<String, Boolean> values, List<Setting> parts, int[] next) throws LogicalExpressionException {
        Setting left = parseTerm(values, parts, next);
        while (next[0] < terms.size() && LogicalOperator.AND.equals(terms.get(next[0]))) {
            next[0]++;
            Setting right = parseTerm(values, parts, next);
            left = part(parts, "(" + left.getKey() + " AND " + right.getKey() + ")", left.getValue() && right.getValue());
        }
        return left;
    }

    public Setting parseTerm(Map<String, Boolean> values, List<Setting> parts, int[] next) throws LogicalExpressionException {
        NamedValue2 term = terms.get(next[0]++);
        if (LogicalOperator.NOT.equals(term)) {
            Setting inner = parseTerm(values, parts, next);
            return part(parts, "(NOT " + inner.getKey() + ")", !inner.getValue());
        }
        if (ParenthesisToken.OPEN.equals(term)) {
            Setting inner = parseOr(values, parts, next);
            // Steps over the ")" that findErrors guarantees closes this group; the group adds no
            // part of its own and keeps its inner key.
            next[0]++;
            return inner;
        }
        // Values are looked up by the code's text; a code missing from the map aborts the whole
        // evaluation.
        Boolean value = values.get(term.getValue());
        if (value == null) {
            throw new LogicalExpressionException("no value for " + term);
        }
        return part(parts, term.getValue(), value);
    }

    public static Setting part(List<Setting> parts, String key, boolean value) {
        Setting setting = new Setting(key, value);
        parts.add(setting);
        return setting;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (NamedValue2 term : terms) {
            text.append(text.length() == 0 ? "" : " ").append(term);
        }
        return text.toString();
    }
}
