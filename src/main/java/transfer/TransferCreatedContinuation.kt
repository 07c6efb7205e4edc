package transfer

import kotlinx.coroutines.launch

internal suspend fun TransferCreatedContinuation(
  dependencies: TransferCreatedUseCase
) {
  dependencies.transferApi.dismissTransferBanner()
  // The refresh runs on the repository's own scope.
  val transfersRepository = dependencies.transfersRepository
  // Launched rather than awaited, so this returns before the transfer refresh finishes.
  transfersRepository.coroutineScope.launch {
    transfersRepository.refreshTransfers()
  }
}
