package loader

/** The crash reporter under the name the DI imports; the stand-in is config.ConfigLoader. */
typealias ConfigLoader = config.ConfigLoader
