/*
 * Shares observable holders through one process-wide instance, created at class initialisation and
 * reached through Companion.getInstance. pendingStrings carries a list of strings and
 * pendingNumber an Integer, both null until set.
 */
package app.ui.callback;

import java.util.ArrayList;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CallbackRegistry {
    public static final RegistryAccess Companion = new RegistryAccess(null);
    public static final CallbackRegistry instance = new CallbackRegistry();
    public MutableLiveData<ArrayList<String>> pendingStrings = new MutableLiveData<>();
    public MutableLiveData<Integer> pendingNumber;

    public CallbackRegistry() {
        // Some holders are created without being kept.
        new MutableLiveData<>();
        pendingNumber = new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }

    public static final class RegistryAccess {
        public RegistryAccess(DefaultConstructorMarker marker) {}

        /**
         * Only reads a static final field that class initialisation has already set, so every call
         * returns the same object.
         */
        public final synchronized CallbackRegistry getInstance() {
            return CallbackRegistry.instance;
        }
    }
}
