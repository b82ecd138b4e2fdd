/*
 * Wraps the item_channel_grid layout: a MaterialCardView root, also exposed as cardChannel, with
 * three bar views, a type icon, a playingIndicator LinearLayout and a name text view. inflate
 * builds the view, and bind resolves the six children by id in field order. bind either throws a
 * NullPointerException carrying the first missing id's resource name or returns a holder with
 * every field set.
 */
package com.galmeto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galmeto.app.R;

public final class ItemChannelGridBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * bar1, bar2 and bar3 are typed as plain View, so the layout may declare them as any view class.
   */
  @NonNull
  public final View bar1;

  @NonNull
  public final View bar2;

  @NonNull
  public final View bar3;

  @NonNull
  public final MaterialCardView cardChannel;

  @NonNull
  public final ImageView ivTypeIcon;

  @NonNull
  public final LinearLayout playingIndicator;

  @NonNull
  public final TextView tvChannelName;

  private ItemChannelGridBinding(@NonNull MaterialCardView rootView, @NonNull View bar1,
      @NonNull View bar2, @NonNull View bar3, @NonNull MaterialCardView cardChannel,
      @NonNull ImageView ivTypeIcon, @NonNull LinearLayout playingIndicator,
      @NonNull TextView tvChannelName) {
    this.rootView = rootView;
    this.bar1 = bar1;
    this.bar2 = bar2;
    this.bar3 = bar3;
    this.cardChannel = cardChannel;
    this.ivTypeIcon = ivTypeIcon;
    this.playingIndicator = playingIndicator;
    this.tvChannelName = tvChannelName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the card root; the parent, if any, only
    // provides layout params.
    View root = inflater.inflate(R.layout.item_channel_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelGridBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // With all three bars missing, id holds bar1 at the break, so the message names bar1 alone.
      id = R.id.bar1;
      View bar1 = ViewBindings.findChildViewById(rootView, id);
      if (bar1 == null) {
        break missingId;
      }

      id = R.id.bar2;
      View bar2 = ViewBindings.findChildViewById(rootView, id);
      if (bar2 == null) {
        break missingId;
      }

      id = R.id.bar3;
      View bar3 = ViewBindings.findChildViewById(rootView, id);
      if (bar3 == null) {
        break missingId;
      }

      // Taken from the root by cast because findChildViewById looks only among descendants; it
      // runs after the bar lookups, so a missing bar is reported before a wrong root type can
      // throw ClassCastException.
      MaterialCardView cardChannel = (MaterialCardView) rootView;

      id = R.id.ivTypeIcon;
      ImageView ivTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeIcon == null) {
        break missingId;
      }

      id = R.id.playingIndicator;
      LinearLayout playingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (playingIndicator == null) {
        break missingId;
      }

      id = R.id.tvChannelName;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      // rootView and cardChannel are the same object, passed twice.
      return new ItemChannelGridBinding((MaterialCardView) rootView, bar1, bar2, bar3, cardChannel,
          ivTypeIcon, playingIndicator, tvChannelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
