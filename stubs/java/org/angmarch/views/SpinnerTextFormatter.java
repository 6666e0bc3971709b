// Stand-in for the unavailable spinner library (org.angmarch.views): turns an entry into its text.
package org.angmarch.views;

import android.text.Spannable;

public interface SpinnerTextFormatter<T> {
    Spannable format(T item);
}
