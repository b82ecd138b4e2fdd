package com.galmeto.app.data.model

/**
 * api is the URL of the category's M3U playlist.
 */
data class DynamicCategory(
    val name: String = "",
    val api: String = "",
    val logo: String = ""
)
