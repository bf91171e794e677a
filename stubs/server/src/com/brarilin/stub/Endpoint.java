// Stand-in for the shop's server: one endpoint; it answers with an object that gson writes as JSON
// (usually a Reply).
package com.brarilin.stub;

public interface Endpoint {
    Object handle(Req req) throws Exception;
}
