// Stand-in for org.jsoup.Connection under its obfuscated name; hands on to the real jsoup Connection.
package o.a;

import java.io.IOException;

import o.a.i.h_2;

import org.jsoup.Connection;

public class a {

    private final Connection connection;

    a(Connection connection) {
        this.connection = connection;
    }

    /** timeout(millis) */
    public a a(int millis) {
        connection.timeout(millis);
        return this;
    }

    public h_2 get() throws IOException {
        return new h_2(connection.get());
    }
}
