/*
 * A view model with no state or members, which the home screen obtains through the shared factory.
 */
package com.welnorio.ui.home

import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel()
