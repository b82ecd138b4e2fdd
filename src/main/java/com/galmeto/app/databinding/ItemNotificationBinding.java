/*
 * Gives typed access to the item_notification layout, whose root is a MaterialCardView. inflate
 * creates the layout and passes its root to bind, which casts the root and then finds each child
 * by id, stopping at the first missing one with a NullPointerException that names it. The card
 * itself is exposed both as the root and as cardNotification.
 */
package com.galmeto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.galmeto.app.R;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * cardNotification is the same object as rootView; bind fills it by casting the root rather than
   * by a lookup.
   */
  @NonNull
  public final MaterialCardView cardNotification;

  @NonNull
  public final ShapeableImageView ivNotificationImage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View unreadIndicator;

  private ItemNotificationBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardNotification,
      @NonNull ShapeableImageView ivNotificationImage, @NonNull TextView tvMessage,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View unreadIndicator) {
    this.rootView = rootView;
    this.cardNotification = cardNotification;
    this.ivNotificationImage = ivNotificationImage;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.unreadIndicator = unreadIndicator;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; it must be non-null when attachToParent is true,
    // since the view is added to it right after.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      // The cast runs before any lookup and leaves id unset, so a root that is not a
      // MaterialCardView throws a ClassCastException here instead of the missing-view message.
      MaterialCardView cardNotification = (MaterialCardView) rootView;

      id = R.id.ivNotificationImage;
      // Typed as the Material ShapeableImageView; a plain ImageView under this id would fail the
      // cast on assignment.
      ShapeableImageView ivNotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationImage == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.unreadIndicator;
      View unreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unreadIndicator == null) {
        break missingId;
      }

      // The root is cast a second time, so the first two arguments refer to one MaterialCardView.
      return new ItemNotificationBinding((MaterialCardView) rootView, cardNotification,
          ivNotificationImage, tvMessage, tvTime, tvTitle, unreadIndicator);
    }
    // id always holds the failed lookup's id here, since every break happens after id is set and
    // the cast above never breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
