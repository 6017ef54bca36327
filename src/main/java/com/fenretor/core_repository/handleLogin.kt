/*
 * Turns a login response into repository state: on success it records authentication and then
 * loads the assigned products.
 */
package com.fenretor.core_repository

import com.fenretor.core_network.models.Login
import com.fenretor.utils.ErrorMsg
import com.fenretor.utils.LCE

private suspend fun WowRepository.handleLogin(lce: LCE<Login, ErrorMsg>) =
        if (lce is LCE.Success) {
            onAuth(lce.value)
            getAssigned().map { onAssignedLoaded(it) }
        } else {
            // A result that is not a success is mapped with a callback that does nothing.
            lce.map { ignoreLogin(it) }
        }
