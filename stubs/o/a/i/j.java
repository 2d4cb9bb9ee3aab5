// Stand-in for org.jsoup.nodes.Element under an obfuscated name; hands on to the real jsoup Element.
package o.a.i;

import org.jsoup.nodes.Element;

public class j {

    private final Element element;

    public j(Element element) {
        this.element = element;
    }

    /** text() */
    public String k1() {
        return element.text();
    }
}
