package com.braze.ui.contentcards;

import android.os.Bundle;

import com.braze.ui.contentcards.handlers.IContentCardsUpdateHandler;

/**
 * Restores the {@link IContentCardsUpdateHandler} stored in a {@link Bundle}.
 */
public final class a_2 {
  /**
   * Extracts the {@link IContentCardsUpdateHandler} stored under the update handler key.
   *
   * @param savedInstanceState The {@link Bundle} to read from.
   * @return The stored {@link IContentCardsUpdateHandler}.
   */
  public static Object a(Bundle savedInstanceState) {
    // Uses the typed getParcelable overload, which needs API 33 or later. It returns null when the
    // key is absent or holds another type.
    return savedInstanceState.getParcelable("UPDATE_HANDLER_SAVED_INSTANCE_STATE_KEY", IContentCardsUpdateHandler.class);
  }
}
