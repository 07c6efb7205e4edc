/*
 * Callable that, when called, starts a price poll for one product and chart range and returns what
 * PollingKt.polling builds from the repository's interval, its dispatcher and a PollPricesLambda
 * holding the same three values.
 */
package app.chart;

import com.bralatro.mobile.android.invest.data.api.model.ChartRange;

import java.util.concurrent.Callable;

import app.core.PollingKt;

import kotlin.jvm.internal.Intrinsics;

public final class ChartDataCallable implements Callable {
    public final PriceChartDataRepository $this_with;
    public final String $productId;
    public final ChartRange $chartRange;

    public ChartDataCallable(PriceChartDataRepository repository, String productId, ChartRange chartRange) {
        this.$this_with = repository;
        this.$productId = productId;
        this.$chartRange = chartRange;
    }

    @Override
    public final Object call() {
        PriceChartDataRepository repository = this.$this_with;
        // Each captured value is null-checked before use, so a missing one fails here with an
        // exception naming it rather than later inside the poll.
        Intrinsics.checkNotNullParameter(repository, "this$0");
        String productId = this.$productId;
        Intrinsics.checkNotNullParameter(productId, "$productId");
        ChartRange chartRange = this.$chartRange;
        Intrinsics.checkNotNullParameter(chartRange, "$chartRange");
        return PollingKt.polling(
                PriceChartDataRepository.POLLING_INTERVAL,
                repository.dispatcher,
                null,
                new PollPricesLambda(repository, productId, chartRange));
    }

}
