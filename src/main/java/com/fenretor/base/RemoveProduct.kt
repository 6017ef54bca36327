/*
 * An Action that carries the Product to be removed.
 */
package com.fenretor.base

import com.fenretor.core_database.models.Product

data class RemoveProduct(val product: Product) : Action()
