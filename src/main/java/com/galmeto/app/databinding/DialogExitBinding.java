/*
 * Exposes the views of the dialog_exit layout: a ConstraintLayout root with a cancel ImageButton,
 * a confirm Button, an icon and two text views. Callers go through either inflate overload or bind
 * an existing view. bind resolves the five children in order and throws a NullPointerException
 * naming the first missing id, so every public field of a returned holder is non-null.
 */
package com.galmeto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galmeto.app.R;

public final class DialogExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnCancelExit is an ImageButton while btnConfirmExit is a plain Button; the layout must
   * declare matching types, or the assignments in bind throw ClassCastException.
   */
  @NonNull
  public final ImageButton btnCancelExit;

  @NonNull
  public final Button btnConfirmExit;

  @NonNull
  public final ImageView ivExitIcon;

  @NonNull
  public final TextView tvExitSubtitle;

  @NonNull
  public final TextView tvExitTitle;

  private DialogExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCancelExit, @NonNull Button btnConfirmExit,
      @NonNull ImageView ivExitIcon, @NonNull TextView tvExitSubtitle,
      @NonNull TextView tvExitTitle) {
    this.rootView = rootView;
    this.btnCancelExit = btnCancelExit;
    this.btnConfirmExit = btnConfirmExit;
    this.ivExitIcon = ivExitIcon;
    this.tvExitSubtitle = tvExitSubtitle;
    this.tvExitTitle = tvExitTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the returned root is attached to nothing and the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the returned view is the ConstraintLayout root that bind casts,
    // not the parent.
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups follow field order; for a layout lacking both ivExitIcon and tvExitTitle, the
      // block breaks at ivExitIcon and the message names only it.
      id = R.id.btnCancelExit;
      ImageButton btnCancelExit = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelExit == null) {
        break missingId;
      }

      id = R.id.btnConfirmExit;
      Button btnConfirmExit = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmExit == null) {
        break missingId;
      }

      id = R.id.ivExitIcon;
      ImageView ivExitIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExitIcon == null) {
        break missingId;
      }

      id = R.id.tvExitSubtitle;
      TextView tvExitSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExitSubtitle == null) {
        break missingId;
      }

      id = R.id.tvExitTitle;
      TextView tvExitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExitTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups found a view; a root of any type other than
      // ConstraintLayout throws ClassCastException here.
      return new DialogExitBinding((ConstraintLayout) rootView, btnCancelExit, btnConfirmExit,
          ivExitIcon, tvExitSubtitle, tvExitTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
