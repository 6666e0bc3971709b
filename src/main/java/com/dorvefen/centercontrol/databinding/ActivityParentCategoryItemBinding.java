/*
 * Binds the activity_parent_category_item layout: a LinearLayout root holding one TextView for the
 * parent category name. inflate creates the view tree and calls bind. bind returns a fully
 * populated binding or throws when the text view is missing.
 */
package com.dorvefen.centercontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.centercontrol.R;

public final class ActivityParentCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvParentCategoryName;

  private ActivityParentCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvParentCategoryName) {
    this.rootView = rootView;
    this.tvParentCategoryName = tvParentCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParentCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ActivityParentCategoryItemBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParentCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params only; the optional addView below attaches it
    // and requires the parent to be non-null.
    View root = inflater.inflate(R.layout.activity_parent_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityParentCategoryItemBinding.bind(root);
  }

  @NonNull
  public static ActivityParentCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Storing the ID before the search lets the error path after the block report it by name.
      id = R.id.tv_parent_category_name;
      TextView tvParentCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvParentCategoryName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityParentCategoryItemBinding((LinearLayout) rootView, tvParentCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
