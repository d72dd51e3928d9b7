// Stand-in for the Bible story server (getskyraanappsApi): story categories with their sub-categories, the stories
// of a category (and sub-category), one story by its question id and version, from stubs/data/stories.
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class StoriesEndpoints {
    static final class Story {
        int qid, category, subcategory, version;
        String title, text;
    }

    private static List<Story> stories() throws java.io.IOException {
        return StubServer.dataJson("stories/stories.json", new TypeToken<List<Story>>() {}.getType());
    }

    private static boolean is(String param, int value) {
        return param == null || param.isEmpty() || String.valueOf(value).equals(param);
    }

    public static void register(StubServer s) {
        String base = "/getskyraanappsApi/bible_story/";
        s.route(base + "categories", r -> StubServer.Response.file("stories/categories.json", "application/json; charset=utf-8"));
        s.route(base + "stories", r -> {
            List<Story> out = new ArrayList<>();
            for (Story st : stories())
                if (is(r.param("category"), st.category) && is(r.param("subcategory"), st.subcategory)) out.add(st);
            return out;
        });
        s.route(base + "story", r -> {
            for (Story st : stories())
                if (String.valueOf(st.qid).equals(r.param("qid")) && is(r.param("version"), st.version)) return st;
            return StubServer.Response.json(404, Map.of("error", "no story " + r.param("qid")));
        });
    }
}
