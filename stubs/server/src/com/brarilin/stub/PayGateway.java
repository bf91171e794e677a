// Stand-in for the payment gateway behind HttpUrlConstant.getPayURL().
package com.brarilin.stub;

import com.sun.net.httpserver.HttpServer;

final class PayGateway {
    private PayGateway() {
    }

    static void register(StubServer server, HttpServer http) {
    }
}
