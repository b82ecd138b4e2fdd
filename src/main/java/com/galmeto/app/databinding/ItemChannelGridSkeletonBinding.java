/*
 * Binds the channel grid skeleton layout, whose root is a MaterialCardView and which has no child
 * views referenced by id, so only the root is exposed. Both inflate overloads inflate the layout
 * and pass the result to bind, which rejects null and casts the root.
 */
package com.galmeto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.galmeto.app.R;

/**
 * Grid-Skeleton für Kanal-Cards.
 */
public final class ItemChannelGridSkeletonBinding implements ViewBinding {
    private final MaterialCardView rootView;

    private ItemChannelGridSkeletonBinding(MaterialCardView rootView) {
        this.rootView = rootView;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemChannelGridSkeletonBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // own layout attributes are dropped.
        return inflate(inflater, null, false);
    }

    public static ItemChannelGridSkeletonBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false still lets a non-null parent supply layout params; attaching happens
        // separately below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_channel_grid_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChannelGridSkeletonBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemChannelGridSkeletonBinding((MaterialCardView) rootView);
    }
}
