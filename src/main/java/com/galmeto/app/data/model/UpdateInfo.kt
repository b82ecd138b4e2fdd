package com.galmeto.app.data.model

/**
 * The API's latest release: its version code, the message shown in the update dialog and the file's URL.
 */
data class UpdateInfo(
    val versionCode: Int = 0,
    val message: String = "",
    val url: String = ""
)
