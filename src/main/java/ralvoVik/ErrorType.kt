package ralvoVik

/** Why a cash move failed: the request failed, or it timed out and whether the cash moved is unknown. */
enum class ErrorType {
    FAILED,
    UNKNOWN
}
