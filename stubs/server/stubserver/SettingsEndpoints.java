// Stand-in for the settings screens' servers: the feedback inbox (getFeedbackUrl, kept in memory), the font list
// (getFontUrl) and the legal pages (getBiblePrivacyPolicy, getBibleTermsCondition), from stubs/data/settings.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SettingsEndpoints {
    private static final List<Map<String, Object>> FEEDBACK = new ArrayList<>();

    /** The feedback received so far, oldest first. */
    public static synchronized List<Map<String, Object>> feedback() {
        return new ArrayList<>(FEEDBACK);
    }

    public static void register(StubServer s) {
        s.route("/getFeedbackUrl/feedback", SettingsEndpoints::receive);
        s.route("/getFontUrl/fonts", r -> StubServer.dataJson("settings/fonts.json", Object.class));
        s.route("/getBiblePrivacyPolicy/", r -> StubServer.Response.file("settings/privacy.html", "text/html; charset=utf-8"));
        s.route("/getBibleTermsCondition/", r -> StubServer.Response.file("settings/terms.html", "text/html; charset=utf-8"));
    }

    private static synchronized Object receive(StubServer.Request r) {
        if (!r.method.equals("POST")) throw new IllegalArgumentException("feedback is sent with POST");
        String message = r.param("message");
        if (message == null || message.isBlank()) throw new IllegalArgumentException("the message is empty");
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", FEEDBACK.size() + 1);
        f.put("screen", r.param("screen"));
        f.put("message", message.trim());
        f.put("device", r.param("device"));
        FEEDBACK.add(f);
        return Map.of("id", f.get("id"));
    }
}
