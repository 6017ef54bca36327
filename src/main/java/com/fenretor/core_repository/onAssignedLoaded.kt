/*
 * Receives the assigned product list and does no work with it.
 */
package com.fenretor.core_repository

import com.fenretor.core_database.models.Product

suspend fun WowRepository.onAssignedLoaded(list: List<Product>) {
}
