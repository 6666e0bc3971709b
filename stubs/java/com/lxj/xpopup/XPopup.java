// Stand-in for the unavailable popup library (com.lxj.xpopup): list popups built on PopupWindow
// (attached to a view) and Dialog (centred, with a title and a checked entry).
package com.lxj.xpopup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean shadowBg = true;
        private View anchor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            this.shadowBg = hasShadowBg;
            return this;
        }

        public Builder atView(View view) {
            this.anchor = view;
            return this;
        }

        public ListPopup asAttachList(String[] texts, int[] icons, OnSelectListener listener) {
            return new ListPopup(this, null, texts, icons, -1, listener);
        }

        public ListPopup asCenterList(String title, String[] texts, OnSelectListener listener) {
            return new ListPopup(this, title, texts, null, -1, listener);
        }

        public ListPopup asCenterList(String title, String[] texts, int[] icons, int checkedPosition,
                                      OnSelectListener listener) {
            return new ListPopup(this, title, texts, icons, checkedPosition, listener);
        }
    }

    /** Attach list (anchor set: PopupWindow under it) or centre list (Dialog with title). */
    public static class ListPopup {
        private final Builder b;
        private final String title;
        private final String[] texts;
        private final int[] icons;
        private final int checked;
        private final OnSelectListener listener;
        private int itemLayout;
        private PopupWindow window;
        private Dialog dialog;

        ListPopup(Builder b, String title, String[] texts, int[] icons, int checked, OnSelectListener listener) {
            this.b = b;
            this.title = title;
            this.texts = texts;
            this.icons = icons;
            this.checked = checked;
            this.listener = listener;
        }

        public ListPopup bindItemLayout(int layoutRes) {
            this.itemLayout = layoutRes;
            return this;
        }

        /**
         * show returns nothing in this stub, unlike XPopup, where it returns the popup view so the
         * caller can keep it and dismiss it later.
         */
        public void show() {
            Context c = b.context;
            LinearLayout rows = new LinearLayout(c);
            rows.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < texts.length; i++) {
                rows.addView(row(c, i));
            }
            ScrollView scroll = new ScrollView(c);
            scroll.addView(rows);
            // An attach list with no anchor falls through to the centred Dialog below. In XPopup,
            // an attach popup instead throws when show is called without atView or watchView
            // having set its position.
            if (b.anchor != null && title == null) {
                window = new PopupWindow(scroll, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                window.setOutsideTouchable(true);
                window.setElevation(8 * c.getResources().getDisplayMetrics().density);
                window.showAsDropDown(b.anchor);
                return;
            }
            LinearLayout box = new LinearLayout(c);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackgroundColor(Color.WHITE);
            if (title != null) {
                TextView t = new TextView(c);
                int pad = (int) (16 * c.getResources().getDisplayMetrics().density);
                t.setPadding(pad, pad, pad, pad / 2);
                t.setTextSize(18);
                t.setTypeface(Typeface.DEFAULT_BOLD);
                t.setTextColor(Color.BLACK);
                t.setText(title);
                box.addView(t);
            }
            box.addView(scroll);
            dialog = new Dialog(c);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(box);
            if (!b.shadowBg && dialog.getWindow() != null) {
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            dialog.show();
        }

        private View row(Context c, final int position) {
            View v;
            TextView tv;
            if (itemLayout != 0) {
                v = LayoutInflater.from(c).inflate(itemLayout, null, false);
                tv = v.findViewById(id(c, "tv_text"));
                ImageView iv = v.findViewById(id(c, "iv_image"));
                if (iv != null) {
                    if (icons != null && position < icons.length) {
                        iv.setImageResource(icons[position]);
                    } else {
                        iv.setVisibility(View.GONE);
                    }
                }
            } else {
                v = LayoutInflater.from(c).inflate(checked >= 0
                        ? android.R.layout.simple_list_item_single_choice
                        : android.R.layout.simple_list_item_1, null, false);
                tv = (TextView) v;
                tv.setTextColor(Color.BLACK);
                if (icons != null && position < icons.length) {
                    tv.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0);
                }
                if (v instanceof Checkable) {
                    ((Checkable) v).setChecked(position == checked);
                }
            }
            tv.setText(texts[position]);
            v.setOnClickListener(view -> {
                if (window != null) window.dismiss();
                if (dialog != null) dialog.dismiss();
                listener.onSelect(position, texts[position]);
            });
            return v;
        }

        private static int id(Context c, String name) {
            return c.getResources().getIdentifier(name, "id", c.getPackageName());
        }
    }
}
