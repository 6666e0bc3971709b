package com.dorvefen.centercontrol.ui.notifications;

import androidx.lifecycle.ViewModel;

/**
 * ViewModel of the notifications fragment; it holds no data yet, nothing in the fragment reads it.
 */
public class NotificationsViewModel extends ViewModel {
}
