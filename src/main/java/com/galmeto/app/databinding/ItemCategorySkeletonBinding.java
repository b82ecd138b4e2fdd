/*
 * Holds only the FrameLayout root of the item_category_skeleton layout. It declares no child
 * fields, so bind makes no id lookups and succeeds for any FrameLayout root.
 */
package com.galmeto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galmeto.app.R;

public final class ItemCategorySkeletonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemCategorySkeletonBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategorySkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategorySkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategorySkeletonBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so this check keeps a null view from being stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FrameLayout throws ClassCastException.
    return new ItemCategorySkeletonBinding((FrameLayout) rootView);
  }
}
