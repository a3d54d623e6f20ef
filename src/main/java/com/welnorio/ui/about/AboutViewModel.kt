/*
 * Defines a view model for the about screen with no state or behavior.
 */
package com.welnorio.ui.about

import androidx.lifecycle.ViewModel

class AboutViewModel : ViewModel()
