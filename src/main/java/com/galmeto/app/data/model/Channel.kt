package com.galmeto.app.data.model

import java.io.Serializable

/**
 * type: "0" direct, "1" DRM, "2" web.
 */
data class Channel(
    val title: String = "",
    val link: String = "",
    val type: String = "0"
) : Serializable
