/*
 * Binds the activity_player layout, whose root is a ConstraintLayout, to final fields. The short
 * inflate delegates to the long one, which inflates without attaching, adds the root to a parent
 * on request, and passes it to bind. bind looks up nine children by id in declaration order and
 * builds the binding only if all exist; otherwise it throws with the resource name of the first
 * missing id. The rootLayout field and getRoot give the same object.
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

public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final ProgressBar bufferingIndicator;

  @NonNull
  public final LinearLayout contentArea;

  @NonNull
  public final LinearLayout errorOverlay;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvOtherMatches;

  @NonNull
  public final RecyclerView rvServersPills;

  @NonNull
  public final LinearLayout serverSelectionContainer;

  @NonNull
  public final TextView tvErrorMessage;

  /**
   * Private so that every instance passes the null checks in bind; each argument is stored
   * unchanged.
   */
  private ActivityPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRetry, @NonNull ProgressBar bufferingIndicator,
      @NonNull LinearLayout contentArea, @NonNull LinearLayout errorOverlay,
      @NonNull PlayerView playerView, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvOtherMatches, @NonNull RecyclerView rvServersPills,
      @NonNull LinearLayout serverSelectionContainer, @NonNull TextView tvErrorMessage) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.bufferingIndicator = bufferingIndicator;
    this.contentArea = contentArea;
    this.errorOverlay = errorOverlay;
    this.playerView = playerView;
    this.rootLayout = rootLayout;
    this.rvOtherMatches = rvOtherMatches;
    this.rvServersPills = rvServersPills;
    this.serverSelectionContainer = serverSelectionContainer;
    this.tvErrorMessage = tvErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment; the caller places the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build matching layout params, while attachToRoot stays false so
    // the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed.
    int id;
    // The first view not found breaks out of this block, skipping every later lookup and the
    // constructor.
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

      id = R.id.contentArea;
      LinearLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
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

      // rootLayout is the root view itself, taken by cast rather than by lookup; a
      // non-ConstraintLayout root fails here with a ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rvOtherMatches;
      RecyclerView rvOtherMatches = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherMatches == null) {
        break missingId;
      }

      id = R.id.rvServersPills;
      RecyclerView rvServersPills = ViewBindings.findChildViewById(rootView, id);
      if (rvServersPills == null) {
        break missingId;
      }

      id = R.id.serverSelectionContainer;
      LinearLayout serverSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (serverSelectionContainer == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      // Only reached when all nine lookups returned a view.
      return new ActivityPlayerBinding((ConstraintLayout) rootView, btnRetry, bufferingIndicator,
          contentArea, errorOverlay, playerView, rootLayout, rvOtherMatches, rvServersPills,
          serverSelectionContainer, tvErrorMessage);
    }
    // Produces a name like "com.galmeto.app:id/playerView" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever holds a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
