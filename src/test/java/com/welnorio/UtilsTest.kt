/*
 * Checks the rupiah formatting helpers and checks that the view model factory rejects classes it
 * does not know.
 */
package com.welnorio

import androidx.lifecycle.ViewModel
import com.welnorio.utils.ViewModelFactory
import com.welnorio.utils.addDotCurrency
import com.welnorio.utils.parseCurrency
import org.junit.Assert.assertEquals
import org.junit.Test

class UtilsTest {

    @Test
    fun parseCurrencyFormatsRupiah() {
        assertEquals("Rp 16.246.900", parseCurrency("16246900"))
        assertEquals("Rp 0", "0".parseCurrency())
        // A decimal string loses its fraction, and the text "null" formats as zero.
        assertEquals("Rp 812.345", parseCurrency("812345.0"))
        assertEquals("Rp 0", parseCurrency("null"))
        assertEquals("15.000", "15000".addDotCurrency())
        // Below a thousand, no dot is inserted.
        assertEquals("500", "500".addDotCurrency())
    }

    @Test(expected = IllegalArgumentException::class)
    fun factoryRefusesUnknownViewModels() {
        // An anonymous ViewModel subclass is a class the factory cannot know, so create must throw
        // IllegalArgumentException.
        ViewModelFactory.getInstance().create(object : ViewModel() {}.javaClass)
    }
}
