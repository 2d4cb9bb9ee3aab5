// Stand-in for org.jsoup.nodes.Document under its obfuscated name; hands on to the real jsoup Document.
package o.a.i;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class h_2 {

    private final Document document;

    public h_2(Document document) {
        this.document = document;
    }

    /** select(cssQuery): the matching elements, in document order. */
    public List<j> f1(String cssQuery) {
        List<j> elements = new ArrayList<>();
        for (Element element : document.select(cssQuery)) {
            elements.add(new j(element));
        }
        return elements;
    }
}
