/*
 * Binds the activity_children_category_item layout: a LinearLayout root holding one TextView for
 * the child category name. inflate builds the view tree from the layout and passes it to bind.
 * bind either returns a binding whose fields are all set or throws naming the missing view.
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

public final class ActivityChildrenCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChildrenCategoryName;

  private ActivityChildrenCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChildrenCategoryName) {
    this.rootView = rootView;
    this.tvChildrenCategoryName = tvChildrenCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildrenCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ActivityChildrenCategoryItemBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildrenCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent while passing false gives the root the parent's layout params without
    // attaching it. The explicit addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_children_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityChildrenCategoryItemBinding.bind(root);
  }

  @NonNull
  public static ActivityChildrenCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // The only required child is tv_children_category_name. If the lookup returns null, the break
    // skips construction and goes straight to the error path.
    missingId: {
      id = R.id.tv_children_category_name;
      TextView tvChildrenCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildrenCategoryName == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so bind only works on a view whose root is a
      // LinearLayout.
      return new ActivityChildrenCategoryItemBinding((LinearLayout) rootView,
          tvChildrenCategoryName);
    }
    // Only reached after a break, where id still holds the ID that failed to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
