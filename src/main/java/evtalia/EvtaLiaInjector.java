package evtalia;

import com.bralatro.mobile.android.invest.presentation.features.evtalia.EvtaLiaActivity;

/**
 * The activity component implements this to inject EvtaLiaActivity.
 */
public interface EvtaLiaInjector {
    void inject(EvtaLiaActivity activity);
}
