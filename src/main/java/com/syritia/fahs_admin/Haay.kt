/*
 * Plain data holder pairing an id and name with a city id.
 */
package com.syritia.fahs_admin

data class Haay(
    val id: String,
    val name: String,
    val city_id: String
)
