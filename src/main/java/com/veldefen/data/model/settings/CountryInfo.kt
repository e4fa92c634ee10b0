/*
 * Holds a country entry: its name, prefix, id and an optional format string.
 */
package com.veldefen.data.model.settings

data class CountryInfo(
    val country: String,
    val prefix: String,
    val id: String,
    val format: String?
)
