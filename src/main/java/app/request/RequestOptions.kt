package app.request

/** The image requests the project's copy of coil's request handling works on: coil's own. */
typealias RequestOptions = coil.request.ImageRequest
