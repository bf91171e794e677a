/*
 * Holds one server description, with its method, ip, url, description, upload text and an author.
 * Both classes implement Serializable and override toString to print every field in a single line.
 */
package com.brarilin.app.okgo.model;

import java.io.Serializable;

public class ServerModel implements  Serializable{
    private static final long serialVersionUID = -828322761336296999L;
    public String method;
    public String ip;
    public String url;
    public String des;
    public String upload;
    public Author author;
    @Override
    public String toString() {
        return "ServerModel{" +
                "method='" + method + '\'' +
                ", ip='" + ip + '\'' +
                ", url='" + url + '\'' +
                ", des='" + des + '\'' +
                ", upload='" + upload + '\'' +
                ", author=" + author +
                '}';
    }

    /**
     * This is a non-static inner class, so each Author instance belongs to an enclosing
     * ServerModel instance; that enclosing object is also written when an Author is serialized.
     */
    public class Author implements Serializable{
        private static final long serialVersionUID = 2701611773813762723L;

        public String name;
        public String fullname;
        public String github;
        public String address;
        public String qq;
        public String email;
        public String des;
        @Override
        public String toString() {
            return "Author{" +
                    "name='" + name + '\'' +
                    ", fullname='" + fullname + '\'' +
                    ", github='" + github + '\'' +
                    ", address='" + address + '\'' +
                    ", qq='" + qq + '\'' +
                    ", email='" + email + '\'' +
                    ", des='" + des + '\'' +
                    '}';
        }
    }

}
