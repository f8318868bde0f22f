/*
 * Builds a Socket.IO client for the platform URL stored in preferences, using the given path, a
 * forced new connection, a 20-second timeout, websocket transport only and reconnection enabled.
 */
package com.quatelin.mobility.injection.module;

import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.local.PreferencesHelper;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

public class SocketIOModule {

    public static Socket provideSocket(PreferencesHelper preferencesHelper, String path) {
        Socket socket = null;
        try {

            IO.Options options = new IO.Options();
            options.forceNew = true;
            options.path = path;
            options.timeout = 20000;
            options.transports = new String[]{"websocket"};
            options.reconnection = true;

            socket = IO.socket(preferencesHelper.getSharedPreferenceString(
                    preferencesHelper.getContext().getString(R.string.const_key_platform_url), ""), options);
        } catch (URISyntaxException e) {
            RmLogger.getInstance(preferencesHelper.getContext()).error(e, "SocketIOModule provideKeoRideSocket URISyntaxException");
        }
        // Null when the stored URL does not parse as a URI, after the error is logged, so callers
        // must handle a null socket.
        return socket;
    }

}
