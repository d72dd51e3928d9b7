// Stand-in for the commentary server (getcommentrybibleUrl): a chapter's commentary, from stubs/data/home/commentary.json
// (book and chapter 0-based, as the app numbers them).
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CommentaryEndpoints {
    static final class Commentary {
        int book, chapter;
        String text;
    }

    public static void register(StubServer s) {
        s.route("/getcommentrybibleUrl/commentary", CommentaryEndpoints::commentary);
    }

    private static Object commentary(StubServer.Request r) throws Exception {
        String book = r.param("book"), chapter = r.param("chapter");
        if (book == null || chapter == null) throw new IllegalArgumentException("book and chapter are needed");
        List<Commentary> all = StubServer.dataJson("home/commentary.json", new TypeToken<List<Commentary>>() {}.getType());
        List<Commentary> found = new ArrayList<>();
        for (Commentary c : all) if (c.book == Integer.parseInt(book) && c.chapter == Integer.parseInt(chapter)) found.add(c);
        return Map.of("result", found.isEmpty() ? "0" : "1", "data", found);
    }
}
