/*
 * Gives typed access to the fragment_notifications layout. Both inflate overloads build the view
 * tree from the layout resource and hand its root to bind, which finds the single exit child and
 * wraps it together with the root. Passing an existing root straight to bind takes the same
 * lookup, so a missing id fails the same way on every path.
 */
package com.dorvefen.centercontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.centercontrol.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned once by the private constructor, and bind calls that constructor only after the
   * lookup succeeds, so this field is never null on a returned holder.
   */
  @NonNull
  public final LinearLayout exit;

  private FragmentNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout exit) {
    this.rootView = rootView;
    this.exit = exit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When parent is non-null it only supplies layout
    // parameters for the root, and attaching is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      LinearLayout exit = ViewBindings.findChildViewById(rootView, R.id.exit);
      if (exit == null) {
        // id is set only on this branch, and this break is the only way to reach the message code
        // after the block, so id is always assigned there.
        id = R.id.exit;
        break missingId;
      }
      return new FragmentNotificationsBinding((LinearLayout) rootView, exit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
