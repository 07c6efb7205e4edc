package wrapper

/** A value carried inside another object, unwrapped by app.image.mapper.FieldExtractor. */
interface WrappedValue {
    val value: Any?
}
