/*
 * Holds one comment's text, date and author name as strings.
 */
package com.syritia.fahs_admin.models

data class Comment(
        val comment: String,
        val date : String,
        val name : String
)
