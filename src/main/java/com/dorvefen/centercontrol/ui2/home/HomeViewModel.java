package com.dorvefen.centercontrol.ui2.home;

import androidx.lifecycle.ViewModel;

/**
 * ViewModel of the home fragment; it holds no data yet, nothing in HomeFragment reads it.
 */
public class HomeViewModel extends ViewModel {
}
