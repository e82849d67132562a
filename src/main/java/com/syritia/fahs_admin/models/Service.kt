package com.syritia.fahs_admin.models

/**
 * A service the provider offers. photo is a path relative to the images base URL.
 */
data class Service(
    val id: String,
    val name: String,
    val photo: String,
    val details: String,
    val city: String,
    val department: String,
    val rating: String,
    val price: String,
    val city_id: String
)
