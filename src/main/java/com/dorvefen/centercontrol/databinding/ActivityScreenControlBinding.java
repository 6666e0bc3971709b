/*
 * Holds typed references to the views of the screen-control layout. inflate(inflater) calls the
 * three-argument form with no parent; that form inflates the layout, optionally adds it to the
 * parent, and passes the root to bind. bind looks up nine required child views by id and either
 * returns a binding over all of them or throws, so a built binding never holds a null view.
 */
package com.dorvefen.centercontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvefen.centercontrol.R;
import com.dorvefen.centercontrol.view.PicsGestureLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_screen_control: the preview canvas, two tab strips with their pagers and the
 * header buttons.
 */
public final class ActivityScreenControlBinding implements ViewBinding {
  /**
   * Returned by getRoot; private so callers reach the root only through the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyBt;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button closeBt;

  @NonNull
  public final LinearLayout flayout;

  @NonNull
  public final TabLayout mTableLayout;

  @NonNull
  public final TabLayout mTableLayout2;

  /**
   * A project view class; if the pics_view element is some other view class, the assignment in
   * bind throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final PicsGestureLayout picsView;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final ViewPager2 viewPagerTwo;

  /**
   * Private: bind is the only way to build one, after every lookup has passed.
   */
  private ActivityScreenControlBinding(@NonNull LinearLayout rootView, @NonNull Button applyBt,
      @NonNull ImageView back, @NonNull Button closeBt, @NonNull LinearLayout flayout,
      @NonNull TabLayout mTableLayout, @NonNull TabLayout mTableLayout2,
      @NonNull PicsGestureLayout picsView, @NonNull ViewPager2 viewPager2,
      @NonNull ViewPager2 viewPagerTwo) {
    this.rootView = rootView;
    this.applyBt = applyBt;
    this.back = back;
    this.closeBt = closeBt;
    this.flayout = flayout;
    this.mTableLayout = mTableLayout;
    this.mTableLayout2 = mTableLayout2;
    this.picsView = picsView;
    this.viewPager2 = viewPager2;
    this.viewPagerTwo = viewPagerTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_width and layout_height attributes are dropped.
    return ActivityScreenControlBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets this layout's root; a null parent with attachToParent true
    // throws below.
    View root = inflater.inflate(R.layout.activity_screen_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityScreenControlBinding.bind(root);
  }

  @NonNull
  public static ActivityScreenControlBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last value is still readable after a break.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view.
    missingId: {
      // findChildViewById searches only beneath rootView, so rootView's own id would not satisfy a
      // lookup.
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

      id = R.id.close_bt;
      Button closeBt = ViewBindings.findChildViewById(rootView, id);
      if (closeBt == null) {
        break missingId;
      }

      id = R.id.flayout;
      LinearLayout flayout = ViewBindings.findChildViewById(rootView, id);
      if (flayout == null) {
        break missingId;
      }

      id = R.id.mTableLayout;
      TabLayout mTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTableLayout == null) {
        break missingId;
      }

      id = R.id.mTableLayout2;
      TabLayout mTableLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (mTableLayout2 == null) {
        break missingId;
      }

      id = R.id.pics_view;
      PicsGestureLayout picsView = ViewBindings.findChildViewById(rootView, id);
      if (picsView == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.viewPagerTwo;
      ViewPager2 viewPagerTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTwo == null) {
        break missingId;
      }

      // The root cast fails if the layout's top element is not a LinearLayout.
      return new ActivityScreenControlBinding((LinearLayout) rootView, applyBt, back, closeBt,
          flayout, mTableLayout, mTableLayout2, picsView, viewPager2, viewPagerTwo);
    }
    // getResourceName gives the full resource name, e.g. one ending in :id/viewPagerTwo when that
    // pager is absent, so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the non-null promise of every public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
