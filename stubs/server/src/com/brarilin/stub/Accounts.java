// Stand-in for the shop's server: the endpoints of keys and logging in.
package com.brarilin.stub;

final class Accounts {
    private Accounts() {
    }

    static void register(StubServer server) {
    }
}
