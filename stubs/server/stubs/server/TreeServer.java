// Stand-in for the tree growth service (servers.md server K, www.growth-api.example):
// POST /{invoice|invoice-test}/api/v1.1/Member/growth-record with {barcode, trees:[{period,
// invoiceCount}]} stores the counts per barcode and period; GET the same path ?barcode= lists
// [{period, invoiceCount, level}] oldest first. The two path segments are separate stores. The
// level is the app's tree level (TreeLevelHelper: up at 10, 30, 50, 70 and 100 invoices) less one; the app adds one.
package stubs.server;

import com.google.gson.*;
import java.time.LocalDate;
import java.util.*;
import java.util.regex.*;

final class TreeServer extends Http {
    private static final Pattern PATH = Pattern.compile("/(invoice|invoice-test)/api/v1\\.1/Member/growth-record");
    private static final String BARCODE = "/[0-9A-Z.+-]{7}";
    private final Map<String, TreeMap<String, Integer>> records = new HashMap<>();   // segment + barcode -> period -> count

    TreeServer(JsonObject seed) {
        String current = Prizes.periodOf(LocalDate.now());
        for (JsonObject t : each(seed, "trees"))
            store("invoice", str(t, "barcode")).put(Prizes.back(current, num(t, "period", 0)), num(t, "invoiceCount", 0));
    }

    private TreeMap<String, Integer> store(String segment, String barcode) {
        return records.computeIfAbsent(segment + barcode, k -> new TreeMap<>());
    }

    static int level(int count) { return count < 10 ? 0 : count < 30 ? 1 : count < 50 ? 2 : count < 70 ? 3 : count < 100 ? 4 : 5; }

    @Override Res route(Req r) {
        Matcher m = PATH.matcher(r.path);
        if (!m.matches()) return null;
        if (r.method.equals("GET")) {
            String barcode = r.need("barcode");
            if (!barcode.matches(BARCODE)) throw refuse(400, "barcode");
            List<Object> l = new ArrayList<>();
            store(m.group(1), barcode).forEach((p, c) -> l.add(obj("period", p, "invoiceCount", c, "level", level(c))));
            return json(l);
        }
        if (!r.method.equals("POST")) return null;
        JsonObject body = r.json().getAsJsonObject();
        String barcode = str(body, "barcode");
        if (barcode == null || !barcode.matches(BARCODE) || !body.has("trees") || !body.get("trees").isJsonArray()) throw refuse(400, "{barcode, trees[]} expected");
        Map<String, Integer> in = new LinkedHashMap<>();
        for (JsonElement e : body.getAsJsonArray("trees")) {
            JsonObject t = e.getAsJsonObject();
            String p = str(t, "period"); int c = num(t, "invoiceCount", -1);
            if (!Prizes.valid(p) || c < 0) throw refuse(400, "tree needs a period like 11304 and invoiceCount >= 0");
            in.put(p, c);
        }
        store(m.group(1), barcode).putAll(in);
        return new Res(200, new byte[0], null);
    }
}
