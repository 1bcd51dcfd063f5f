package com.dorroVel.fismobile.api.sendgrid_service

/** The mail service; the code only holds it (SendGridServiceHolder). */
interface ApiSendGridService
