/*
 * Holds one process-wide list of channels, empty until some caller replaces it.
 */
package com.galmeto.app.data.repository

import com.galmeto.app.data.model.M3uChannel

object ChannelCache {
    var channels = listOf<M3uChannel>()
}
