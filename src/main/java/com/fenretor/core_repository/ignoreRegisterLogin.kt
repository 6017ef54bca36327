/*
 * Takes a login from registration and does no work, returning Unit.
 */
package com.fenretor.core_repository

import com.fenretor.core_network.models.Login

suspend fun WowRepository.ignoreRegisterLogin(login: Login) {
}
