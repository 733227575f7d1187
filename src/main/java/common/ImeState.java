package common;

import android.inputmethodservice.InputMethodService;

/** The running keyboard service, or null while none runs. */
public final class ImeState {
    public static final ImeState INSTANCE = new ImeState();
    public InputMethodService service;
}
