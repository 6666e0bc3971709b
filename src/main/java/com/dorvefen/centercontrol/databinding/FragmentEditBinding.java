/*
 * Binds the edit fragment's layout: inflate builds the view tree and bind collects its two
 * NiceSpinner and two RecyclerView children by id, failing with a NullPointerException that names
 * the first one missing, checked in the order device_Spinner, recycler_hdmi, recyclerView,
 * sources_spinner.
 */
package com.dorvefen.centercontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.centercontrol.R;

import org.angmarch.views.NiceSpinner;

/**
 * Binding for fragment_edit: device and source spinners, the scene list and the source list.
 */
public final class FragmentEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A NiceSpinner from the org.angmarch views library; the device_Spinner element must be of this
   * class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NiceSpinner deviceSpinner;

  /**
   * The two RecyclerViews are bound separately, recyclerHdmi from recycler_hdmi and recyclerView
   * from recyclerView, so each needs its own adapter and layout manager.
   */
  @NonNull
  public final RecyclerView recyclerHdmi;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NiceSpinner sourcesSpinner;

  /**
   * Private; bind calls it only after all four lookups succeed.
   */
  private FragmentEditBinding(@NonNull LinearLayout rootView, @NonNull NiceSpinner deviceSpinner,
      @NonNull RecyclerView recyclerHdmi, @NonNull RecyclerView recyclerView,
      @NonNull NiceSpinner sourcesSpinner) {
    this.rootView = rootView;
    this.deviceSpinner = deviceSpinner;
    this.recyclerHdmi = recyclerHdmi;
    this.recyclerView = recyclerView;
    this.sourcesSpinner = sourcesSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind, the top of the inflated layout.
    return rootView;
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return FragmentEditBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets this layout's root; a null parent with attachToParent true
    // throws below.
    View root = inflater.inflate(R.layout.fragment_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentEditBinding.bind(root);
  }

  @NonNull
  public static FragmentEditBinding bind(@NonNull View rootView) {
    // Declared before the labelled block so the failure path after it can still read the last id
    // tried.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view.
    missingId: {
      id = R.id.device_Spinner;
      NiceSpinner deviceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (deviceSpinner == null) {
        break missingId;
      }

      id = R.id.recycler_hdmi;
      RecyclerView recyclerHdmi = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHdmi == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sources_spinner;
      NiceSpinner sourcesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sourcesSpinner == null) {
        break missingId;
      }

      // The root cast fails if the layout's top element is not a LinearLayout.
      return new FragmentEditBinding((LinearLayout) rootView, deviceSpinner, recyclerHdmi,
          recyclerView, sourcesSpinner);
    }
    // Converts the id to its full resource name for the message, e.g. one ending in
    // :id/sources_spinner when only that spinner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
