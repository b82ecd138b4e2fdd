/*
 * Inflates or wraps the category-channels layout and resolves nine of its descendant views into
 * public final fields, so callers reach each widget without repeated lookups. Both inflate
 * overloads end in bind. bind looks up each id in turn and throws a NullPointerException naming
 * the first id it cannot find. On success it casts the root to CoordinatorLayout and returns it
 * from getRoot. The binding keeps references to the live views, so changes made through its fields
 * show in the hierarchy at once.
 */
package com.galmeto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galmeto.app.R;

public final class ActivityCategoryChannelsBinding implements ViewBinding {
  /**
   * Not looked up by id: this is the same object bind received as its argument, narrowed to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvChannels;

  @NonNull
  public final RecyclerView rvSubCategories;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private ActivityCategoryChannelsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnSearch, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvChannels, @NonNull RecyclerView rvSubCategories,
      @NonNull SearchView searchView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolbar, @NonNull TextView tvEmpty, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.progressBar = progressBar;
    this.rvChannels = rvChannels;
    this.rvSubCategories = rvSubCategories;
    this.searchView = searchView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to build LayoutParams from,
    // and nothing is attached; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent still supplies LayoutParams for the root.
    // If the inflater attached the view itself, it would return the parent rather than the
    // layout's root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_category_channels, parent, false);
    // A true flag with a null parent reaches parent.addView on null, so callers that attach must
    // pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryChannelsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first null, so only one missing id is reported
    // per call. Example: if toolbar and tvEmpty are both absent, id still holds R.id.toolbar at
    // the break and the message names toolbar.
    missingId: {
      id = R.id.btnSearch;
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvChannels;
      RecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) {
        break missingId;
      }

      id = R.id.rvSubCategories;
      RecyclerView rvSubCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvSubCategories == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed, so a root that is not a
      // CoordinatorLayout throws ClassCastException here rather than the missing-view error.
      return new ActivityCategoryChannelsBinding((CoordinatorLayout) rootView, btnSearch,
          progressBar, rvChannels, rvSubCategories, searchView, swipeRefresh, toolbar, tvEmpty,
          tvTitle);
    }
    // getResourceName maps the numeric id back to its package:type/entry name, so the message ends
    // in something like id/tvTitle instead of a bare integer; this runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
