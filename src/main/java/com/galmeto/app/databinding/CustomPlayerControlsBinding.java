/*
 * Binds the custom_player_controls layout, whose root is a ConstraintLayout, to final fields for
 * the player's control overlay. The short inflate delegates to the long one, which inflates,
 * optionally attaches to a parent and passes the root to bind. bind searches thirteen children by
 * id, four of them with ids from the media3 UI library's R class, and builds the binding only if
 * all exist; otherwise it throws with the first missing id's name.
 */
package com.galmeto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galmeto.app.R;

/**
 * Each public field is checked non-null in bind before the constructor stores it.
 */
public final class CustomPlayerControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomControls;

  @NonNull
  public final ImageButton btnAspectRatio;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnFullscreen;

  @NonNull
  public final ImageButton btnMidPlayPause;

  @NonNull
  public final ImageButton btnPip;

  @NonNull
  public final ImageButton btnQuality;

  @NonNull
  public final ComposeView composeGestureOverlay;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final TextView tvDivider;

  /**
   * Private, so instances come only from bind after every lookup succeeded.
   */
  private CustomPlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomControls, @NonNull ImageButton btnAspectRatio,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnFullscreen,
      @NonNull ImageButton btnMidPlayPause, @NonNull ImageButton btnPip,
      @NonNull ImageButton btnQuality, @NonNull ComposeView composeGestureOverlay,
      @NonNull TextView exoDuration, @NonNull ImageButton exoFfwd, @NonNull TextView exoPosition,
      @NonNull ImageButton exoRew, @NonNull TextView tvDivider) {
    this.rootView = rootView;
    this.bottomControls = bottomControls;
    this.btnAspectRatio = btnAspectRatio;
    this.btnBack = btnBack;
    this.btnFullscreen = btnFullscreen;
    this.btnMidPlayPause = btnMidPlayPause;
    this.btnPip = btnPip;
    this.btnQuality = btnQuality;
    this.composeGestureOverlay = composeGestureOverlay;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPosition = exoPosition;
    this.exoRew = exoRew;
    this.tvDivider = tvDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means a detached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params; attachToRoot stays false
    // so the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.custom_player_controls, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPlayerControlsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it names the missing view.
    int id;
    // Lookups run in a fixed order and the first missing view breaks out of this block, skipping
    // the rest.
    missingId: {
      // bottomControls is a nested ConstraintLayout found by id; it is a different view from the
      // root, which is cast only in the return below.
      id = R.id.bottomControls;
      ConstraintLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.btnAspectRatio;
      ImageButton btnAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (btnAspectRatio == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFullscreen;
      ImageButton btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.btnMidPlayPause;
      ImageButton btnMidPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnMidPlayPause == null) {
        break missingId;
      }

      id = R.id.btnPip;
      ImageButton btnPip = ViewBindings.findChildViewById(rootView, id);
      if (btnPip == null) {
        break missingId;
      }

      id = R.id.btnQuality;
      ImageButton btnQuality = ViewBindings.findChildViewById(rootView, id);
      if (btnQuality == null) {
        break missingId;
      }

      id = R.id.composeGestureOverlay;
      ComposeView composeGestureOverlay = ViewBindings.findChildViewById(rootView, id);
      if (composeGestureOverlay == null) {
        break missingId;
      }

      // This id and the next three come from the media3 UI library's R class rather than the
      // app's, so the layout must use those exact library ids for the lookups to succeed.
      id = androidx.media3.ui.R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = androidx.media3.ui.R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      // Back to an app id after the four library ids.
      id = R.id.tvDivider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      // Reached only once all thirteen lookups found a view; the root is cast here, so a root that
      // is not a ConstraintLayout fails with a ClassCastException.
      return new CustomPlayerControlsBinding((ConstraintLayout) rootView, bottomControls,
          btnAspectRatio, btnBack, btnFullscreen, btnMidPlayPause, btnPip, btnQuality,
          composeGestureOverlay, exoDuration, exoFfwd, exoPosition, exoRew, tvDivider);
    }
    // The name has the form package:id/entry, for example "com.galmeto.app:id/btnPip" when
    // btnPip is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means every returned binding has all thirteen views set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
