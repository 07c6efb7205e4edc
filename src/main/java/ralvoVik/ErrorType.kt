package ralvoVik

/** Why a cash move failed: the request timed out or failed, or the error is unknown. */
enum class ErrorType {
    FAILED,
    UNKNOWN
}
