/*
 * Gives typed access to the three placeholder containers of the shimmer skeleton layout, whose
 * root is a LinearLayout. inflate builds the view tree and hands it to bind, which looks up each
 * container by id and throws with the name of the first one missing. The binding holds only these
 * view references.
 */
package com.galmeto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galmeto.app.R;

/**
 * Binding for layout_shimmer_skeleton: the loading placeholders for the category row, the events
 * list and the channel grid.
 */
public final class LayoutShimmerSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerCategorySkeleton;

  @NonNull
  public final LinearLayout containerChannelSkeleton;

  @NonNull
  public final LinearLayout containerEventSkeleton;

  private LayoutShimmerSkeletonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerCategorySkeleton,
      @NonNull LinearLayout containerChannelSkeleton,
      @NonNull LinearLayout containerEventSkeleton) {
    this.rootView = rootView;
    this.containerCategorySkeleton = containerCategorySkeleton;
    this.containerChannelSkeleton = containerChannelSkeleton;
    this.containerEventSkeleton = containerEventSkeleton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShimmerSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent type to produce layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShimmerSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached and added afterwards, so bind receives the layout's own root rather
    // than parent.
    View root = inflater.inflate(R.layout.layout_shimmer_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShimmerSkeletonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.containerCategorySkeleton;
      LinearLayout containerCategorySkeleton = ViewBindings.findChildViewById(rootView, id);
      if (containerCategorySkeleton == null) {
        break missingId;
      }

      id = R.id.containerChannelSkeleton;
      LinearLayout containerChannelSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (containerChannelSkeleton == null) {
        break missingId;
      }

      id = R.id.containerEventSkeleton;
      LinearLayout containerEventSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (containerEventSkeleton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutShimmerSkeletonBinding((LinearLayout) rootView, containerCategorySkeleton,
          containerChannelSkeleton, containerEventSkeleton);
    }
    // The full resource name ends in id/ and the field name, e.g. id/containerEventSkeleton when
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
