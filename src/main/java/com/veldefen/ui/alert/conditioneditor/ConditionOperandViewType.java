/*
 * Four operand view positions: left, right, upper and lower.
 */
package com.veldefen.ui.alert.conditioneditor;

public enum ConditionOperandViewType {
    LEFT,
    RIGHT,
    UPPER,
    LOWER;
}
