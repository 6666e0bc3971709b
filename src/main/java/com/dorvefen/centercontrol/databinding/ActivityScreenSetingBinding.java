/*
 * Gives typed access to the screen-settings layout's views. Both inflate overloads end in bind,
 * which finds nine required children by id in a fixed order, from apply_bt to updata, and throws
 * NullPointerException naming the first absent one instead of returning a partly filled binding.
 * getRoot hands back the same LinearLayout passed to bind.
 */
package com.dorvefen.centercontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.centercontrol.R;

/**
 * Binding for activity_screen_seting: name field with its rename button, screen size fields, canvas
 * size labels and the apply button.
 */
public final class ActivityScreenSetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyBt;

  @NonNull
  public final ImageView back;

  /**
   * bigH and bigW are editable fields; their text is returned as typed, with no numeric parsing or
   * range check here.
   */
  @NonNull
  public final EditText bigH;

  @NonNull
  public final EditText bigW;

  /**
   * canvasH and canvasW are TextViews, so they display values but take no input, unlike the bigH
   * and bigW EditTexts.
   */
  @NonNull
  public final TextView canvasH;

  @NonNull
  public final TextView canvasW;

  @NonNull
  public final EditText editName;

  /**
   * Declared a TextView although editName is an EditText; an EditText element under edit_name2
   * would also bind, since EditText extends TextView.
   */
  @NonNull
  public final TextView editName2;

  @NonNull
  public final Button updata;

  /**
   * Only bind calls this, after each of the nine lookups has returned a view.
   */
  private ActivityScreenSetingBinding(@NonNull LinearLayout rootView, @NonNull Button applyBt,
      @NonNull ImageView back, @NonNull EditText bigH, @NonNull EditText bigW,
      @NonNull TextView canvasH, @NonNull TextView canvasW, @NonNull EditText editName,
      @NonNull TextView editName2, @NonNull Button updata) {
    this.rootView = rootView;
    this.applyBt = applyBt;
    this.back = back;
    this.bigH = bigH;
    this.bigW = bigW;
    this.canvasH = canvasH;
    this.canvasW = canvasW;
    this.editName = editName;
    this.editName2 = editName2;
    this.updata = updata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenSetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is built but not attached, and the caller
    // adds it, e.g. via setContentView(binding.getRoot()).
    return ActivityScreenSetingBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenSetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets this layout's root; a null parent with attachToParent true
    // throws below.
    View root = inflater.inflate(R.layout.activity_screen_seting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityScreenSetingBinding.bind(root);
  }

  @NonNull
  public static ActivityScreenSetingBinding bind(@NonNull View rootView) {
    // Lives outside the labelled block so the code after it can still read the failing id.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view.
    missingId: {
      id = R.id.apply_bt;
      Button applyBt = ViewBindings.findChildViewById(rootView, id);
      if (applyBt == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // If big_h exists but is not an EditText, this assignment throws ClassCastException rather
      // than the missing-view exception.
      id = R.id.big_h;
      EditText bigH = ViewBindings.findChildViewById(rootView, id);
      if (bigH == null) {
        break missingId;
      }

      id = R.id.big_w;
      EditText bigW = ViewBindings.findChildViewById(rootView, id);
      if (bigW == null) {
        break missingId;
      }

      id = R.id.canvas_h;
      TextView canvasH = ViewBindings.findChildViewById(rootView, id);
      if (canvasH == null) {
        break missingId;
      }

      id = R.id.canvas_w;
      TextView canvasW = ViewBindings.findChildViewById(rootView, id);
      if (canvasW == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_name2;
      TextView editName2 = ViewBindings.findChildViewById(rootView, id);
      if (editName2 == null) {
        break missingId;
      }

      id = R.id.updata;
      Button updata = ViewBindings.findChildViewById(rootView, id);
      if (updata == null) {
        break missingId;
      }

      // The root cast fails if the layout's top element is not a LinearLayout.
      return new ActivityScreenSetingBinding((LinearLayout) rootView, applyBt, back, bigH, bigW,
          canvasH, canvasW, editName, editName2, updata);
    }
    // Turns the numeric id into its resource name, e.g. one ending in :id/updata, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
