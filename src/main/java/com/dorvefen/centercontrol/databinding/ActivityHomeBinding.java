/*
 * Binds the activity_home layout to typed fields for its buttons, check box, RecyclerView,
 * containers and text view under a LinearLayout root. inflate creates the view tree and delegates
 * to bind. bind looks up all nine children in a fixed order and builds the binding only when every
 * one is found. Because of that, callers never receive a binding with a null field. When any child
 * is missing, bind throws instead, naming the first ID that was not found.
 */
package com.dorvefen.centercontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.centercontrol.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addsrceen;

  @NonNull
  public final CheckBox allCheck;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button delete;

  @NonNull
  public final RelativeLayout deleteBt;

  @NonNull
  public final LinearLayout meiyou;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView showPop;

  @NonNull
  public final TextView test;

  private ActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull Button addsrceen,
      @NonNull CheckBox allCheck, @NonNull Button cancel, @NonNull Button delete,
      @NonNull RelativeLayout deleteBt, @NonNull LinearLayout meiyou,
      @NonNull RecyclerView recyclerView, @NonNull ImageView showPop, @NonNull TextView test) {
    this.rootView = rootView;
    this.addsrceen = addsrceen;
    this.allCheck = allCheck;
    this.cancel = cancel;
    this.delete = delete;
    this.deleteBt = deleteBt;
    this.meiyou = meiyou;
    this.recyclerView = recyclerView;
    this.showPop = showPop;
    this.test = test;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return ActivityHomeBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is left to the next step. Passing true
    // here together with the manual addView would attach the view twice.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityHomeBinding.bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a jump target. Each failed lookup breaks to the throw below, and
    // the lookups run in a fixed order. For example, if both all_check and delete were absent, the
    // loop would stop at all_check, the second lookup, and only that ID would be reported.
    missingId: {
      id = R.id.addsrceen;
      Button addsrceen = ViewBindings.findChildViewById(rootView, id);
      if (addsrceen == null) {
        break missingId;
      }

      id = R.id.all_check;
      CheckBox allCheck = ViewBindings.findChildViewById(rootView, id);
      if (allCheck == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.delete;
      Button delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.delete_bt;
      RelativeLayout deleteBt = ViewBindings.findChildViewById(rootView, id);
      if (deleteBt == null) {
        break missingId;
      }

      id = R.id.meiyou;
      LinearLayout meiyou = ViewBindings.findChildViewById(rootView, id);
      if (meiyou == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.show_pop;
      ImageView showPop = ViewBindings.findChildViewById(rootView, id);
      if (showPop == null) {
        break missingId;
      }

      id = R.id.test;
      TextView test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root is cast to LinearLayout, which the
      // layout's top element must be.
      return new ActivityHomeBinding((LinearLayout) rootView, addsrceen, allCheck, cancel, delete,
          deleteBt, meiyou, recyclerView, showPop, test);
    }
    // getResourceName converts the integer ID into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
