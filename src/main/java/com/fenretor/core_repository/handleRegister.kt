/*
 * After a successful registration, it records authentication, waits, then loads the assigned
 * products and sets the tutorial flag from them.
 */
package com.fenretor.core_repository

import com.fenretor.core_network.models.Login
import com.fenretor.utils.ErrorMsg
import com.fenretor.utils.LCE

import kotlinx.coroutines.delay

private suspend fun WowRepository.handleRegister(lce: LCE<Login, ErrorMsg>) =
        if (lce is LCE.Success) {
            onAuth(lce.value)
            // Pauses for 500 ms between onAuth and the getAssigned request.
            delay(500)
            getAssigned().map { updateTutorial(it) }
        } else {
            lce.map { ignoreRegisterLogin(it) }
        }
