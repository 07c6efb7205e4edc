package app.keys

/** A value that identifies an entry; subclasses are data classes, so equal contents are equal keys. */
abstract class Key
