/*
 * Callbacks through which ad results, events and failures are reported by tag.
 */
package com.velsavex.sdk;

public interface IAdListeners {
    void doComplete(String tag);

    void sendEvent(String tag);

    void doFail(String tag, String code);

}
