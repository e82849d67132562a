package com.syritia.fahs_admin.models

/**
 * One order of the provider as the orders list receives it. status is the only field that
 * changes afterwards, when the order details screen moves the order on.
 */
data class Orders(
    val phone: String,
    val type: String,
    val provider_id: String,
    val detail: String,
    val products: String,
    val created_at: String,
    var status: String,
    val id: String,
    val car_name: String,
    val car_number: String,
    val car_model: String,
    val car_details: String,
    val department_id: String
)
