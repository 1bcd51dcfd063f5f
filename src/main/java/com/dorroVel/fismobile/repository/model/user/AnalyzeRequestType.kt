package com.dorroVel.fismobile.repository.model.user

enum class AnalyzeRequestType { REGISTER, LOGIN, UPDATE }
