/*
 * Immutable value holding a name, an integer price and an amount.
 */
package com.welnorio.data.source.remote.model

data class PricesMdl(
	val name: String,
	val price: Int,
	val amount: Int
)
