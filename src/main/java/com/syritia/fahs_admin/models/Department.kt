/*
 * Holds one department's id, name and img value as strings.
 */
package com.syritia.fahs_admin.models

data class Department(
        val id : String,
        val name : String,
        val img : String
)
