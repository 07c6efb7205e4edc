package com.braze.ui.contentcards;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * Restores the saved layout manager state stored in a {@link Bundle}.
 */
public final class c_2 {
  /**
   * Extracts the layout manager state stored under the layout manager key.
   *
   * @param savedInstanceState The {@link Bundle} to read from.
   * @return The stored layout manager state as a {@link Parcelable}.
   */
  public static Object b(Bundle savedInstanceState) {
    // Asks only for Parcelable, so any saved layout manager state class is accepted. Null when the
    // key is missing.
    return savedInstanceState.getParcelable("LAYOUT_MANAGER_SAVED_INSTANCE_STATE_KEY", Parcelable.class);
  }
}
