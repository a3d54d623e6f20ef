package com.welnorio.ui.widget

/**
 * Data a chart point carries: its position in the series and its change in price (whole Rupiah).
 */
class EntryExtra(val position: Int, val fluxPrice: Int)
