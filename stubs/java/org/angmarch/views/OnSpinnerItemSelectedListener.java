// Stand-in for the unavailable spinner library (org.angmarch.views): told of the entry the user chose.
package org.angmarch.views;

import android.view.View;

public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
