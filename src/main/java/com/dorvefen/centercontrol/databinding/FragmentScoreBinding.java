/*
 * Maps the fragment_score layout, rooted in a ScrollView, to a holder exposing seven children: two
 * plain Views, three LinearLayouts and two ImageViews. inflate creates the view tree from the
 * resource and passes its root to bind. bind resolves the children one id at a time in declaration
 * order and builds the holder only after all seven are found. Otherwise control breaks out of the
 * labeled block and a NullPointerException names the first missing id.
 */
package com.dorvefen.centercontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.centercontrol.R;

public final class FragmentScoreBinding implements ViewBinding {
  /**
   * Typed ScrollView, and getRoot narrows its return type to match, so callers get the scroll
   * container without casting.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as plain View, so any widget class under bg_select satisfies the lookup; colorSelect
   * works the same way.
   */
  @NonNull
  public final View bgSelect;

  @NonNull
  public final LinearLayout centerView;

  @NonNull
  public final View colorSelect;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final LinearLayout leftView;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final LinearLayout rightView;

  private FragmentScoreBinding(@NonNull ScrollView rootView, @NonNull View bgSelect,
      @NonNull LinearLayout centerView, @NonNull View colorSelect, @NonNull ImageView leftImg,
      @NonNull LinearLayout leftView, @NonNull ImageView rightImg,
      @NonNull LinearLayout rightView) {
    this.rootView = rootView;
    this.bgSelect = bgSelect;
    this.centerView = centerView;
    this.colorSelect = colorSelect;
    this.leftImg = leftImg;
    this.leftView = leftView;
    this.rightImg = rightImg;
    this.rightView = rightView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a non-null parent only supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_score, parent, false);
    // attachToParent true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScoreBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // Each id is recorded before its lookup so that a break reports it. For example, if
      // bg_select and center_view resolve but color_select does not, the message names
      // color_select and the four later ids are never looked up.
      id = R.id.bg_select;
      View bgSelect = ViewBindings.findChildViewById(rootView, R.id.bg_select);
      if (bgSelect == null) {
        break missingId;
      }

      id = R.id.center_view;
      LinearLayout centerView = ViewBindings.findChildViewById(rootView, R.id.center_view);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.color_select;
      View colorSelect = ViewBindings.findChildViewById(rootView, R.id.color_select);
      if (colorSelect == null) {
        break missingId;
      }

      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, R.id.left_img);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.left_view;
      LinearLayout leftView = ViewBindings.findChildViewById(rootView, R.id.left_view);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.right_img;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, R.id.right_img);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.right_view;
      LinearLayout rightView = ViewBindings.findChildViewById(rootView, R.id.right_view);
      if (rightView == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all seven lookups pass, so a root of another class
      // throws ClassCastException rather than the missing-view error.
      return new FragmentScoreBinding((ScrollView) rootView, bgSelect, centerView, colorSelect,
          leftImg, leftView, rightImg, rightView);
    }
    // Only one id is reported per failure, so a layout missing several views shows them one at a
    // time as each is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
