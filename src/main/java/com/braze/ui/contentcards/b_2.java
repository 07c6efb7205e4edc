package com.braze.ui.contentcards;

import android.os.Bundle;

import com.braze.ui.contentcards.handlers.IContentCardsViewBindingHandler;

/**
 * Restores the {@link IContentCardsViewBindingHandler} stored in a {@link Bundle}.
 */
public final class b_2 {
  /**
   * Extracts the {@link IContentCardsViewBindingHandler} stored under the view binding handler key.
   *
   * @param savedInstanceState The {@link Bundle} to read from.
   * @return The stored {@link IContentCardsViewBindingHandler}.
   */
  public static Object b(Bundle savedInstanceState) {
    // Uses the typed overload, which needs API 33 or later. It returns null when the key is
    // missing or the stored value is not a view binding handler.
    return savedInstanceState.getParcelable("VIEW_BINDING_HANDLER_SAVED_INSTANCE_STATE_KEY",
        IContentCardsViewBindingHandler.class);
  }
}
