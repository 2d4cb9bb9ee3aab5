// Stand-in for org.jsoup.Jsoup under its obfuscated name; hands on to the real jsoup.
package o.a;

import org.jsoup.Jsoup;

public final class c {

    /** connect(url) */
    public static a a(String url) {
        return new a(Jsoup.connect(url));
    }
}
