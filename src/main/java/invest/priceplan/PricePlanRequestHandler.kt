package invest.priceplan

import app.retry.NetworkErrorRetryStrategy

/** The retry strategy the repository's reads go through. */
internal val PricePlanRepository.requestHandler: NetworkErrorRetryStrategy
    get() = networkErrorRetryStrategy
