/*
 * Callback contract reporting a connection-start status and a pre-pairing type.
 */
package com.brarilin.app.interf;

public interface CallbackInterface {
    void startConnect(int status);

    void prePaired(int type);

}
