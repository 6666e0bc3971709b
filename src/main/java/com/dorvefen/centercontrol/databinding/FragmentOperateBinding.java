/*
 * Wraps the fragment_operate layout, a LinearLayout root holding two SeekBars, two CheckBoxes and
 * two TextViews, in one holder object. inflate turns the layout resource into views and passes the
 * root to bind. bind looks each child up by id in a fixed order and builds the holder only once
 * all six are found. If any lookup fails, control leaves the labeled block early and a
 * NullPointerException names the first missing id.
 */
package com.dorvefen.centercontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvefen.centercontrol.R;

public final class FragmentOperateBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed LinearLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar brightness;

  @NonNull
  public final CheckBox brightnessSelect;

  @NonNull
  public final TextView brightnessValue;

  @NonNull
  public final CheckBox btnSelect;

  @NonNull
  public final SeekBar volume;

  @NonNull
  public final TextView volumeValue;

  private FragmentOperateBinding(@NonNull LinearLayout rootView, @NonNull SeekBar brightness,
      @NonNull CheckBox brightnessSelect, @NonNull TextView brightnessValue,
      @NonNull CheckBox btnSelect, @NonNull SeekBar volume, @NonNull TextView volumeValue) {
    this.rootView = rootView;
    this.brightness = brightness;
    this.brightnessSelect = brightnessSelect;
    this.brightnessValue = brightnessValue;
    this.btnSelect = btnSelect;
    this.volume = volume;
    this.volumeValue = volumeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater never attaches the view itself. A non-null
    // parent only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_operate, parent, false);
    // Passing true with a null parent makes addView throw, so callers that ask to attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOperateBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it on the view that failed. For example,
      // if brightness and brightness_select resolve but brightness_value does not, id holds
      // R.id.brightness_value, the message names it, and the two views already found are dropped.
      id = R.id.brightness;
      SeekBar brightness = ViewBindings.findChildViewById(rootView, R.id.brightness);
      if (brightness == null) {
        break missingId;
      }

      id = R.id.brightness_select;
      CheckBox brightnessSelect = ViewBindings.findChildViewById(rootView, R.id.brightness_select);
      if (brightnessSelect == null) {
        break missingId;
      }

      id = R.id.brightness_value;
      TextView brightnessValue = ViewBindings.findChildViewById(rootView, R.id.brightness_value);
      if (brightnessValue == null) {
        break missingId;
      }

      id = R.id.btn_select;
      CheckBox btnSelect = ViewBindings.findChildViewById(rootView, R.id.btn_select);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.volume;
      SeekBar volume = ViewBindings.findChildViewById(rootView, R.id.volume);
      if (volume == null) {
        break missingId;
      }

      id = R.id.volume_value;
      TextView volumeValue = ViewBindings.findChildViewById(rootView, R.id.volume_value);
      if (volumeValue == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root of another class throws
      // ClassCastException rather than the missing-view message.
      return new FragmentOperateBinding((LinearLayout) rootView, brightness, brightnessSelect,
          brightnessValue, btnSelect, volume, volumeValue);
    }
    // getResourceName returns the package:type/entry form, so the message points at the exact id
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
