/*
 * Binds the dialog_telegram_join layout: a ConstraintLayout root with a close ImageButton, a join
 * Button, an icon, and title and subtitle text views. Both inflate overloads inflate the view
 * detached, add it to the parent only on request, and pass it to bind. bind finds each child by id
 * in field order. It either returns the filled holder or throws a NullPointerException naming the
 * first id it could not find.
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

public final class DialogTelegramJoinBinding implements ViewBinding {
  /**
   * The root is private and returned by getRoot; the five child fields are final and set once by
   * the private constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCloseTelegram;

  @NonNull
  public final Button btnJoinTelegram;

  @NonNull
  public final ImageView ivTelegramIcon;

  @NonNull
  public final TextView tvTelegramSubtitle;

  @NonNull
  public final TextView tvTelegramTitle;

  private DialogTelegramJoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCloseTelegram, @NonNull Button btnJoinTelegram,
      @NonNull ImageView ivTelegramIcon, @NonNull TextView tvTelegramSubtitle,
      @NonNull TextView tvTelegramTitle) {
    this.rootView = rootView;
    this.btnCloseTelegram = btnCloseTelegram;
    this.btnJoinTelegram = btnJoinTelegram;
    this.ivTelegramIcon = ivTelegramIcon;
    this.tvTelegramSubtitle = tvTelegramSubtitle;
    this.tvTelegramTitle = tvTelegramTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTelegramJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the root view
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTelegramJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated ConstraintLayout; with true the inflater
    // would return the parent, and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.dialog_telegram_join, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTelegramJoinBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Checked first, so when the close button is absent the message names btnCloseTelegram even
      // if later ids are missing too.
      id = R.id.btnCloseTelegram;
      ImageButton btnCloseTelegram = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseTelegram == null) {
        break missingId;
      }

      id = R.id.btnJoinTelegram;
      Button btnJoinTelegram = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinTelegram == null) {
        break missingId;
      }

      id = R.id.ivTelegramIcon;
      ImageView ivTelegramIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTelegramIcon == null) {
        break missingId;
      }

      id = R.id.tvTelegramSubtitle;
      TextView tvTelegramSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTelegramSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTelegramTitle;
      TextView tvTelegramTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTelegramTitle == null) {
        break missingId;
      }

      return new DialogTelegramJoinBinding((ConstraintLayout) rootView, btnCloseTelegram,
          btnJoinTelegram, ivTelegramIcon, tvTelegramSubtitle, tvTelegramTitle);
    }
    // The full resource name, e.g. "com.galmeto.app:id/btnJoinTelegram", goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
