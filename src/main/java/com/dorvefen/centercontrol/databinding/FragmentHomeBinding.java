/*
 * Collects the home fragment's views into typed final fields: the inflate overloads inflate
 * fragment_home and pass its root to bind, which requires seven children, from apply_bt to
 * viewPagerTwo, and the root to be a LinearLayout. Any absent child stops bind with a
 * NullPointerException naming it, so every field of a returned binding is set.
 */
package com.dorvefen.centercontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvefen.centercontrol.R;
import com.dorvefen.centercontrol.view.DragScaleView;
import com.google.android.material.tabs.TabLayout;

import org.angmarch.views.NiceSpinner;

/**
 * Binding for fragment_home: device spinner, apply button, drag-scale view and two tab strips with
 * their pagers; the root is a LinearLayout, as HomeFragment expects.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyBt;

  @NonNull
  public final NiceSpinner deviceSpinner;

  /**
   * A project view class; the dragscale_view element must be a DragScaleView or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final DragScaleView dragscaleView;

  /**
   * The two TabLayouts and two ViewPager2 fields are independent; nothing in this class links a
   * tab strip to a pager.
   */
  @NonNull
  public final TabLayout mTableLayout;

  @NonNull
  public final TabLayout mTableLayout2;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final ViewPager2 viewPagerTwo;

  /**
   * Private; bind alone calls it, after all seven views were found.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull Button applyBt,
      @NonNull NiceSpinner deviceSpinner, @NonNull DragScaleView dragscaleView,
      @NonNull TabLayout mTableLayout, @NonNull TabLayout mTableLayout2,
      @NonNull ViewPager2 viewPager2, @NonNull ViewPager2 viewPagerTwo) {
    this.rootView = rootView;
    this.applyBt = applyBt;
    this.deviceSpinner = deviceSpinner;
    this.dragscaleView = dragscaleView;
    this.mTableLayout = mTableLayout;
    this.mTableLayout2 = mTableLayout2;
    this.viewPager2 = viewPager2;
    this.viewPagerTwo = viewPagerTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same LinearLayout object that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); without a parent, the root's layout_
    // attributes are not applied.
    return FragmentHomeBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets this layout's root; a null parent with attachToParent true
    // throws below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentHomeBinding.bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup under way, read by the failure path after the labelled block.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view.
    missingId: {
      id = R.id.apply_bt;
      Button applyBt = ViewBindings.findChildViewById(rootView, id);
      if (applyBt == null) {
        break missingId;
      }

      // Looked up second, so if apply_bt and device_Spinner are both absent only apply_bt is
      // reported.
      id = R.id.device_Spinner;
      NiceSpinner deviceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (deviceSpinner == null) {
        break missingId;
      }

      id = R.id.dragscale_view;
      DragScaleView dragscaleView = ViewBindings.findChildViewById(rootView, id);
      if (dragscaleView == null) {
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
      return new FragmentHomeBinding((LinearLayout) rootView, applyBt, deviceSpinner, dragscaleView,
          mTableLayout, mTableLayout2, viewPager2, viewPagerTwo);
    }
    // Yields a name ending in :id/viewPagerTwo, for example, when that pager is missing from the
    // inflated layout.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block, but a layout lacking any of the seven
    // views fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
