/*
 * Maps the fragment_time layout, a ScrollView root, to a holder with two plain Views and three
 * NiceSpinner dropdowns from the org.angmarch.views library. inflate builds the tree and passes
 * the root to bind. bind looks the five ids up in order and constructs the holder only when all
 * are present. A missing id ends the labeled block early and raises a NullPointerException
 * carrying that id's resource name.
 */
package com.dorvefen.centercontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.centercontrol.R;

import org.angmarch.views.NiceSpinner;

public final class FragmentTimeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Plain View type, so the lookup accepts whatever widget carries bg_select; colorSelect is
   * handled the same way.
   */
  @NonNull
  public final View bgSelect;

  @NonNull
  public final View colorSelect;

  /**
   * The layout must declare NiceSpinner here. A view of another class under mm_spinner makes the
   * assignment in bind throw ClassCastException, and the same applies to the other two spinners.
   */
  @NonNull
  public final NiceSpinner mmSpinner;

  @NonNull
  public final NiceSpinner niceSpinner;

  @NonNull
  public final NiceSpinner ssSpinner;

  private FragmentTimeBinding(@NonNull ScrollView rootView, @NonNull View bgSelect,
      @NonNull View colorSelect, @NonNull NiceSpinner mmSpinner,
      @NonNull NiceSpinner niceSpinner, @NonNull NiceSpinner ssSpinner) {
    this.rootView = rootView;
    this.bgSelect = bgSelect;
    this.colorSelect = colorSelect;
    this.mmSpinner = mmSpinner;
    this.niceSpinner = niceSpinner;
    this.ssSpinner = ssSpinner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call itself never attaches; a non-null parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_time, parent, false);
    // Attaching requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // If bg_select, color_select and mm_spinner are found but nice_spinner is missing, id is
      // R.id.nice_spinner at the break and ss_spinner is never looked up.
      id = R.id.bg_select;
      View bgSelect = ViewBindings.findChildViewById(rootView, R.id.bg_select);
      if (bgSelect == null) {
        break missingId;
      }

      id = R.id.color_select;
      View colorSelect = ViewBindings.findChildViewById(rootView, R.id.color_select);
      if (colorSelect == null) {
        break missingId;
      }

      id = R.id.mm_spinner;
      NiceSpinner mmSpinner = ViewBindings.findChildViewById(rootView, R.id.mm_spinner);
      if (mmSpinner == null) {
        break missingId;
      }

      id = R.id.nice_spinner;
      NiceSpinner niceSpinner = ViewBindings.findChildViewById(rootView, R.id.nice_spinner);
      if (niceSpinner == null) {
        break missingId;
      }

      id = R.id.ss_spinner;
      NiceSpinner ssSpinner = ViewBindings.findChildViewById(rootView, R.id.ss_spinner);
      if (ssSpinner == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a root of another class throws
      // ClassCastException instead of the missing-view message.
      return new FragmentTimeBinding((ScrollView) rootView, bgSelect, colorSelect, mmSpinner,
          niceSpinner, ssSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
