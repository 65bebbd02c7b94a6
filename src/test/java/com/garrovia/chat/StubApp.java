package com.garrovia.chat;

import com.garrovia.chat.common.base.BaseApplication;
import com.garrovia.chat.stub.server.StubServer;

/** The app with the server stand-in running and DomainConfig pointed at it, for the start and the tests. */
public class StubApp extends BaseApplication {
    @Override
    public void onCreate() {
        StubServer.startForApp();
        super.onCreate();
    }
}
