/*
 * Exposes the item_channel layout: a MaterialCardView root, also held as cardChannel, with two
 * image views and three text views. Both inflate overloads inflate the view detached, attach it
 * only on request, and call bind. bind casts the root to the card and then resolves the five
 * children in order. A missing child stops bind with a NullPointerException naming that id, so no
 * holder is built with a null field.
 */
package com.galmeto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galmeto.app.R;

public final class ItemChannelBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView; it gets no separate lookup.
   */
  @NonNull
  public final MaterialCardView cardChannel;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivTypeIcon;

  @NonNull
  public final TextView tvActiveBadge;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvChannelType;

  private ItemChannelBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardChannel, @NonNull ImageView ivArrow,
      @NonNull ImageView ivTypeIcon, @NonNull TextView tvActiveBadge,
      @NonNull TextView tvChannelName, @NonNull TextView tvChannelType) {
    this.rootView = rootView;
    this.cardChannel = cardChannel;
    this.ivArrow = ivArrow;
    this.ivTypeIcon = ivTypeIcon;
    this.tvActiveBadge = tvActiveBadge;
    this.tvChannelName = tvChannelName;
    this.tvChannelType = tvChannelType;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the card as the value handed to bind; when attaching is asked for,
    // it happens through addView.
    View root = inflater.inflate(R.layout.item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a card fails with
      // ClassCastException even if every child exists; findChildViewById searches only the root's
      // descendants, which is why the root is not looked up by id.
      MaterialCardView cardChannel = (MaterialCardView) rootView;

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivTypeIcon;
      ImageView ivTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeIcon == null) {
        break missingId;
      }

      // tvActiveBadge is required like the others; a layout that drops it fails here rather than
      // leaving the field null.
      id = R.id.tvActiveBadge;
      TextView tvActiveBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveBadge == null) {
        break missingId;
      }

      id = R.id.tvChannelName;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tvChannelType;
      TextView tvChannelType = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelType == null) {
        break missingId;
      }

      return new ItemChannelBinding((MaterialCardView) rootView, cardChannel, ivArrow, ivTypeIcon,
          tvActiveBadge, tvChannelName, tvChannelType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
