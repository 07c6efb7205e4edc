/*
 * Click listener that forwards each click, with the stored layout and payload, to one of two
 * static handlers chosen by the int given at construction.
 */
package com.braze.ui.inappmessage.views;

import android.view.View;
import android.widget.RelativeLayout;

import com.braze.models.cards.CaptionedImageCard;
import com.braze.ui.widget.CaptionedImageCardView;

public final class a_2 implements View.OnClickListener {
    public final int b;
    public final RelativeLayout c;
    public final Object d;

    public a_2(RelativeLayout layout, Object payload, int i) {
        this.b = i;
        this.c = layout;
        this.d = payload;
    }

    @Override
    public final void onClick(View view) {
        final int kind = this.b;
        // 0 forwards the click to the full in-app message view, anything else to the captioned image card view.
        switch (kind) {
            case 0:
                // c must be an InAppMessageFullView and d a View here, or the casts throw
                // ClassCastException.
                InAppMessageFullView.c((InAppMessageFullView) this.c, (View) this.d, view);
                return;
            default:
                // c must be a CaptionedImageCardView and d a CaptionedImageCard here.
                CaptionedImageCardView.c((CaptionedImageCardView) this.c, (CaptionedImageCard) this.d, view);
                return;
        }
    }
}
