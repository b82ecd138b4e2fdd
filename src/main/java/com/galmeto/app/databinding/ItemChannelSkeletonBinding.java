/*
 * Binds the single channel card skeleton layout, exposing only its MaterialCardView root because
 * no child views are referenced. Inflating goes through the three-argument inflate, which
 * optionally attaches the view to the parent and then calls bind.
 */
package com.galmeto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.galmeto.app.R;

/**
 * Skeleton für eine Kanal-Card.
 */
public final class ItemChannelSkeletonBinding implements ViewBinding {
    private final MaterialCardView rootView;

    private ItemChannelSkeletonBinding(MaterialCardView rootView) {
        this.rootView = rootView;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemChannelSkeletonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChannelSkeletonBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_channel_skeleton, parent, false);
        // Attachment is done by hand after inflating with false, so a true flag with a null parent
        // fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChannelSkeletonBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException unless the layout's top element is a
        // MaterialCardView.
        return new ItemChannelSkeletonBinding((MaterialCardView) rootView);
    }
}
