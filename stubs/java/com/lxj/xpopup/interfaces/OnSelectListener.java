// Stand-in for the unavailable popup library (com.lxj.xpopup): callback of a list popup entry.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
