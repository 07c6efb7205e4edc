/*
 * Groups the preferences, transfers repository and user coroutine scope used when a transfer is
 * created.
 */
package transfer

import app.preferences.AppPreferences
import data.transfers.TransfersRepository
import session.UserCoroutineScope

class TransferCreatedUseCase(
  val transferApi: AppPreferences,
  val transfersRepository: TransfersRepository,
  val userCoroutineScope: UserCoroutineScope
)
