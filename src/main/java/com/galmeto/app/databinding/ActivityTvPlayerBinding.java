/*
 * Binds the activity_tv_player layout, whose root is a ConstraintLayout, to final fields. The
 * short inflate delegates to the long one, which inflates, optionally attaches to a parent and
 * calls bind. bind searches ten children by id in a fixed order and builds the binding only when
 * all are found, otherwise throwing with the first missing id's name. Unlike the other player
 * layout's binding, no field holds the root, so it is reached only through getRoot.
 */
package com.galmeto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galmeto.app.R;

/**
 * Each public field is verified non-null in bind before construction.
 */
public final class ActivityTvPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final ProgressBar bufferingIndicator;

  @NonNull
  public final LinearLayout channelInfoContainer;

  @NonNull
  public final LinearLayout errorOverlay;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RecyclerView rvSuggestedChannels;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvSuggestionsHeader;

  @NonNull
  public final TextView tvTvChannelGroup;

  @NonNull
  public final TextView tvTvChannelName;

  /**
   * Private, so the constructor cannot be reached without the lookups in bind; arguments are
   * stored unchanged.
   */
  private ActivityTvPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRetry, @NonNull ProgressBar bufferingIndicator,
      @NonNull LinearLayout channelInfoContainer, @NonNull LinearLayout errorOverlay,
      @NonNull PlayerView playerView, @NonNull RecyclerView rvSuggestedChannels,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvSuggestionsHeader,
      @NonNull TextView tvTvChannelGroup, @NonNull TextView tvTvChannelName) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.bufferingIndicator = bufferingIndicator;
    this.channelInfoContainer = channelInfoContainer;
    this.errorOverlay = errorOverlay;
    this.playerView = playerView;
    this.rvSuggestedChannels = rvSuggestedChannels;
    this.tvErrorMessage = tvErrorMessage;
    this.tvSuggestionsHeader = tvSuggestionsHeader;
    this.tvTvChannelGroup = tvTvChannelGroup;
    this.tvTvChannelName = tvTvChannelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent yields a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachToRoot stays false so the returned view is
    // the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_tv_player, parent, false);
    // parent must be non-null here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvPlayerBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it identifies the view that was not
    // found.
    int id;
    // Ten lookups in fixed order; for example, if only tvSuggestionsHeader is missing, the first
    // seven succeed, the break fires at the eighth and the last two are never searched.
    missingId: {
      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.bufferingIndicator;
      ProgressBar bufferingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bufferingIndicator == null) {
        break missingId;
      }

      id = R.id.channelInfoContainer;
      LinearLayout channelInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelInfoContainer == null) {
        break missingId;
      }

      id = R.id.errorOverlay;
      LinearLayout errorOverlay = ViewBindings.findChildViewById(rootView, id);
      if (errorOverlay == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rvSuggestedChannels;
      RecyclerView rvSuggestedChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestedChannels == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvSuggestionsHeader;
      TextView tvSuggestionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestionsHeader == null) {
        break missingId;
      }

      id = R.id.tvTvChannelGroup;
      TextView tvTvChannelGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvTvChannelGroup == null) {
        break missingId;
      }

      id = R.id.tvTvChannelName;
      TextView tvTvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvTvChannelName == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded; the root is cast here, so a root of another
      // type fails with a ClassCastException.
      return new ActivityTvPlayerBinding((ConstraintLayout) rootView, btnRetry, bufferingIndicator,
          channelInfoContainer, errorOverlay, playerView, rvSuggestedChannels, tvErrorMessage,
          tvSuggestionsHeader, tvTvChannelGroup, tvTvChannelName);
    }
    // Produces a name like "com.galmeto.app:id/tvTvChannelName", giving "Missing required view
    // with ID: com.galmeto.app:id/tvTvChannelName".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the rule that a returned binding never has a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
