/*
 * Enumerates four parameter value kinds: Integer, Double, Boolean and Algo.
 */
package com.veldefen.alert.util;

public enum StudyParameterType {
	Integer,
	Double,
	Boolean,
	Algo
}
