/*
 * Binds the dropdown category row layout, a LinearLayout holding an icon and a label. The inflate
 * overloads inflate the layout and then call bind. Bind looks up both child views by id and builds
 * the binding only if both are found. Otherwise it throws with the resource name of the first
 * missing view.
 */
package com.galmeto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galmeto.app.R;

public final class ItemDropdownCategoryBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Set once in bind and never null, because bind throws before construction if the view is
     * absent.
     */
    public final ImageView ivDropdownIcon;
    public final TextView tvDropdownItem;

    private ItemDropdownCategoryBinding(LinearLayout rootView, ImageView ivDropdownIcon, TextView tvDropdownItem) {
        this.rootView = rootView;
        this.ivDropdownIcon = ivDropdownIcon;
        this.tvDropdownItem = tvDropdownItem;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemDropdownCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemDropdownCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; adding to it happens below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_dropdown_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDropdownCategoryBinding bind(View rootView) {
        int id;
        // Each lookup first stores its id in id, so a break leaves the block with id naming the
        // view that was not found. Example: icon found, label missing leaves id equal to
        // R.id.tvDropdownItem.
        missingId: {
        id = R.id.ivDropdownIcon;
        // findChildViewById searches the root's descendants, so the root itself cannot match the
        // id.
        ImageView ivDropdownIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivDropdownIcon == null) {
            break missingId;
        }
        id = R.id.tvDropdownItem;
        TextView tvDropdownItem = ViewBindings.findChildViewById(rootView, id);
        if (tvDropdownItem == null) {
            break missingId;
        }

        return new ItemDropdownCategoryBinding((LinearLayout) rootView, ivDropdownIcon, tvDropdownItem);
        }
        // Converts the failed id to its full resource name so the exception says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
