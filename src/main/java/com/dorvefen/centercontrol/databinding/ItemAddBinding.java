/*
 * Binds the item_add layout, a LinearLayout holding a Button, an ImageView and two TextViews, into
 * a holder. inflate builds the views from the resource and passes the root to bind. bind resolves
 * the four children in order and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.dorvefen.centercontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.centercontrol.R;

public final class ItemAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other public views, this is assigned once in the private constructor, so no holder
   * exists with any of them missing.
   */
  @NonNull
  public final Button addBt;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvText;

  /**
   * Private, so every instance comes from bind, which passes only non-null views.
   */
  private ItemAddBinding(@NonNull LinearLayout rootView, @NonNull Button addBt,
      @NonNull ImageView ivImage, @NonNull TextView tvIp, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.addBt = addBt;
    this.ivImage = ivImage;
    this.tvIp = tvIp;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a non-null parent only supplies the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.item_add, parent, false);
    // attachToParent true needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // id tracks the lookup in progress. For example, if add_bt, iv_image and tv_ip resolve but
      // tv_text does not, id is R.id.tv_text when the break runs, and the message names it.
      id = R.id.add_bt;
      Button addBt = ViewBindings.findChildViewById(rootView, R.id.add_bt);
      if (addBt == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.iv_image);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, R.id.tv_ip);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, R.id.tv_text);
      if (tvText == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups, so a root of another class throws
      // ClassCastException rather than the missing-view error.
      return new ItemAddBinding((LinearLayout) rootView, addBt, ivImage, tvIp, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
