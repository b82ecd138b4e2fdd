/*
 * One playlist entry: title, stream URL, optional logo and group.
 */
package com.galmeto.app.data.model

import java.io.Serializable

data class M3uChannel(
    val title: String,
    val url: String,
    val logo: String? = null,
    val group: String? = null
) : Serializable
