// Stand-in endpoints of the media area: quotes, image categories and images, video categories and videos, prayers
// (getskyraanappsApi), churches (nearByChurchApi), songs (getMusicUrl) and their files, from stubs/data/media.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class MediaEndpoints {
    private static final String SKY = "/getskyraanappsApi/", MUSIC = "/getMusicUrl/";

    public static void register(StubServer s) {
        s.route(SKY + "quotes", r -> list("quotes.json"));
        s.route(SKY + "imagecategories", r -> list("imagecategories.json"));
        s.route(SKY + "images", r -> withUrls(s, SKY, byCategory(list("images.json"), r.param("category_id")), "image_url"));
        s.route(SKY + "videocategories", r -> list("videocategories.json"));
        s.route(SKY + "videos", r -> withUrls(s, SKY, byCategory(list("videos.json"), r.param("category_id")), "thumbnail", "video_url"));
        s.route(SKY + "prayers", r -> list("prayers.json"));
        s.route("/nearByChurchApi/churches", r -> list("churches.json"));
        s.route(MUSIC + "songs", r -> withUrls(s, MUSIC, list("songs.json"), "song_url", "song_image"));
        StubServer.Handler file = r -> StubServer.Response.file("media/" + r.rest, r.rest.endsWith(".png") ? "image/png"
                : r.rest.endsWith(".wav") ? "audio/wav" : "video/mp4");
        s.route(SKY + "files/", file);
        s.route(MUSIC + "files/", file);
    }

    private static JsonArray list(String name) throws java.io.IOException {
        return StubServer.dataJson("media/" + name, JsonArray.class);
    }

    /** Only the items of the category; all of them when none is asked for. */
    private static JsonArray byCategory(JsonArray items, String categoryId) {
        if (categoryId == null || categoryId.isEmpty()) return items;
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("category_id").getAsString().equals(categoryId)) out.add(e);
        }
        return out;
    }

    /** Turns the items' file names into addresses on this server (under the getter's files/). */
    private static JsonArray withUrls(StubServer s, String getter, JsonArray items, String... fields) {
        String base = "http://" + StubServer.setting("serbianbible.stub.host", "SERBIANBIBLE_STUB_HOST", "127.0.0.1")
                + ":" + s.port() + getter + "files/";
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            for (String f : fields) o.addProperty(f, base + o.get(f).getAsString());
        }
        return items;
    }
}
