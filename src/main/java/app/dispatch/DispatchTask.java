/*
 * A Runnable that picks one of five actions by its type and casts its three Object slots to the
 * types that action expects. Callers must pass matching arguments, or run throws
 * ClassCastException. Type 2 updates a feed list view, type 3 hands work to an executor, and any
 * other value not covered loads kits from a JSON array.
 */
package app.dispatch;

import android.widget.ListView;

import com.braze.events.FeedUpdatedEvent;
import com.braze.ui.BrazeXamarinFormsFeedFragment;
import com.mparticle.internal.KitsLoadedCallback;
import com.mparticle.kits.KitManagerImpl;

import java.util.List;

import org.json.JSONArray;

import u5.d0_2;

public final class DispatchTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchTask(int type, Object first, Object second, Object third) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0:
                // What each slot holds depends on the case; here the three slots are a database, a
                // query and an interceptor program.
                a5.j_2 database = (a5.j_2) first;
                h5.e_2 query = (h5.e_2) second;
                a5.k_2 queryInterceptorProgram = (a5.k_2) third;
                // Runs the query call before the throw, so any effect of that call happens and any
                // exception it raises escapes first.
                query.a();
                // always ends in a NullPointerException
                throw null;
            case 1:
                final a5.j_2 sqlDatabase = (a5.j_2) first;
                final String sql = (String) second;
                final List<Object> list = (List) third;
                zm.l_2.g("this$0", sqlDatabase);
                zm.l_2.g("$sql", sql);
                zm.l_2.g("$inputArguments", list);
                // always ends in a NullPointerException
                throw null;
            case 2:
                final BrazeXamarinFormsFeedFragment brazeXamarinFormsFeedFragment = (BrazeXamarinFormsFeedFragment) first;
                final FeedUpdatedEvent feedUpdatedEvent = (FeedUpdatedEvent) second;
                // The argument order differs from the slot order: the list view from third goes
                // first, then the event, then the fragment from first.
                BrazeXamarinFormsFeedFragment.d((ListView) third, feedUpdatedEvent, brazeXamarinFormsFeedFragment);
                break;
            case 3:
                zi.f_2 executorOwner = (zi.f_2) first;
                Runnable runnable = (Runnable) second;
                zi.g_2.b_2 callback = (zi.g_2.b_2) third;
                // Submits a new d0_2 built from the runnable, the number 4 and the callback to the
                // executor held in field b of the first slot.
                executorOwner.b.execute(new d0_2(runnable, 4, callback));
                break;
            // default covers every type other than 0 to 3, including negative values, and reads
            // the slots as a kit manager, a JSON array and a callback.
            default:
                final KitManagerImpl kitManager = (KitManagerImpl) first;
                final JSONArray jSONArray = (JSONArray) second;
                final KitsLoadedCallback kitsLoadedCallback = (KitsLoadedCallback) third;
                KitManagerImpl.a(kitManager, jSONArray, kitsLoadedCallback);
                break;
        }
    }
}
