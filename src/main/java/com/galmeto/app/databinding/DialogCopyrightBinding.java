/*
 * Wraps the dialog_copyright layout, a MaterialCardView root with one required button,
 * btnOkCopyright. inflate creates the view and bind looks up the button. With only one lookup, a
 * plain if takes the place of the labelled block used for the layouts with several views.
 */
package com.galmeto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.galmeto.app.R;

public final class DialogCopyrightBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnOkCopyright;

  private DialogCopyrightBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnOkCopyright) {
    this.rootView = rootView;
    this.btnOkCopyright = btnOkCopyright;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the card as the returned root, which bind casts; the
    // parent, when given, only shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_copyright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopyrightBinding bind(@NonNull View rootView) {
    int id = R.id.btnOkCopyright;
    MaterialButton btnOkCopyright = ViewBindings.findChildViewById(rootView, id);
    if (btnOkCopyright == null) {
      // Reached only when no child carries the button id; the message ends with that id's full
      // resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a MaterialCardView throws ClassCastException here.
    return new DialogCopyrightBinding((MaterialCardView) rootView, btnOkCopyright);
  }
}
