package com.dorroVel.fismobile.api.service

/** The app's handshake with the server; the code only holds it (HandshakeServiceHolder). */
interface ApiHandshakeService
