/*
 * Six operand kinds: quote, chart, value, study, band and function.
 */
package com.veldefen.ui.alert.conditioneditor;

public enum ConditionOperandType {
    QUOTE,
    CHART,
    VALUE,
    STUDY,
    BAND,
    FUNCTION;
}
