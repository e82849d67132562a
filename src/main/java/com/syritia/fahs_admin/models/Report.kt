package com.syritia.fahs_admin.models

/**
 * A document attached to an order. url_documents is a path relative to the files base URL.
 */
data class Report(
    val id: String,
    val name_documents: String,
    val url_documents: String,
    val created_at: String
)
