package app.chart;

import com.bralatro.mobile.android.invest.data.api.model.ChartRange;

import java.util.concurrent.Callable;

import app.core.PollingKt;

import zm.l_2;

/**
 * Holds a repository, product id and chart range so that chart price polling can be started later,
 * when call() runs.
 */
public final class ChartDataCallable implements Callable {
    public final ChartDataRepository $this_with;
    public final String $productId;
    public final ChartRange $chartRange;

    public ChartDataCallable(ChartDataRepository repository, String productId, ChartRange chartRange) {
        this.$this_with = repository;
        this.$productId = productId;
        this.$chartRange = chartRange;
    }

    @Override
    public final Object call() {
        ChartDataRepository repository = this.$this_with;
        l_2.g("this$0", repository);
        String productId = this.$productId;
        l_2.g("$productId", productId);
        ChartRange chartRange = this.$chartRange;
        l_2.g("$chartRange", chartRange);
        // Polls at ChartDataRepository.POLLING_INTERVAL on the repository's dispatcher. Each call
        // builds a new PollPricesLambda from the three captured values.
        return PollingKt.polling(
                ChartDataRepository.POLLING_INTERVAL,
                repository.dispatcher,
                null,
                new PollPricesLambda(repository, productId, chartRange, null));
    }

}
