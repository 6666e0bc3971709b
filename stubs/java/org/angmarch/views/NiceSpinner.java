// Stand-in for the unavailable spinner library (org.angmarch.views): a TextView showing the chosen
// entry; a tap opens a ListPopupWindow of all entries, a choice shows it and tells the listener.
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class NiceSpinner extends TextView {
    private final List<Object> items = new ArrayList<>();
    private SpinnerTextFormatter spinnerTextFormatter;
    private SpinnerTextFormatter selectedTextFormatter;
    private OnSpinnerItemSelectedListener listener;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> showDropDown());
    }

    public <T> void attachDataSource(List<T> list) {
        items.clear();
        items.addAll(list);
        setText(items.isEmpty() ? "" : format(selectedTextFormatter, items.get(0)));
    }

    public void setSpinnerTextFormatter(SpinnerTextFormatter formatter) {
        this.spinnerTextFormatter = formatter;
    }

    public void setSelectedTextFormatter(SpinnerTextFormatter formatter) {
        this.selectedTextFormatter = formatter;
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.listener = listener;
    }

    private static CharSequence format(SpinnerTextFormatter f, Object item) {
        return f == null ? String.valueOf(item) : f.format(item);
    }

    private void showDropDown() {
        if (items.isEmpty()) return;
        List<CharSequence> rows = new ArrayList<>();
        // The drop-down here lists every entry, the one already shown included, whereas the real
        // NiceSpinner leaves the selected entry out of its drop-down list.
        for (Object item : items) rows.add(format(spinnerTextFormatter, item));
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            setText(format(selectedTextFormatter, items.get(position)));
            popup.dismiss();
            if (listener != null) listener.onItemSelected(this, view, position, id);
        });
        popup.show();
    }
}
