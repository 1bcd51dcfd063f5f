package app.loading

import app.device.SourceKey

/** The device's value for [key] ("" when it has none). */
fun deviceSource(key: SourceKey): String = System.getProperty(key.property).orEmpty()
