// Stand-in for the reading-plan server (getReadingPlanUrl: categories and plans, by category;
// getReadingPlanUrlplanDetailsbyPlanId: a plan's readings day by day), from stubs/data/plans.
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PlansEndpoints {
    static final class Plan {
        int plan_id, category_id, days;
        String plan_name, description;
    }

    static final class Reading {
        int day;
        String booknum, chapternum, versenum;
    }

    public static void register(StubServer s) {
        s.route("/getReadingPlanUrl/categories", r -> StubServer.Response.file("plans/categories.json", "application/json; charset=utf-8"));
        s.route("/getReadingPlanUrl/plans", r -> {
            List<Plan> plans = StubServer.dataJson("plans/plans.json", new TypeToken<List<Plan>>() {}.getType());
            String category = r.param("category_id");
            if (category == null || category.isEmpty()) return plans;
            List<Plan> out = new ArrayList<>();
            for (Plan p : plans) if (String.valueOf(p.category_id).equals(category)) out.add(p);
            return out;
        });
        s.route("/getReadingPlanUrlplanDetailsbyPlanId/", r -> {
            String id = r.param("plan_id");
            if (id == null) throw new IllegalArgumentException("plan_id is required");
            Map<String, List<Reading>> days = StubServer.dataJson("plans/days.json", new TypeToken<Map<String, List<Reading>>>() {}.getType());
            List<Reading> d = days.get(id);
            return d != null ? d : StubServer.Response.json(404, Map.of("error", "no plan " + id));
        });
    }
}
