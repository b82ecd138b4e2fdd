/*
 * Plays an M3U channel in its own ExoPlayer beside a three-column grid of the cached channels,
 * where tapping any entry plays it. play is the only way playback starts: it records the channel,
 * fills the title and group labels, clears the error overlay, refreshes the grid with the current
 * URL and sets the media. The first channel comes from the intent extra, and a missing one makes
 * the cast throw.
 */
package com.galmeto.app.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.GridLayoutManager
import com.galmeto.app.R
import com.galmeto.app.data.model.M3uChannel
import com.galmeto.app.data.repository.ChannelCache
import com.galmeto.app.databinding.ActivityTvPlayerBinding
import com.galmeto.app.ui.adapter.M3uChannelsAdapter

class TvPlayerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTvPlayerBinding
    private lateinit var player: ExoPlayer
    private lateinit var channelsAdapter: M3uChannelsAdapter
    /**
     * The channel last passed to play; retry replays it.
     */
    private lateinit var channel: M3uChannel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTvPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        player = ExoPlayer.Builder(this).build()
        binding.playerView.player = player
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                binding.bufferingIndicator.isVisible = playbackState == Player.STATE_BUFFERING
            }

            // Any playback error shows the same message, which stays up until play runs again.
            override fun onPlayerError(error: PlaybackException) {
                binding.tvErrorMessage.text = getString(R.string.stream_error)
                binding.errorOverlay.visibility = View.VISIBLE
            }
        })
        binding.btnRetry.setOnClickListener { play(channel) }

        // The other channels of the playlist the user came from
        channelsAdapter = M3uChannelsAdapter { play(it) }
        binding.rvSuggestedChannels.apply {
            layoutManager = GridLayoutManager(this@TvPlayerActivity, 3)
            adapter = channelsAdapter
        }

        // The extra is required: a missing or mistyped value makes the cast throw and the activity
        // fails to start.
        play(intent.getSerializableExtra("extra_channel") as M3uChannel)
    }

    private fun play(target: M3uChannel) {
        channel = target
        binding.tvTvChannelName.text = target.title
        binding.tvTvChannelGroup.text = target.group.orEmpty()
        // The group label hides when the group is null or empty, and otherwise shows its text.
        binding.tvTvChannelGroup.isVisible = !target.group.isNullOrEmpty()
        binding.errorOverlay.visibility = View.GONE
        // The grid is rebuilt from ChannelCache on every play, with the playing URL passed
        // alongside.
        channelsAdapter.updateChannels(ChannelCache.channels, target.url)

        player.setMediaItem(MediaItem.fromUri(target.url))
        player.prepare()
        player.play()
    }

    override fun onStop() {
        super.onStop()
        // Pauses unconditionally, since this activity has no picture-in-picture path.
        player.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }
}
