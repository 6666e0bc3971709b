/*
 * Keeps one fixed text in LiveData, set once in the constructor.
 */
package com.dorvefen.centercontrol.ui.edit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class EditViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public EditViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is dashboard fragment");
    }

    /**
     * Returned as LiveData, so observers can read the text but not change it.
     */
    public LiveData<String> getText() {
        return mText;
    }
}
