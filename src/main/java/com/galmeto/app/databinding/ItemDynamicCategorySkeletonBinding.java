/*
 * Binds the category card skeleton layout, a bare MaterialCardView root with no child views
 * referenced by id. Each inflate overload inflates the layout, optionally adds it to the parent,
 * and hands the root to bind. Bind checks for null and casts.
 */
package com.galmeto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.galmeto.app.R;

/**
 * Skeleton für Kategorie-Cards.
 */
public final class ItemDynamicCategorySkeletonBinding implements ViewBinding {
    private final MaterialCardView rootView;

    private ItemDynamicCategorySkeletonBinding(MaterialCardView rootView) {
        this.rootView = rootView;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemDynamicCategorySkeletonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemDynamicCategorySkeletonBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With false the inflater only uses the parent for layout params. Adding to the parent is
        // done separately below.
        View root = inflater.inflate(R.layout.item_dynamic_category_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDynamicCategorySkeletonBinding bind(View rootView) {
        // An explicit null check gives a NullPointerException naming rootView. The cast that
        // follows would throw ClassCastException for a non-card root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemDynamicCategorySkeletonBinding((MaterialCardView) rootView);
    }
}
