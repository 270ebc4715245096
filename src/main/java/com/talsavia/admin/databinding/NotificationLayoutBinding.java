/*
 * Binds the notification_layout tree, whose LinearLayout root carries two required children,
 * buttonContainer and messageTextView. bind finds the children by id and throws a
 * NullPointerException naming the first absent one; the root itself is not looked up but cast, and
 * is exposed both through getRoot and through the notificationLayout field.
 */
package com.talsavia.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsavia.admin.R;

public final class NotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView messageTextView;

  /**
   * Same object as rootView: bind assigns the cast root to this field.
   */
  @NonNull
  public final LinearLayout notificationLayout;

  private NotificationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull TextView messageTextView,
      @NonNull LinearLayout notificationLayout) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.messageTextView = messageTextView;
    this.notificationLayout = notificationLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind expects.
    View root = inflater.inflate(R.layout.notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // findChildViewById searches only descendants and so cannot find the root's own id; the root
      // is cast instead.
      LinearLayout notificationLayout = (LinearLayout) rootView;

      return new NotificationLayoutBinding((LinearLayout) rootView, buttonContainer, messageTextView,
          notificationLayout);
    }
    // For a missing messageTextView the message reads Missing required view with ID: followed by a
    // name of the form package:id/messageTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
