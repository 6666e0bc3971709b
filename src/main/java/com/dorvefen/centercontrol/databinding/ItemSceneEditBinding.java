/*
 * Wraps the item_scene_edit layout, a FrameLayout root holding two ImageViews, a LinearLayout and
 * a TextView. inflate produces the tree and passes the root to bind. bind resolves delete, img,
 * itemname and name in that order and builds the holder only when all four are present. The first
 * missing id ends the labeled block and is reported by resource name in a NullPointerException.
 */
package com.dorvefen.centercontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.centercontrol.R;

public final class ItemSceneEditBinding implements ViewBinding {
  /**
   * Typed FrameLayout, and getRoot narrows its return type to match, so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout itemname;

  @NonNull
  public final TextView name;

  /**
   * Private, so every instance comes from bind with all four children already resolved.
   */
  private ItemSceneEditBinding(@NonNull FrameLayout rootView, @NonNull ImageView delete,
      @NonNull ImageView img, @NonNull LinearLayout itemname, @NonNull TextView name) {
    this.rootView = rootView;
    this.delete = delete;
    this.img = img;
    this.itemname = itemname;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a non-null parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_scene_edit, parent, false);
    // A null parent here makes addView throw, so callers that ask to attach must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneEditBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // id is set before each lookup. For example, if delete and img resolve but itemname does
      // not, the break leaves id at R.id.itemname and name is never searched for.
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, R.id.delete);
      if (delete == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, R.id.img);
      if (img == null) {
        break missingId;
      }

      id = R.id.itemname;
      // Typed as LinearLayout, so a view of another class under itemname makes this assignment
      // throw ClassCastException rather than the missing-view error.
      LinearLayout itemname = ViewBindings.findChildViewById(rootView, R.id.itemname);
      if (itemname == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all four lookups succeed, so a root of another class
      // throws ClassCastException instead.
      return new ItemSceneEditBinding((FrameLayout) rootView, delete, img, itemname, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
