/*
 * Sets hadTutorial to true when no product has isCloak set, so an empty list gives true.
 */
package com.fenretor.core_repository

import com.fenretor.core_database.models.Product

internal suspend fun WowRepository.updateTutorial(list: List<Product>) {
    hadTutorial = list.none { it.isCloak }
}
