package com.zenlanor.platformsdk.fragment;

import android.os.Bundle;

/**
 * Fragments will use this interface to invoke UI-related navigation in their
 * fragment container.
 */
public interface FragmentNavigator {
    /**
     * Transitions to the given fragment, providing the option of adding the
     * transition to the back stack.
     */
    void navigateTo(Class fragmentName, String tag, boolean addToBack);

    /**
     * Transitions to the given fragment, providing the option of adding the
     * transition to the back stack, and providing a bundle of params.
     */
    void navigateTo(Class fragmentName, String tag, boolean addToBack,
                    Bundle bundle);

    /**
     * Opens the avatar picker.
     */
    void openAvatarPicker();
}
