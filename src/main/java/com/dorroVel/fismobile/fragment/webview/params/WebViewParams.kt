package com.dorroVel.fismobile.fragment.webview.params

/** doOpenFileDialog/doOpenGallery payload: the MIME types to offer and whether several may be picked. */
data class FileChooserPayloadParams(val accept: List<String>? = null, val multiple: Boolean? = null)

/** doRedirect payload: where to go, and the flexKey of the account for "AccountDetails". */
data class RedirectParams(val to: String? = null, val accountId: Long? = null)

/** doOpenExternalLink payload. */
data class RedirectToBrowserParams(val url: String? = null)
