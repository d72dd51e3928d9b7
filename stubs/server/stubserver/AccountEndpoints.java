// Stand-in for the social login service (getSoicalLoginURL: users, passwords, each user's synced data) and for the
// popup image list of an app id (getAdsManager); starts from stubs/data/account and keeps its changes in memory.
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AccountEndpoints {
    static final class Item {
        String type, note, color;
        int book, chapter, verse;
    }

    static final class User {
        long id;
        String user_id, email, password, name, token;
        boolean deleted;
        List<Item> items = new ArrayList<>();
    }

    static final class PopupImage {
        int id;
        String appid, image, name, created_at;
    }

    private static final String SOCIAL = "/getSoicalLoginURL/", POPUP = "/getAdsManager/";
    private final List<User> users;
    private final List<PopupImage> popupImages;

    private AccountEndpoints() throws IOException {
        users = StubServer.dataJson("account/users.json", new TypeToken<List<User>>() {}.getType());
        popupImages = StubServer.dataJson("account/popupimages.json", new TypeToken<List<PopupImage>>() {}.getType());
    }

    public static void register(StubServer s) {
        AccountEndpoints a;
        try {
            a = new AccountEndpoints();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.route(SOCIAL + "register", a::registerUser);
        s.route(SOCIAL + "login", a::login);
        s.route(SOCIAL + "setpassword", a::setPassword);
        s.route(SOCIAL + "checkdeleted", a::checkDeleted);
        s.route(SOCIAL + "userdata", a::userData);
        s.route(SOCIAL + "adddata", a::addData);
        s.route(SOCIAL + "deletedata", a::deleteData);
        String images = "http://" + StubServer.setting("serbianbible.stub.host", "SERBIANBIBLE_STUB_HOST", "127.0.0.1")
                + ":" + s.port() + POPUP + "image/";
        s.route(POPUP + "popupimages", r -> a.popupImages(r, images));
        s.route(POPUP + "image/", r -> StubServer.Response.file("account/" + r.rest, "image/png"));
    }

    private static Map<String, Object> answer(String result, String error) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", result);
        m.put("error", error);
        return m;
    }

    private static String text(StubServer.Request r, String name) {
        String v = r.param(name);
        return v == null ? "" : v.trim();
    }

    private User find(String email) {
        for (User u : users) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    private User byUserId(String userId) {
        for (User u : users) if (u.user_id.equals(userId) && !u.deleted) return u;
        throw new IllegalArgumentException("unknown user_id");
    }

    private static Map<String, Object> userAnswer(User u, String message) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", u.id);
        data.put("user_id", u.user_id);
        data.put("email", u.email);
        data.put("token", u.token);
        data.put("name", u.name);
        data.put("profile_image_url", "");
        Map<String, Object> m = answer("1", message);
        m.put("data", List.of(data));
        return m;
    }

    private synchronized Object registerUser(StubServer.Request r) {
        String email = text(r, "email"), password = text(r, "password");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return answer("0", "Enter a valid email address");
        if (password.length() < 6) return answer("0", "The password needs at least 6 characters");
        if (find(email) != null) return answer("0", "An account with this email already exists");
        User u = new User();
        u.id = users.stream().mapToLong(x -> x.id).max().orElse(0) + 1;
        u.user_id = "u" + u.id;
        u.email = email;
        u.password = password;
        u.name = email.substring(0, email.indexOf('@'));
        u.token = UUID.randomUUID().toString();
        users.add(u);
        return userAnswer(u, "Account created");
    }

    private synchronized Object login(StubServer.Request r) {
        User u = find(text(r, "email"));
        if (u == null || u.deleted) return answer("0", "No account with this email");
        if (!u.password.equals(text(r, "password"))) return answer("0", "Wrong password");
        Map<String, Object> m = userAnswer(u, "Logged in");
        m.put("login_token", UUID.randomUUID().toString());
        return m;
    }

    private synchronized Object setPassword(StubServer.Request r) {
        User u = find(text(r, "email"));
        String password = text(r, "password");
        if (u == null || u.deleted) return answer("0", "No account with this email");
        if (password.length() < 6) return answer("0", "The password needs at least 6 characters");
        u.password = password;
        return answer("1", "Password changed");
    }

    private synchronized Object checkDeleted(StubServer.Request r) {
        User u = find(text(r, "email"));
        return Map.of("result", u != null && u.deleted ? "0" : "1");
    }

    private synchronized Object userData(StubServer.Request r) {
        Map<String, Object> m = answer("1", "");
        m.put("data", byUserId(text(r, "user_id")).items);
        return m;
    }

    private static boolean same(Item i, String type, int book, int chapter, int verse) {
        return i.type.equals(type) && i.book == book && i.chapter == chapter && i.verse == verse;
    }

    /** Adds a note ("1"), bookmark ("2") or highlight ("3"); one per verse and type, the newest kept. */
    private synchronized Object addData(StubServer.Request r) {
        User u = byUserId(text(r, "user_id"));
        Item i = new Item();
        i.type = text(r, "type");
        i.book = Integer.parseInt(text(r, "book"));
        i.chapter = Integer.parseInt(text(r, "chapter"));
        i.verse = Integer.parseInt(text(r, "verse"));
        i.note = text(r, "note");
        i.color = text(r, "color");
        u.items.removeIf(x -> same(x, i.type, i.book, i.chapter, i.verse));
        u.items.add(i);
        return answer("1", "Saved");
    }

    private synchronized Object deleteData(StubServer.Request r) {
        User u = byUserId(text(r, "user_id"));
        boolean removed = u.items.removeIf(x -> same(x, text(r, "type"), Integer.parseInt(text(r, "book")),
                Integer.parseInt(text(r, "chapter")), Integer.parseInt(text(r, "verse"))));
        return removed ? answer("1", "Deleted") : answer("0", "Nothing to delete");
    }

    private Object popupImages(StubServer.Request r, String imageAddress) {
        String appId = text(r, "app_id");
        List<Map<String, Object>> list = new ArrayList<>();
        for (PopupImage p : popupImages) {
            if (!p.appid.equals(appId)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id);
            m.put("image", imageAddress + p.image);
            m.put("appid", p.appid);
            m.put("name", p.name);
            m.put("created_at", p.created_at);
            list.add(m);
        }
        Map<String, Object> m = answer(list.isEmpty() ? "0" : "1", list.isEmpty() ? "No popup images for this app" : "");
        m.put("data", list);
        return m;
    }
}
