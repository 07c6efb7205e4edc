package evtalia;

import app.di.InjectedActivity;
import com.bralatro.mobile.android.invest.presentation.features.evtalia.EvtaLiaActivity;

/** Hilt base of EvtaLiaActivity: builds its activity component and injects it once a context is available. */
public abstract class BaseActivity extends InjectedActivity {
    @Override
    protected void inject() {
        ((EvtaLiaInjector) generatedComponent()).inject((EvtaLiaActivity) this);
    }
}
