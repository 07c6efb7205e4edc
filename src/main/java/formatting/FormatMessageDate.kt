package formatting

import chart.ChartDate
import presentation.util.TimeFormatter

/** A message's time as the message centre shows it. */
fun formatMessageDate(date: ChartDate): String = TimeFormatter.format(date)
