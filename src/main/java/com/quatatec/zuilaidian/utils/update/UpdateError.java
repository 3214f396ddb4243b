package com.quatatec.zuilaidian.utils.update;

/**
 * Why an update step (version check or download) failed, as the update listeners receive it.
 */
public class UpdateError extends Exception {

    public UpdateError(String message) {
        super(message);
    }
}
