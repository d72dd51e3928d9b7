// Stand-in for the product store server (getskyraanappsApi): the product categories of an app; a category's products
// newer than the client's timestamp and not among the ids it holds, with the held ids the catalogue no longer has;
// the product pictures. From stubs/data/products.
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ProductEndpoints {
    static final class Category {
        String app_id, category_name;
        int category_id;
    }

    static final class Product {
        int category_id;
        String product_id, product_name, product_shortdesc, product_desc, product_link, product_thumb_image, product_week_no;
        long last_fetched_timestamp;
    }

    public static void register(StubServer s) {
        String base = "/getskyraanappsApi/product/";
        s.route(base + "categories", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Category c : StubServer.<List<Category>>dataJson("products/categories.json", new TypeToken<List<Category>>() {}.getType()))
                if (c.app_id.equals(r.param("app_id"))) out.add(Map.of("category_id", c.category_id, "category_name", c.category_name));
            return Map.of("result", out.isEmpty() ? "0" : "1", "data", out);
        });
        s.route(base + "list", r -> {
            int category = Integer.parseInt(required(r, "category_id"));
            String since = r.param("last_timestamp"), ids = r.param("product_ids");
            long after = since == null || since.isEmpty() ? 0 : Long.parseLong(since);
            Set<String> held = new HashSet<>(ids == null || ids.isEmpty() ? List.of() : Arrays.asList(ids.split(",")));
            String pictures = "http://" + StubServer.setting("serbianbible.stub.host", "SERBIANBIBLE_STUB_HOST", "127.0.0.1") + ":" + s.port() + base + "files/";
            List<Product> products = new ArrayList<>();
            Set<String> gone = new HashSet<>(held);
            for (Product p : StubServer.<List<Product>>dataJson("products/products.json", new TypeToken<List<Product>>() {}.getType())) {
                gone.remove(p.product_id);
                if (p.category_id == category && p.last_fetched_timestamp > after && !held.contains(p.product_id)) {
                    p.product_thumb_image = pictures + p.product_thumb_image;
                    products.add(p);
                }
            }
            return Map.of("result", "1", "data", Map.of("products", products, "deleted_ids", String.join(",", gone)));
        });
        s.route(base + "files/", r -> StubServer.Response.file("products/" + r.rest, "image/png"));
    }

    private static String required(StubServer.Request r, String name) {
        String v = r.param(name);
        if (v == null || v.isEmpty()) throw new IllegalArgumentException("missing " + name);
        return v;
    }
}
