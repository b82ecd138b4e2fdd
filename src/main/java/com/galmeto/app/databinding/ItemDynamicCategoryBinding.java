/*
 * Binds the dynamic category card layout, whose MaterialCardView root holds an icon and a name
 * label. Inflating goes through the three-argument inflate, which optionally attaches the view and
 * calls bind. Bind casts the root into cardCategory, then looks up the two children by id. If a
 * child is missing, it throws with that child's resource name.
 */
package com.galmeto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galmeto.app.R;

/**
 * ViewBinding für item_dynamic_category.xml.
 */
public final class ItemDynamicCategoryBinding implements ViewBinding {

    private final MaterialCardView rootView;

    /**
     * This is the same object as rootView. Bind casts the root itself into this field instead of
     * searching for a child card.
     */
    public final MaterialCardView cardCategory;
    public final ImageView ivCategoryIcon;
    public final TextView tvCategoryName;

    private ItemDynamicCategoryBinding(MaterialCardView rootView,
                                       MaterialCardView cardCategory,
                                       ImageView ivCategoryIcon,
                                       TextView tvCategoryName) {
        this.rootView = rootView;
        this.cardCategory = cardCategory;
        this.ivCategoryIcon = ivCategoryIcon;
        this.tvCategoryName = tvCategoryName;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemDynamicCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemDynamicCategoryBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent,
                                                     boolean attachToParent) {
        // Attachment is done below rather than by the inflater. Passing true for attachToParent
        // therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.item_dynamic_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDynamicCategoryBinding bind(View rootView) {
        int id;
        missingId: {
        // This cast runs before any lookup. A root that is not a MaterialCardView fails here with
        // ClassCastException, not with the missing-view message.
        MaterialCardView cardCategory = (MaterialCardView) rootView;

        // Recording the id before each lookup lets the code after the block report exactly which
        // child was absent.
        id = R.id.ivCategoryIcon;
        ImageView ivCategoryIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivCategoryIcon == null) {
            break missingId;
        }
        // Lookups run in order, so if both children are missing only the icon's id is reported.
        id = R.id.tvCategoryName;
        TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
        if (tvCategoryName == null) {
            break missingId;
        }

        return new ItemDynamicCategoryBinding((MaterialCardView) rootView,
                cardCategory, ivCategoryIcon, tvCategoryName);
        }
        // Only reached through a break. The id then holds the lookup that returned null, which is
        // turned into a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
