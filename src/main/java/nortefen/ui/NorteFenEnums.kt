package nortefen.ui

/** A meter's band, L1 for the lowest values to L5 for the highest. */
enum class MeterLevel { L1, L2, L3, L4, L5 }

/** Which side of a bull/bear widget a frame belongs to. */
enum class BullBearSide { BULL, BEAR }

typealias UserCoroutineScope = BullBearSide
