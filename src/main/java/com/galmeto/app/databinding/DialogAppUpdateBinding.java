/*
 * Holds direct references to the views of the dialog_app_update layout, whose root is a
 * MaterialCardView. Both inflate methods end in bind, and a caller can also pass an already
 * inflated view straight to bind. bind looks up six child views by id. It either builds the holder
 * or throws, naming the first id it could not find, so a holder that exists has every field set.
 */
package com.galmeto.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.galmeto.app.R;

public final class DialogAppUpdateBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, already typed as MaterialCardView so callers need
   * no cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnExit;

  @NonNull
  public final MaterialButton btnUpdate;

  @NonNull
  public final LinearLayout llDownloadProgress;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final TextView tvProgressStatus;

  @NonNull
  public final TextView tvUpdateMessage;

  private DialogAppUpdateBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnExit,
      @NonNull MaterialButton btnUpdate, @NonNull LinearLayout llDownloadProgress,
      @NonNull ProgressBar pbDownload, @NonNull TextView tvProgressStatus,
      @NonNull TextView tvUpdateMessage) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnUpdate = btnUpdate;
    this.llDownloadProgress = llDownloadProgress;
    this.pbDownload = pbDownload;
    this.tvProgressStatus = tvProgressStatus;
    this.tvUpdateMessage = tvUpdateMessage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the inflater returns the layout's own card root rather
    // than the parent; the parent, when given, only supplies layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; passing true with a null parent fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in field order, btnExit first; if both btnExit and btnUpdate are missing, id
    // still holds btnExit at the break, so only that one is reported.
    missingId: {
      id = R.id.btnExit;
      MaterialButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.llDownloadProgress;
      LinearLayout llDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadProgress == null) {
        break missingId;
      }

      id = R.id.pbDownload;
      ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.tvProgressStatus;
      TextView tvProgressStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressStatus == null) {
        break missingId;
      }

      id = R.id.tvUpdateMessage;
      TextView tvUpdateMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateMessage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a MaterialCardView; any other root type throws
      // ClassCastException here, after all six lookups succeeded.
      return new DialogAppUpdateBinding((MaterialCardView) rootView, btnExit, btnUpdate,
          llDownloadProgress, pbDownload, tvProgressStatus, tvUpdateMessage);
    }
    // getResourceName gives the full name, e.g. "com.galmeto.app:id/btnExit", so the message
    // points at the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
