/*
 * Takes a login result and does no work, returning Unit.
 */
package com.fenretor.core_repository

import com.fenretor.core_network.models.Login

suspend fun WowRepository.ignoreLogin(login: Login) {
}
