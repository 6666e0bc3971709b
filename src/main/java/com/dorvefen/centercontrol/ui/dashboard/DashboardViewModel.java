/*
 * Keeps one fixed text in LiveData, set once in the constructor.
 */
package com.dorvefen.centercontrol.ui.dashboard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DashboardViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public DashboardViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is dashboard fragment");
    }

    /**
     * Exposed as LiveData so callers can observe the text but cannot set it.
     */
    public LiveData<String> getText() {
        return mText;
    }
}
