/*
 * Gives typed access to the item_event_skeleton layout, following the same inflate-then-bind flow
 * as the full event binding but with far fewer views. inflate creates the layout and passes its
 * root to bind, which looks up each required child by id and fails with a NullPointerException
 * naming the first one missing. The root is a FrameLayout, and bind casts it without looking it
 * up.
 */
package com.galmeto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galmeto.app.R;

public final class ItemEventSkeletonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomStatusCapsule;

  @NonNull
  public final LinearLayout centerStatusLayout;

  @NonNull
  public final LinearLayout headerContainer;

  /**
   * ivFavorite is typed as a plain View here, unlike the ImageView of the same id in the event
   * binding, so only View methods are available on it.
   */
  @NonNull
  public final View ivFavorite;

  @NonNull
  public final LinearLayout teamALayout;

  @NonNull
  public final LinearLayout teamBLayout;

  private ItemEventSkeletonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomStatusCapsule, @NonNull LinearLayout centerStatusLayout,
      @NonNull LinearLayout headerContainer, @NonNull View ivFavorite,
      @NonNull LinearLayout teamALayout, @NonNull LinearLayout teamBLayout) {
    this.rootView = rootView;
    this.bottomStatusCapsule = bottomStatusCapsule;
    this.centerStatusLayout = centerStatusLayout;
    this.headerContainer = headerContainer;
    this.ivFavorite = ivFavorite;
    this.teamALayout = teamALayout;
    this.teamBLayout = teamBLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is separate so that inflate returns the
    // layout root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_event_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventSkeletonBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block with its id.
    int id;
    // The lookup order sets which id is reported when several are missing; for example, with
    // headerContainer and teamALayout both absent, the message names headerContainer.
    missingId: {
      id = R.id.bottomStatusCapsule;
      FrameLayout bottomStatusCapsule = ViewBindings.findChildViewById(rootView, id);
      if (bottomStatusCapsule == null) {
        break missingId;
      }

      id = R.id.centerStatusLayout;
      LinearLayout centerStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerStatusLayout == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      View ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.teamALayout;
      LinearLayout teamALayout = ViewBindings.findChildViewById(rootView, id);
      if (teamALayout == null) {
        break missingId;
      }

      id = R.id.teamBLayout;
      LinearLayout teamBLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamBLayout == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root is cast to FrameLayout, and any other
      // root type throws a ClassCastException.
      return new ItemEventSkeletonBinding((FrameLayout) rootView, bottomStatusCapsule,
          centerStatusLayout, headerContainer, ivFavorite, teamALayout, teamBLayout);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
