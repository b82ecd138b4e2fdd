/*
 * Wraps the item_category_page layout, whose root is itself a RecyclerView with no child views to
 * find. bind only checks for null and casts, so rootView and rvPageList end up as the same object.
 */
package com.galmeto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galmeto.app.R;

public final class ItemCategoryPageBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvPageList;

  private ItemCategoryPageBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvPageList) {
    this.rootView = rootView;
    this.rvPageList = rvPageList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryPageBinding bind(@NonNull View rootView) {
    // Casting null does not fail, so without this check a null would pass the cast and be stored
    // as both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    RecyclerView rvPageList = (RecyclerView) rootView;

    return new ItemCategoryPageBinding((RecyclerView) rootView, rvPageList);
  }
}
