// Stand-in for the app backend, every host of servers.md servers A-F in one path space:
// A InvoiceManagerApi (gift cards/missions, task center, notify center, barcode status, behaviour
// and policy logs, /a/invraw, member-card sync), B the MoneyApiService calls the app reaches
// (login, /a/prize/{period}, inv-broker2, inv-app, carrier-aggregate, change-avatar), C the raw
// OkHttp calls (card catalogue, bonus list, messaging token, news, login captcha image,
// cross-border and card carriers, bind-bank page), E the hot-map ranking service, F the widget
// service (path chosen here: GET /app-widget/list, as WidgetApi is not in the tree yet), and the
// web pages and images its answers link to. State starts from seed.json.
package stubs.server;

import com.google.gson.*;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.time.*;
import java.util.*;
import java.util.List;
import java.util.regex.*;
import javax.imageio.ImageIO;

/**
 * Times are epoch seconds, and every seed "*Days" offset is counted from t0, the moment of
 * construction, so startDays -3 means three days before start-up. All the collections below are
 * plain, unsynchronised ones; during requests they are guarded by the lock Http takes around
 * route().
 */
final class MoneyBackend extends Http {
    // Seed records (bound by Gson; "*Days" are days from start-up) and their runtime state.
    static final class User {
        /**
         * Gson fills the non-transient fields from seed.json and skips the transient ones, which
         * start from their initialisers or null. A user that state() creates for an unknown
         * barcode has id 0 and a null mobile and verifyCode.
         */
        int id, memberCardsAgeDays; String mobile, verifyCode, barcode, email, name; boolean updateRequired;
        List<Map<String, Object>> carriers = new ArrayList<>(); List<Object> memberCards = new ArrayList<>();
        Map<Integer, Set<String>> taskStatus = new HashMap<>();   // joined tasks -> behaviours done
        /**
         * csrf holds the last email-verification token issued; policy and bank hold the last
         * submitted values.
         */
        transient long cardsTime; transient String csrf, avatar; transient Map<String, Object> policy, bank;
        transient Map<Integer, int[]> notes = new HashMap<>();   // seen, clicked, batch_clicked
        transient Set<String> uploaded = new HashSet<>(), fcm = new HashSet<>(); transient List<Object> giftLog = new ArrayList<>();
    }
    static final class Inv {
        /**
         * Each items row is [description, quantity, unitPrice]. seller, parent, address and at are
         * derived in the constructor rather than read from the seed.
         */
        String num, random, carrier, seller, ban, parent, address, wins, time; int period, day; JsonArray items = new JsonArray();
        transient LocalDateTime at;
        /**
         * Sum of quantity times unit price over the rows; for example, [["tea",2,35],["bun",1,20]]
         * gives 90.0, and an invoice with no rows gives 0.
         */
        double amount() { double s = 0; for (JsonElement i : items) s += i.getAsJsonArray().get(1).getAsDouble() * i.getAsJsonArray().get(2).getAsDouble(); return s; }
        /**
         * Needs at to be set first, which the constructor does for seeded invoices and invraw does
         * for unknown ones.
         */
        String period() { return Prizes.periodOf(at.toLocalDate()); }
        String hms() { return String.format("%02d:%02d:%02d", at.getHour(), at.getMinute(), at.getSecond()); }
        /**
         * Eight digits with no separators; for example, 5 March 2024 gives 20240305.
         */
        String ymd() { return String.format("%d%02d%02d", at.getYear(), at.getMonthValue(), at.getDayOfMonth()); }
    }
    static final class Camp { int id, quota, remaining, startDays, endDays; String title, subtitle, parent, img; }
    static final class Task {
        int id, lottery, hotness, startDays, endDays, giveDays, expireDays; String title, category, categoryName;
        List<Object> rewardBrief, reward; List<Map<String, Object>> requirement;
        /**
         * Duplicate behaviour names collapse, so a task that lists the same behaviour twice needs
         * it only once; requirement must not be null.
         */
        Set<String> needs() { Set<String> s = new HashSet<>(); requirement.forEach(q -> s.add((String) q.get("behavior_name"))); return s; }
    }
    static final class Note { int id, startDays; Integer endDays; String title, content, category, badge, link; List<String> tag; }
    static final class Gift { int content_id, campaign_id, position, weight; double display_sec; String action, type, location, banner; }

    private final JsonObject seed; private final Prizes prizes;
    private final long t0 = System.currentTimeMillis() / 1000;
    private final Map<String, User> byBarcode = new HashMap<>(), byMobile = new HashMap<>(), tokens = new HashMap<>();
    /**
     * Maps a uuid to the code on the last image drawn for it; login and register remove the entry
     * when they check it.
     */
    private final Map<String, String> captchas = new HashMap<>();
    /**
     * Raw uploaded bytes keyed by user id, served back as image/jpeg whatever they contain.
     */
    private final Map<Integer, byte[]> avatars = new HashMap<>();
    private final List<Inv> invoices; private final List<Camp> camps; private final List<Task> tasks;
    private final List<Note> notes; private final List<Gift> gifts;
    private final SecureRandom rnd = new SecureRandom();
    /**
     * One counter serves registered-user ids and log-entry ids, so ids are unique across both but
     * are not consecutive within either.
     */
    private int seq = 1;

    /**
     * A missing key gives an empty list. Each element goes through Gson, so unknown JSON keys are
     * ignored and missing ones keep Java defaults.
     */
    private <T> List<T> list(String key, Class<T> c) {
        List<T> l = new ArrayList<>();
        if (seed.has(key)) for (JsonElement e : seed.getAsJsonArray(key)) l.add(GSON.fromJson(e, c));
        return l;
    }

    MoneyBackend(JsonObject seed, Prizes prizes) {
        this.seed = seed; this.prizes = prizes;
        // With memberCardsAgeDays 2, cardsTime is t0 - 172800, the time card-sync compares client
        // timestamps against.
        for (User u : list("users", User.class)) { u.cardsTime = t0 - 86400L * u.memberCardsAgeDays; byBarcode.put(u.barcode, u); byMobile.put(u.mobile, u); }
        invoices = list("invoices", Inv.class); camps = list("campaigns", Camp.class); tasks = list("tasks", Task.class);
        notes = list("notifications", Note.class); gifts = list("giftContents", Gift.class);
        String current = Prizes.periodOf(LocalDate.now());
        for (Inv i : invoices) {
            // Every shop in the seed must carry a ban, since str(shop, "ban") is dereferenced; if
            // several shops share a ban, the last match sets the fields.
            for (JsonObject shop : each(seed, "shops"))
                if (str(shop, "ban").equals(i.ban)) { i.seller = str(shop, "name"); i.parent = str(shop, "parent"); i.address = str(shop, "address"); }
            // at is the start date of the period that Prizes.back gives for the current period and
            // i.period, plus day - 1 days, at the seeded time; day 1 is the start date itself.
            i.at = Prizes.start(Prizes.back(current, i.period)).plusDays(i.day - 1L).atTime(LocalTime.parse(i.time));
            // A computed time that still lies in the future is pulled back to five minutes ago, so
            // no invoice is dated after start-up.
            if (i.at.isAfter(LocalDateTime.now())) i.at = LocalDateTime.now().minusMinutes(5);
            // Runs after at is set, because period() reads it.
            if (i.wins != null) prizes.win(i.period(), i.wins, i.num);
        }
    }

    /** The captcha text the login image last showed to this uuid (for tests driving the login form). */
    String captcha(String uuid) { return captchas.get(uuid); }

    /** The user id of a money token, or null (the forum signs members in with the app's token). */
    Integer userIdOf(String t) { User u = tokens.get(t); return u == null ? null : u.id; }

    // ---- checks on what the app sends ----
    private User tokenUser(String t) {
        // A null token and an unknown one both give 401. Tokens stay valid for the life of the
        // server, whatever ttl login reports.
        User u = t == null ? null : tokens.get(t);
        if (u == null) throw refuse(401, "unknown or missing token");
        return u;
    }
    private User bearer(Req r) {
        // The header must be "Bearer " followed by the token. "Bearer" with no space fails the
        // prefix test, while "Bearer " with nothing after it reaches tokenUser with "" and gets
        // 401.
        String h = r.header("X-MONEY");
        if (h == null || !h.startsWith("Bearer ")) throw refuse(401, "X-MONEY: Bearer <token> required");
        return tokenUser(h.substring(7).trim());
    }
    private User bearerOwning(Req r) {
        // Checks run in order: a bad token gives 401 before the barcode is read, a missing barcode
        // gives 400, and a different barcode gives 403.
        User u = bearer(r);
        if (!u.barcode.equals(r.need("barcode"))) throw refuse(403, "barcode is not the token's");
        return u;
    }
    private User tokenOwner(Req r) {   // access_token in the query; the token's own barcode and verify code in the form
        // Same order here: a bad token gives 401, missing fields give 400, and a mismatch gives
        // 403.
        User u = tokenUser(r.q("access_token"));
        if (!u.barcode.equals(r.need("barcode")) || !u.verifyCode.equals(r.need("verifyCode"))) throw refuse(403, "barcode or verify code is wrong");
        return u;
    }
    private User carrierOwner(Req r, String noField, String codeField) {
        // No token is involved: a barcode together with its verify code is the proof. Blank users
        // created by state() have a null verifyCode and are refused.
        User u = byBarcode.get(r.need(noField));
        if (u == null || u.verifyCode == null || !u.verifyCode.equals(r.need(codeField))) throw refuse(403, "barcode or verify code is wrong");
        return u;
    }
    private void requestIdOk(Req r) {
        // uuid may come from the form or the query. A missing uuid gives 400; a missing or
        // different header gives 401.
        if (!requestId(r.need("uuid"), "ebarcode").equals(r.header("X-MMONEY"))) throw refuse(401, "bad X-MMONEY");
    }
    private void macOk(Req r) {
        // The same check, with the value taken from the mac field; both failures refuse before any
        // state changes.
        if (!requestId(r.need("uuid"), "ebarcode").equals(r.need("mac"))) throw refuse(401, "bad mac");
    }
    private User state(String barcode) {   // per-barcode task/notification state; barcodes not seeded start blank
        // Because it inserts, any request that passes a request-id check can add a barcode to
        // byBarcode.
        return byBarcode.computeIfAbsent(barcode, b -> { User u = new User(); u.barcode = b; return u; });
    }
    /**
     * at(2) is t0 + 172800. null gives 0, which callers treat separately where an open end matters
     * (see live).
     */
    private long at(Integer days) { return days == null ? 0 : t0 + 86400L * days; }
    private static long now() { return System.currentTimeMillis() / 1000; }
    /**
     * Relative seed paths get this server's base prepended, so links point back here; absolute
     * http(s) URLs and null pass through unchanged.
     */
    private String abs(String path) { return path == null || path.startsWith("http") ? path : base + path; }

    @Override Res route(Req r) throws Exception {
        String p = r.path;
        // The prefix routes are tried before the switch, so /img/ and /icons/ ignore the method.
        // /a/prize/ also matches any method, but prize() returns null, and so 404, for anything
        // but GET.
        if (p.startsWith("/a/prize/")) return prize(r, p.substring(9));
        // The id must be an integer: /a/avatar/abc throws NumberFormatException, which becomes a
        // 500. A user with no upload gets null, which becomes 404.
        if (p.startsWith("/a/avatar/")) { byte[] b = avatars.get(Integer.parseInt(p.substring(10))); return b == null ? null : new Res(200, b, "image/jpeg"); }
        // Any image path is drawn on the fly from its last segment; for example, /img/task3.png
        // shows "task3.pn", since labels are cut to eight characters.
        if (p.startsWith("/img/") || p.startsWith("/icons/")) return png(p.substring(p.lastIndexOf('/') + 1), 96, 64);
        if (p.startsWith("/page/")) return page(r, p.substring(6));
        // Keys are the method, one space, then the raw path, so a query string never affects the
        // match but a trailing slash does.
        switch (r.method + " " + p) {
            // ---- A ----
            case "GET /gift-card/list": {
                // agent only has to be present; its value is not checked.
                User u = bearerOwning(r); r.need("agent");
                return json(obj("code", 200, "wallet", obj("is_active", 1, "link", base + "/page/wallet/" + u.id), "coupons", contents(false), "msg", "OK"));
            }
            case "POST /gift-card-mission/list": { bearerOwning(r); macOk(r); return json(obj("code", 200, "msg", "OK", "es_inv", null, "is_active", 1, "contents", contents(true))); }
            case "POST /gift-card-mission/list-for-home": return rewardBoard(r);
            case "POST /gift-card-mission/get-campaign-list": {
                bearerOwning(r); macOk(r);
                String per = r.need("inv_period");
                if (!Prizes.valid(per)) throw refuse(400, "inv_period");
                ZoneId z = ZoneId.systemDefault();
                // The window is [start of the period, start plus two months) in the system zone. A
                // campaign is listed when its own [start, end) overlaps it, so one that ends
                // exactly at from is left out.
                long from = Prizes.start(per).atStartOfDay(z).toEpochSecond(), to = Prizes.start(per).plusMonths(2).atStartOfDay(z).toEpochSecond();
                List<Object> l = new ArrayList<>();
                for (Camp c : camps) if (at(c.startDays) < to && at(c.endDays) > from) l.add(campaign(c));
                return json(obj("campaign_list", l, "code", 200, "msg", "OK"));
            }
            case "POST /gift-card/behavior-log": return giftLog(r);
            case "GET /task-center/list": return taskList(r);
            case "GET /task-center/detail": {
                requestIdOk(r);
                int id = Integer.parseInt(r.need("id"));
                // An unknown id gives 404 through orElseThrow; a non-numeric id is a 500 from
                // parseInt.
                Task t = tasks.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> refuse(404, "no such task"));
                // Status is worked out for the barcode in the request, which is not tied to any
                // token; an unknown barcode is created blank.
                return json(obj("statusCode", 200, "message", "OK", "data", task(t, state(r.need("barcode")))));
            }
            case "GET /notify-center/notification": return noteList(r);
            case "GET /notify-center/event-statistic": {
                requestIdOk(r);
                if (!"user_unread_count".equals(r.need("type")) || !"category".equals(r.need("group_by"))) throw refuse(400, "type/group_by");
                User u = state(r.need("barcode"));
                // The TreeMap keeps personal and system present with 0 even when nothing is
                // unread, and sorts the keys; any other category appears only once it has an
                // unread note.
                Map<String, Integer> unread = new TreeMap<>(Map.of("personal", 0, "system", 0));
                // A live note counts as unread until it is clicked or batch_clicked; being seen
                // alone does not clear it.
                for (Note n : notes) { int[] s = u.notes.getOrDefault(n.id, new int[3]); if (live(n) && s[1] == 0 && s[2] == 0) unread.merge(n.category, 1, Integer::sum); }
                return json(obj("statusCode", 200, "message", "OK", "data", unread));
            }
            case "POST /notify-center/event-log": return noteEvent(r);
            case "POST /api-referral/barcode-status-checking": {
                requestIdOk(r);
                String h = r.header("X-MONEY");
                User u = h == null || !h.startsWith("Bearer ") ? null : tokens.get(h.substring(7).trim());
                // Unlike bearer(), a missing or unknown token is not an error here and answers
                // true. So does a token whose barcode differs from the posted one, or a user
                // flagged updateRequired. barcode is only demanded once a valid token is found.
                return json(obj("code", 200, "msg", "OK", "is_update_required", u == null || !u.barcode.equals(r.need("barcode")) || u.updateRequired));
            }
            case "POST /behavior/log": return behaviour(r);
            case "POST /money-common-api/policy-log": {
                requestIdOk(r);
                // Replaces any earlier choice. The values are stored as sent, without parsing,
                // together with the server time.
                state(r.need("barcode")).policy = obj("is_agreed", r.need("is_agreed"), "is_subscribed", r.need("is_subscribed"), "at", now());
                return json(obj("code", 200, "msg", "OK"));
            }
            case "POST /a/invraw": return invraw(r);
            case "POST /membership-card/sync": return cardSync(r);
            // ---- B ----
            case "POST /einv/login": return login(r);
            case "POST /einv/mobile-check": {   // a free, well-formed mobile number may apply for a barcode
                String m = r.need("mobile");
                // The format is 09 followed by exactly eight digits, such as 0912345678. Both
                // refusals here are HTTP 200, with the outcome only in statusCode.
                if (!m.matches("09\\d{8}")) return json(obj("statusCode", 400, "message", "手機號碼格式不正確"));
                if (byMobile.containsKey(m)) return json(obj("statusCode", 409, "message", "此手機號碼已申請過手機條碼"));
                return json(obj("statusCode", 200, "message", "OK"));
            }
            case "POST /einv/register-one": return register(r);
            case "POST /api-referral/inv-broker2": return invoiceList(r);
            case "POST /api-referral/inv-app": return invoiceDetail(r);
            case "POST /api-referral/carrier-aggregate": {
                User u = carrierOwner(r, "cardNo", "cardEncrypt");
                if (!"3J0002".equals(r.need("cardType"))) throw refuse(400, "cardType");
                // These fields must be present, but none of their values is verified.
                for (String k : new String[]{"action", "appID", "uuid", "timeStamp", "version", "signature"}) r.need(k);
                String hash = md5(GSON.toJson(u.carriers));   // an unchanged list since "serial" is not sent again
                // When the posted serial equals the hash of the current list, carriers is null and
                // the client keeps its copy. Any addCarrier changes the hash, and the full list is
                // sent again.
                return json(obj("code", 200, "msg", "OK", "cardNo", u.barcode, "cardType", "3J0002", "v", "1.0", "hashSerial", hash,
                        "carriers", hash.equals(r.need("serial")) ? null : u.carriers));
            }
            case "POST /a/change-avatar": {
                // Reads the multipart part named file; an empty part is refused like a missing
                // one. A new upload replaces the old bytes under the same URL.
                User u = bearer(r); byte[] f = r.part("file");
                if (f == null || f.length == 0) throw refuse(400, "part file required");
                avatars.put(u.id, f); u.avatar = base + "/a/avatar/" + u.id;
                return json(obj("statusCode", 200, "picture", u.avatar));
            }
            // ---- C ----
            case "GET /membership-card/cardlist-all": {
                // Only the query is read here, so an agent sent in a form body does not count.
                if (!"ebarcode".equals(r.q("agent"))) throw refuse(400, "agent");
                return json(obj("statusCode", 200, "cards", plain(seed.get("cardCatalog"))));
            }
            case "GET /a/bouns-list": {
                // Authentication is optional: a query token is checked first, then an X-MONEY
                // header. With neither, the list is served without a user, but a token that is
                // given and wrong still gives 401.
                if (r.q("access_token") != null) tokenUser(r.q("access_token")); else if (r.header("X-MONEY") != null) bearer(r);
                r.need("agent");
                List<Object> l = new ArrayList<>();
                for (JsonObject b : each(seed, "bonus")) {
                    Map<String, Object> m = (Map<String, Object>) plain(b);
                    // These keys overwrite any of the same name that came from the seed object.
                    m.putAll(obj("img_light", abs(str(b, "img_light")), "img_dark", abs(str(b, "img_dark")), "used_times", 0, "status", 1));
                    l.add(m);
                }
                return json(obj("statusCode", 200, "bouns", l, "Diamond", obj("bouns", List.of(), "statusCode", 200)));
            }
            case "POST /a/messagingtoken": {
                User u = r.q("access_token") != null ? tokenUser(r.q("access_token")) : bearer(r);
                String t = r.need("token"); if (t.isBlank()) throw refuse(400, "empty token");
                // A set per user, so registering the same token again stores it once;
                // messagingTokens() reads the set back.
                u.fcm.add(t); return json(obj("statusCode", 200, "msg", "OK"));
            }
            case "GET /a/ebarcode-news": {
                List<Object> l = new ArrayList<>();
                // pubDate is t0 minus daysAgo days, as an ISO-8601 UTC instant.
                for (JsonObject n : each(seed, "news")) l.add(obj("title", str(n, "title"), "link", abs(str(n, "link")), "img", abs(str(n, "img")),
                        "pubDate", Instant.ofEpochSecond(t0 - 86400L * num(n, "daysAgo", 0)).toString()));
                return json(obj("statusCode", 200, "contents", l));
            }
            case "GET /einv/register-img":   // the register page shows its captcha the same way
            case "GET /einv/login-img": {
                // Four digits, zero-padded, so 7 gives "0007". A new image for the same uuid
                // replaces the code, so only the latest image can be answered.
                String uuid = r.need("uuid"), code = String.format("%04d", rnd.nextInt(10000));
                if (uuid.isBlank()) throw refuse(400, "uuid required");
                captchas.put(uuid, code);
                System.err.println("[stubs] captcha for uuid " + uuid + ": " + code);
                return png(code, 120, 44);
            }
            case "POST /einv/get-cbec-email": {
                User u = carrierOwner(r, "barcode", "verifyCode");
                if (!r.need("email").contains("@")) throw refuse(400, "email");
                // A fresh token on each request, and only the last one issued passes
                // carrier-card-cbec.
                u.csrf = Long.toHexString(rnd.nextLong());
                return json(obj("message", "驗證信已寄到 " + r.need("email"), "x_csrf_token", u.csrf));
            }
            case "POST /einv/carrier-card-cbec": {
                User u = tokenOwner(r);
                // The token is not cleared after a binding, so it passes again until a new email
                // request replaces it.
                if (u.csrf == null || !u.csrf.equals(r.need("x_csrf_token"))) throw refuse(400, "x_csrf_token: ask for the email first");
                if (!"5G0001".equals(r.need("carrierCardType")) || r.need("password").isBlank()) throw refuse(400, "carrierCardType/password");
                // The email is used as the carrier id; addCarrier replaces any existing carrier
                // with the same id and type.
                addCarrier(u, r.need("email"), r.need("carrierCardName"), "5G0001");
                return json(obj("message", "綁定成功", "success", true));
            }
            case "POST /einv/carrier-card": {
                User u = tokenOwner(r);
                addCarrier(u, r.need("carrierCardCode"), r.need("carrierCardName"), r.need("carrierCardType"));
                return json(obj("statusCode", 200, "message", "OK"));
            }
            case "GET /einv/bank-barcode-id-supplement": case "POST /einv/bank-barcode-id-supplement": {
                // The page is shown only for a known barcode with its verify code, but the form it
                // posts carries only the barcode.
                User u = carrierOwner(r, "barcode", "verifyCode");
                return text(200, "<html><body><h1>" + u.barcode + "</h1><form method='post' action='/einv/send-bank-data'>"
                        + "<input type='hidden' name='barcode' value='" + u.barcode + "'><input name='bankCode'><input name='account'>"
                        + "<button type='submit'>送出</button></form></body></html>", "text/html; charset=utf-8");
            }
            case "POST /einv/send-bank-data": {
                // Needs only a known barcode, not its verify code; the last bank data posted
                // replaces any earlier data.
                User u = byBarcode.get(r.need("barcode")); if (u == null) throw refuse(404, "no such barcode");
                u.bank = obj("bankCode", r.need("bankCode"), "account", r.need("account"));
                return text(200, "<html><body>OK</body></html>", "text/html; charset=utf-8");
            }
            // ---- E, F ----
            case "POST /top-ranking/products": return hotMap(r);
            case "GET /app-widget/list": {
                bearer(r); r.need("agent"); r.need("os");
                // plain() builds new maps on each call, so rewriting img_src below leaves the seed
                // as it was. The seed must hold widgets, each with a content list.
                List<Object> l = (List<Object>) plain(seed.get("widgets"));
                for (Object w : l) for (Object c : (List<Object>) ((Map<String, Object>) w).get("content"))
                    ((Map<String, Object>) c).computeIfPresent("img_src", (k, v) -> abs((String) v));
                return json(obj("code", 200, "msg", "OK", "data", l));
            }
            default: return null;
        }
    }

    private Res login(Req r) {
        String h = r.header("X-MONEY");   // before login the app may send "Bearer " without a token; a token that is sent must be known
        if (h != null && h.startsWith("Bearer ") && !h.substring(7).isBlank()) tokenUser(h.substring(7).trim());
        String expected = captchas.remove(r.need("uuid"));   // one try per captcha image
        // The captcha is used up before the mobile number and verify code are checked, so any
        // failed attempt needs a new image. All three refusals are HTTP 200 carrying their
        // statusCode: 408, 404 or 401.
        if (expected == null || !expected.equals(r.need("captcha"))) return json(obj("statusCode", 408, "message", "圖形驗證碼錯誤", "name", "captcha_error"));
        User u = byMobile.get(r.need("mobile"));
        if (u == null) return json(obj("statusCode", 404, "message", "手機號碼尚未註冊", "name", "mobile_not_found"));
        if (!u.verifyCode.equals(r.need("verifyCode"))) return json(obj("statusCode", 401, "message", "驗證碼錯誤", "name", "verify_code_error"));
        // Long.toHexString drops leading zeros, so a token can be shorter than 32 characters. Each
        // login adds a new token, and earlier ones stay valid.
        String token = Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong());
        tokens.put(token, u);
        // With no email stored, email is "" and is_email_verified is 0.
        return json(obj("statusCode", 200, "access_token", token, "barcode", u.barcode, "email", Objects.toString(u.email, ""),
                "is_email_verified", u.email == null ? 0 : 1, "login_path", 1, "mobile", u.mobile, "public_carrier_id", u.barcode,
                "ttl", 30 * 86400, "user_id", u.id));
    }

    /** Registers a barcode for a new mobile number; its verify code goes "by SMS", here to stderr (verifyCode(mobile) in tests). */
    private Res register(Req r) {
        String expected = captchas.remove(r.need("uuid"));   // one try per captcha image
        if (expected == null || !expected.equals(r.need("captcha"))) return json(obj("statusCode", 400, "message", "圖形驗證碼錯誤"));
        // aaid only has to be present; a blank email is stored as null.
        String m = r.need("mobile"), e = r.need("email"); r.need("aaid");
        if (byMobile.containsKey(m)) return json(obj("statusCode", 409, "message", "此手機號碼已申請過手機條碼"));
        // Ids start at 2001 and share seq with log entries, so they are not consecutive.
        User u = new User(); u.id = 2000 + seq++; u.mobile = m; u.email = e.isBlank() ? null : e;
        // The verify-code alphabet leaves out I, O, i, l, o, 0 and 1, which the barcode alphabet
        // keeps; a barcode looks like "/AB12CD3".
        u.verifyCode = code("ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz23456789", 6); u.barcode = "/" + code("ABCDEFGHJKLMNPQRSTUVWXYZ0123456789", 7);
        byBarcode.put(u.barcode, u); byMobile.put(m, u);
        System.err.println("[stubs] registered " + m + ": barcode " + u.barcode + ", verify code " + u.verifyCode);
        return json(obj("statusCode", 200, "message", "手機條碼及驗證碼已寄送至您的手機"));
    }
    /**
     * Each character is drawn independently from SecureRandom.
     */
    private String code(String chars, int n) { StringBuilder b = new StringBuilder(); for (int i = 0; i < n; i++) b.append(chars.charAt(rnd.nextInt(chars.length()))); return b.toString(); }
    /** The verify code of the barcode registered for this mobile number, or null. */
    String verifyCode(String mobile) { User u = byMobile.get(mobile); return u == null ? null : u.verifyCode; }
    /** Sets a new verify code for this mobile number's barcode, as a change on the MOF platform does. */
    void changeVerifyCode(String mobile, String code) { byMobile.get(mobile).verifyCode = code; }
    /** The privacy and newsletter choice last logged for this mobile number's barcode (policy-log), or null. */
    String policy(String mobile) { User u = byMobile.get(mobile); return u == null || u.policy == null ? null : u.policy.toString(); }
    int shopLookups;   // shop cards answered (action=ban)
    int rankingLookups;   // nearby rankings answered (action=gps)
    /**
     * Returns a copy, so later registrations do not show in it; an unknown mobile number gives an
     * empty set.
     */
    Set<String> messagingTokens(String mobile) { User u = byMobile.get(mobile); return u == null ? Set.of() : Set.copyOf(u.fcm); }

    // ---- gift cards / rewards ----
    private boolean active(Camp c) { return at(c.startDays) <= now() && now() < at(c.endDays); }
    private Camp camp(int id) { return camps.stream().filter(c -> c.id == id).findFirst().orElse(null); }
    /**
     * status is in_progress only while the campaign is active; any other time, including after it
     * ends, reports pending.
     */
    private Map<String, Object> campaign(Camp c) {   // one shape for the campaign list and both reward-board lists
        return obj("id", c.id, "campaign_id", c.id, "campaign_title", c.title, "campaign_subtitle", c.subtitle, "start_at", at(c.startDays),
                "end_at", at(c.endDays), "img_url", abs(c.img), "parent_nickname", c.parent, "remaining_reward_quota", c.remaining,
                "reward_quota", c.quota, "status", active(c) ? "in_progress" : "pending", "webview_link", base + "/page/campaign/" + c.id);
    }
    /**
     * Only gifts whose campaign exists and is active now are listed. flat gives the bare content
     * maps; otherwise each is wrapped in a context with its campaign's title and id.
     */
    private List<Object> contents(boolean flat) {
        List<Object> l = new ArrayList<>();
        for (Gift g : gifts) {
            Camp c = camp(g.campaign_id);
            if (c == null || !active(c)) continue;
            Map<String, Object> content = obj("content_id", g.content_id, "action", g.action, "location", g.location, "position", g.position,
                    "weight", g.weight, "display_sec", g.display_sec, "type", g.type, "link", base + "/page/campaign/" + c.id, "banner_url", abs(g.banner));
            l.add(flat ? content : obj("context", obj("campaign", List.of(c.title), "campaign_id", c.id, "content", List.of(content)),
                    "inv_num", null, "location", g.location, "position", g.position, "weight", g.weight));
        }
        return l;
    }
    private Res rewardBoard(Req r) {
        User u = bearerOwning(r); macOk(r);
        // A mutable copy, since it may be sorted next; it holds only campaigns active now.
        List<Camp> open = new ArrayList<>(camps.stream().filter(this::active).toList());
        if (r.f("lat") != null && r.f("lng") != null) {   // the campaign with the nearest shop first
            // Both coordinates come from the form only, and both must be present to sort; a
            // non-numeric value gives a 500.
            double lat = Double.parseDouble(r.f("lat")), lng = Double.parseDouble(r.f("lng"));
            Map<Integer, Double> dist = new HashMap<>();
            // A campaign's distance is that of its nearest linked shop, through merge with
            // Math::min. Campaigns with no shop get MAX_VALUE and sort last, keeping their seed
            // order because List.sort is stable.
            for (JsonObject s : each(seed, "shops")) if (s.has("campaign")) dist.merge(s.get("campaign").getAsInt(), meters(lat, lng, s), Math::min);
            open.sort(Comparator.comparingDouble(c -> dist.getOrDefault(c.id, Double.MAX_VALUE)));
        }
        // is_new_user stays true until this user logs an event through behavior-log. pending_list
        // holds campaigns not yet started; ended campaigns appear in neither list.
        return json(obj("code", 200,
                "dialog_block_context", obj("in_progress_title", "進行中", "pending_title", "即將開始", "bee_title", "小蜜蜂", "bee_context", "掃發票拿回饋", "target_link", base + "/page/reward"),
                "extra_entries", contents(true), "in_progress_list", open.stream().map(this::campaign).toList(), "is_new_user", u.giftLog.isEmpty(),
                "main_entry", base + "/page/reward", "msg", "OK",
                "pending_list", camps.stream().filter(c -> now() < at(c.startDays)).map(this::campaign).toList()));
    }
    private Res giftLog(Req r) {
        User u = bearer(r); r.need("agent");
        String opt = r.need("opt");
        if (!opt.equals("opt_gift_card") && !opt.equals("opt_gift_card_mission")) throw refuse(400, "opt");
        JsonElement body = r.json();
        if (!body.isJsonArray()) throw refuse(400, "body must be a JSON array");
        // Events are checked and appended one at a time, so a bad event part-way through leaves
        // the earlier ones logged while the request answers an error. An element that is not an
        // object gives a 500.
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new String[]{"barcode", "action", "content_id", "location", "timestamp", "uuid"}) if (!o.has(k)) throw refuse(400, "event without " + k);
            if (!u.barcode.equals(str(o, "barcode"))) throw refuse(403, "event for another barcode");
            Map<String, Object> ev = (Map<String, Object>) plain(o); ev.put("opt", opt); u.giftLog.add(ev);
        }
        return json(obj("code", 200, "msg", "OK", "count", body.getAsJsonArray().size()));
    }

    // ---- task center ----
    private int status(Task t, User u) {   // the app's user_status codes (servers.md §1.1)
        // Joined means an entry exists in taskStatus. Before start the code is 7. While running: 2
        // if not joined, 3 if joined with behaviours missing, 5 if all are done. After the end, a
        // non-lottery task gives 6 if complete, else 8. A lottery task gives 8 if never joined,
        // otherwise 9 until giveDays and then 10.
        Set<String> done = u.taskStatus.get(t.id);
        boolean complete = done != null && done.containsAll(t.needs());
        if (now() < at(t.startDays)) return 7;
        if (now() < at(t.endDays)) return done == null ? 2 : complete ? 5 : 3;
        if (t.lottery == 0) return complete ? 6 : 8;
        return done == null ? 8 : now() < at(t.giveDays) ? 9 : 10;
    }
    private Map<String, Object> task(Task t, User u) {   // one shape for the list and the detail
        String page = base + "/page/task/" + t.id;
        // banner points at /img/task<id>.png, which route draws on demand.
        return obj("id", t.id, "title", t.title, "agent", "ebarcode", "banner", base + "/img/task" + t.id + ".png", "is_lottery", t.lottery,
                "category", t.category, "category_name", t.categoryName, "started_at", at(t.startDays), "ended_at", at(t.endDays),
                "gived_at", at(t.giveDays), "expired_at", at(t.expireDays), "reward_brief", t.rewardBrief, "reward", t.reward,
                "requirement", t.requirement, "user_status", status(t, u), "give_reward_notice", "獎勵於活動結束後發放", "description", t.title,
                "hotness", t.hotness, "page", page, "btn_color", "#F5A623", "btn_link", page, "btn_text", "立即參加", "btn_text_color", "#FFFFFF");
    }
    private static List<Object> page(List<Object> l, Req r) {
        // offset and limit come from the query. An offset past the end gives an empty list, and a
        // missing limit means everything from the offset. For example, 5 items with offset 3 and
        // limit 10 give items 3 and 4. A negative offset or limit throws, which becomes a 500.
        int off = r.q("offset") == null ? 0 : Integer.parseInt(r.q("offset"));
        int lim = r.q("limit") == null ? l.size() : Integer.parseInt(r.q("limit"));
        return off >= l.size() ? List.of() : l.subList(off, Math.min(l.size(), off + lim));
    }
    private Res taskList(Req r) {
        requestIdOk(r); r.need("agent"); r.need("os");
        User u = state(r.need("barcode"));
        String exp = r.q("is_expired"), part = r.q("is_participate");
        List<Object> l = new ArrayList<>();
        for (Task t : tasks)
            if ((exp == null || (now() >= at(t.endDays)) == exp.equals("1")) && (!"1".equals(part) || u.taskStatus.containsKey(t.id))) l.add(task(t, u));
        return json(obj("statusCode", 200, "message", "OK", "data", obj("list", page(l, r))));
    }
    private Res behaviour(Req r) {
        requestIdOk(r);
        String agent = r.need("agent"), os = r.need("os"), name = r.need("behavior_name");
        User u = state(r.need("barcode"));
        Object behaviourId = 0; List<Integer> finished = new ArrayList<>();
        java.util.regex.Matcher join = java.util.regex.Pattern.compile("participate_task\\[(\\d+)]").matcher(name);
        // A name such as participate_task[12] marks task 12 as joined, even when no task has that
        // id.
        if (join.matches()) u.taskStatus.computeIfAbsent(Integer.parseInt(join.group(1)), k -> new HashSet<>());   // joining a task (job 64)
        for (Task t : tasks) {
            // Only tasks running now that need this behaviour count. It is recorded for each of
            // them, and a task that becomes complete with this call appears in finish_task_id
            // once; repeating the behaviour later reports nothing new.
            if (now() < at(t.startDays) || now() >= at(t.endDays) || !t.needs().contains(name)) continue;
            // behavior_id comes from the last matching requirement of the last matching task, and
            // stays 0 when none matched.
            for (Map<String, Object> q : t.requirement) if (name.equals(q.get("behavior_name"))) behaviourId = q.get("behavior_id");
            Set<String> done = u.taskStatus.computeIfAbsent(t.id, k -> new HashSet<>());
            boolean was = done.containsAll(t.needs());
            done.add(name);
            if (!was && done.containsAll(t.needs())) finished.add(t.id);
        }
        // user_id is null for a barcode that was neither seeded nor registered, since its id is 0.
        return json(obj("statusCode", 200, "message", "OK", "data", obj("id", seq++, "behavior_id", behaviourId,
                "user_id", u.id == 0 ? null : String.valueOf(u.id), "barcode", u.barcode, "agent", agent, "os", os, "created_at", now(), "finish_task_id", finished)));
    }

    // ---- notify center ----
    private boolean live(Note n) { return at(n.startDays) <= now() && (n.endDays == null || at(n.endDays) > now()); }
    private Res noteList(Req r) {
        requestIdOk(r); r.need("agent"); r.need("os");
        User u = state(r.need("barcode"));
        String cat = r.q("category");
        List<Object> l = new ArrayList<>();
        for (Note n : notes) {
            // A missing or blank category lists every live note; otherwise only that category.
            if (!live(n) || (cat != null && !cat.isBlank() && !cat.equals(n.category))) continue;
            // A note with no events reports all three flags as 0 without creating state.
            int[] s = u.notes.getOrDefault(n.id, new int[3]);
            l.add(obj("id", n.id, "title", n.title, "content", n.content, "link", abs(n.link), "category", n.category, "started_at", at(n.startDays),
                    "ended_at", n.endDays == null ? null : at(n.endDays), "agent", List.of("ebarcode"), "os", List.of("android"), "tag", n.tag,
                    "badge", n.badge, "user_status", obj("seen", s[0], "clicked", s[1], "batch_clicked", s[2])));
        }
        return json(obj("statusCode", 200, "message", "OK", "data", obj("list", page(l, r))));
    }
    private Res noteEvent(Req r) {
        requestIdOk(r);
        String agent = r.need("agent"), os = r.need("os"), event = r.need("event");
        User u = state(r.need("barcode"));
        // A non-numeric note_id gives a 500 from parseInt.
        int id = Integer.parseInt(r.need("note_id"));
        // The note need not be live; any seeded id is accepted.
        if (notes.stream().noneMatch(n -> n.id == id)) throw refuse(404, "no such notification");
        // Flags only ever go from 0 to 1: clicked and batch_clicked also set seen, and nothing
        // clears them.
        int[] s = u.notes.computeIfAbsent(id, k -> new int[3]);
        switch (event) {
            case "seen" -> s[0] = 1;
            case "clicked" -> { s[0] = 1; s[1] = 1; }
            case "batch_clicked" -> { s[0] = 1; s[2] = 1; }
            default -> throw refuse(400, "event must be seen, clicked or batch_clicked");
        }
        return json(obj("statusCode", 200, "message", "OK", "data", obj("id", seq++, "note_id", id, "user_id", u.id == 0 ? null : u.id,
                "barcode", u.barcode, "event", event, "agent", agent, "os", os, "created_at", now())));
    }

    // ---- invoices ----
    private static final Pattern QR = Pattern.compile("([A-Z]{2}\\d{8})(\\d{7})(\\d{4})([0-9a-fA-F]{8})([0-9a-fA-F]{8})(\\d{8})(\\d{8}).*", Pattern.DOTALL);
    /**
     * BAR must match the whole string: five digits, the invoice number as two letters and eight
     * digits, then the four-digit random code. QR reads the number, a seven-digit date, the random
     * code, two 8-hex fields and two 8-digit fields, and allows any trailing text.
     */
    private static final Pattern BAR = Pattern.compile("(\\d{5})([A-Z]{2}\\d{8})(\\d{4})");

    private Inv find(String num, String random) {
        // Number and random code must both match; otherwise null.
        return invoices.stream().filter(i -> i.num.equals(num) && i.random.equals(random)).findFirst().orElse(null);
    }
    private Res invraw(Req r) {
        // The token is read from the query only.
        User u = tokenUser(r.q("access_token"));
        String raw = r.need("raw"); r.need("agent"); r.need("os"); r.need("uuid");
        // The mac is compared with the query value only, so a mac sent in the form is ignored.
        if (!invoiceKey(raw).equals(r.q("mac"))) throw refuse(401, "bad mac");
        // QR is tried on raw as sent and BAR on raw trimmed, so spaces around a barcode are
        // allowed.
        Matcher q = QR.matcher(raw), b = BAR.matcher(raw.trim());
        Inv i; double amount;
        if (q.matches()) {
            i = find(q.group(1), q.group(3));
            // For a stored invoice the amount comes from its rows; otherwise the fifth group is
            // read as hexadecimal, so 0000012C gives 300.
            amount = i != null ? i.amount() : Long.parseLong(q.group(5), 16);
            if (i == null) {   // an invoice this server does not hold: take what the code itself says
                // This Inv is neither stored nor kept, and it has no seller, parent or carrier, so
                // those reply fields are null.
                i = new Inv(); i.num = q.group(1); i.random = q.group(3); i.ban = q.group(7);
                String d = q.group(2);
                // The year is the first three digits plus 1911, followed by month and day: 1130305
                // gives 5 March 2024 at midnight. An impossible date throws, which becomes a 500.
                i.at = LocalDate.of(Integer.parseInt(d.substring(0, 3)) + 1911, Integer.parseInt(d.substring(3, 5)), Integer.parseInt(d.substring(5))).atStartOfDay();
            }
        } else if (b.matches()) {
            i = find(b.group(2), b.group(3));
            // A barcode carries no amount, so an unknown one is refused rather than built from the
            // code.
            if (i == null) throw refuse(404, "no such invoice");
            amount = i.amount();
        } else throw refuse(400, "raw is not an invoice code");
        // uploaded is kept per user and keyed by number alone. The first upload of a number gives
        // point 1 and is_exist 0; every later one gives point 0 and is_exist 1.
        boolean existed = !u.uploaded.add(i.num);
        // The sixth QR group is the buyer unless it is all zeros; a barcode never yields one.
        String buyer = q.matches() && !q.group(6).equals("00000000") ? q.group(6) : null;
        return json(obj("is_barcode", b.matches(), "seller_parent_ban", i.ban, "rev1", null, "envolope", 0, "holiday_center_icon", null,
                "sellerName", i.seller, "sellerNickname", i.parent, "sellerParentName", i.parent, "sellerParentNickname", i.parent,
                "bouns_name_color", null, "bouns_name_center_icon", null, "bouns_second_term", null, "bouns_second_color", null,
                "statusCode", 200, "invNum", i.num, "invPeriod", i.period(), "invDate", i.ymd(), "amount", amount, "point", existed ? 0 : 1,
                "is_today", i.at.toLocalDate().equals(LocalDate.now()) ? 1 : 0, "bouns_name", null, "bouns_multiple", 1,
                "sellerBan", i.ban, "buyerBan", buyer, "is_exist", existed ? 1 : 0, "userId", String.valueOf(u.id), "ver", 1,
                "carrier_no", i.carrier, "carrier_type", i.carrier == null ? null : "3J0002"));
    }
    /**
     * rowNum counts from 1, and every value goes out as a string.
     */
    private static List<Object> items(Inv i) {
        List<Object> l = new ArrayList<>(); int row = 1;
        for (JsonElement e : i.items) {
            JsonArray a = e.getAsJsonArray();
            l.add(obj("rowNum", String.valueOf(row++), "description", a.get(0).getAsString(), "quantity", a.get(1).getAsString(),
                    "unitPrice", a.get(2).getAsString(), "amount", String.valueOf(a.get(1).getAsInt() * a.get(2).getAsInt())));
        }
        return l;
    }
    private static LocalDate day(String s) {
        // Non-digits are stripped, so 2024/03/05, 2024-03-05 and 20240305 are all the same day.
        // Anything that does not leave eight digits is refused with 400; an impossible date such
        // as 20241340 throws, which becomes a 500.
        String d = s.replaceAll("[^0-9]", "");
        if (d.length() != 8) throw refuse(400, "date must be yyyy/MM/dd");
        return LocalDate.of(Integer.parseInt(d.substring(0, 4)), Integer.parseInt(d.substring(4, 6)), Integer.parseInt(d.substring(6)));
    }
    private Res invoiceList(Req r) {
        User u = bearer(r);
        // Unlike carrierOwner, the card must also belong to the bearer token's user.
        if (!u.barcode.equals(r.need("cardNo")) || !u.verifyCode.equals(r.need("cardEncrypt"))) throw refuse(403, "card number or verify code is wrong");
        if (!"3J0002".equals(r.need("cardType"))) throw refuse(400, "cardType");
        r.need("uuid"); r.need("appID");
        LocalDate from = day(r.need("startDate")), to = day(r.need("endDate"));
        boolean onlyWin = "Y".equals(r.need("onlyWinningInv"));
        List<Object> l = new ArrayList<>();
        for (Inv i : invoices) {
            LocalDate d = i.at.toLocalDate();
            // Keeps the caller's own invoices (carrier equal to their barcode) dated from
            // startDate to endDate, both days included. With onlyWinningInv Y, it keeps only
            // invoices with wins whose period Prizes reports as available.
            if (!u.barcode.equals(i.carrier) || d.isBefore(from) || d.isAfter(to) || (onlyWin && (i.wins == null || !Prizes.available(i.period())))) continue;
            ZonedDateTime z = i.at.atZone(ZoneId.systemDefault()); long ms = z.toInstant().toEpochMilli();
            // Truncated to whole units as a string, so 90.0 gives "90".
            String amount = String.valueOf((long) i.amount());
            l.add(obj("rowNum", l.size() + 1, "invNum", i.num, "cardType", "3J0002", "cardNo", u.barcode, "sellerName", i.seller,
                    "invStatus", "已確認", "invDonatable", "可捐贈", "amount", amount, "invPeriod", i.period(), "donateMark", 0,
                    "invDate", obj("year", d.getYear() - 1900, "month", d.getMonthValue() - 1, "date", d.getDayOfMonth(), "day", d.getDayOfWeek().getValue() % 7,
                            "hours", i.at.getHour(), "minutes", i.at.getMinute(), "time", ms, "timezoneOffset", -z.getOffset().getTotalSeconds() / 60, "realTimestamp", ms),
                    "sellerBan", i.ban, "sellerAddress", i.address, "invoiceTime", i.hms(), "buyerBan", "", "currency", "TWD", "sellerParentNickname", i.parent,
                    "details", obj("v", "0.5", "code", "200", "msg", "OK", "invNum", i.num, "invDate", i.ymd(), "sellerName", i.seller,
                            "amount", amount, "invStatus", "已確認", "invPeriod", i.period(), "details", items(i))));
        }
        // The list sits under response.details, and each row repeats its detail under its own
        // details key.
        return json(obj("statusCode", 200, "msg", "OK", "code", 200, "source", "carrier",
                "response", obj("v", "0.5", "code", "200", "msg", "OK", "onlyWinningInv", onlyWin ? "Y" : "N", "details", l)));
    }
    private Res invoiceDetail(Req r) {   // not found answers code "404" in a 200 body, as the detail's own "code" carries the outcome
        if (!"qryInvDetail".equals(r.need("action"))) throw refuse(400, "action");
        String h = r.header("X-MONEY");
        // A header longer than seven characters has everything after the seventh checked as a
        // token; a shorter or absent header skips the check.
        if (h != null && h.length() > 7) tokenUser(h.substring(7).trim());
        r.need("UUID"); r.need("appID");
        // randomNumber from the form wins; otherwise encrypt, from the form or the query, is used
        // as the random code.
        Inv i = find(r.need("invNum"), r.f("randomNumber") != null ? r.f("randomNumber") : r.need("encrypt"));
        // The invoice date must also equal the stored date, in any separator format that day()
        // accepts.
        if (i == null || !i.at.toLocalDate().equals(day(r.need("invDate")))) return json(obj("code", "404", "msg", "查無此發票", "v", "0.5"));
        return json(obj("code", "200", "msg", "OK", "v", "0.5", "invNum", i.num, "invDate", i.ymd(), "invPeriod", i.period(),
                "invStatus", "已確認", "invoiceTime", i.hms(), "sellerName", i.seller, "sellerBan", i.ban, "sellerAddress", i.address,
                "sellerParentNickname", i.parent, "buyerBan", "00000000", "currency", "TWD", "details", items(i)));
    }
    private Res prize(Req r, String period) {
        if (!r.method.equals("GET")) return null;
        if (!Prizes.available(period)) throw refuse(404, "period not drawn");
        // The ETag is the md5 of the exact JSON body, in quotes, so it changes whenever the prize
        // data does.
        String body = GSON.toJson(prizes.normal(period)), etag = "\"" + md5(body) + "\"";
        // W/ and all quotes are dropped from If-None-Match before comparing, so a weak or unquoted
        // tag also matches. A header that lists several tags matches none.
        if (etag.replace("\"", "").equals(Objects.toString(r.header("If-None-Match"), "").replace("W/", "").replace("\"", "")))
            return new Res(304, new byte[0], null).header("ETag", etag);
        return text(200, body, "application/json; charset=utf-8").header("ETag", etag);
    }

    // ---- carriers and member cards ----
    private void addCarrier(User u, String id, String name, String type) {
        // Replaces any entry with the same id and type, so rebinding changes only the name; the
        // new entry goes last.
        u.carriers.removeIf(c -> id.equals(c.get("carrierId2")) && type.equals(c.get("carrierType")));
        u.carriers.add(obj("carrierId2", id, "carrierName", name, "carrierType", type));
    }
    private Res cardSync(Req r) {   // newer side wins: 205 + the server's cards, 204 stored, HTTP 400 nothing to do, code 200 failed
        User u = bearerOwning(r); requestIdOk(r); r.need("agent"); r.need("os");
        long time; List<Object> cards;
        // sync_data must parse to a JSON array. Bad JSON, an object or a number is answered with
        // code 200 in an HTTP 200.
        try { time = Long.parseLong(r.need("last_modified_time")); cards = (List<Object>) plain(JsonParser.parseString(r.need("sync_data"))); }
        catch (NumberFormatException | JsonParseException | ClassCastException e) { return json(obj("code", 200, "msg", "sync_data is not a card list")); }
        // Each card must be an object with a uuid; the first card that fails ends the request.
        for (Object c : cards) if (!(c instanceof Map<?, ?> m) || !m.containsKey("uuid")) return json(obj("code", 200, "msg", "card without uuid"));
        // Worked example with server time 1000: a client at 900 gets 205 with the server's cards.
        // A client at 1000 with equal cards gets HTTP 400. A client at 1000 with different cards,
        // or at 1100, has its cards stored and gets 204.
        if (time < u.cardsTime) return json(obj("code", 205, "msg", "server is newer", "sync_data", u.memberCards));
        // Lists are compared as JSON trees, so card order counts.
        if (time == u.cardsTime && GSON.toJsonTree(cards).equals(GSON.toJsonTree(u.memberCards))) throw refuse(400, "nothing to sync");
        u.memberCards = cards; u.cardsTime = time;
        return json(obj("code", 204, "msg", "uploaded"));
    }

    // ---- hot map ----
    private static double meters(double lat, double lng, JsonObject s) {
        // Great-circle (haversine) distance on a sphere of radius 6,371,000 m; for example, 0.01
        // degrees of latitude is about 1112 m. Each shop must have lat and lng.
        double la2 = s.get("lat").getAsDouble(), dLa = Math.toRadians(la2 - lat), dLo = Math.toRadians(s.get("lng").getAsDouble() - lng);
        double a = Math.pow(Math.sin(dLa / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(la2)) * Math.pow(Math.sin(dLo / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
    private Res hotMap(Req r) {
        // barcode, os and agent must be present but are not compared with the token.
        bearer(r); macOk(r); r.need("barcode"); r.need("os"); r.need("agent");
        double lat = Double.parseDouble(r.need("lat")), lng = Double.parseDouble(r.need("lng"));
        // p is read from the query only.
        String action = r.need("action"), topic = r.q("p");
        if (action.equals("ban")) {
            // Every ban lookup is counted, including ones that end in 404.
            shopLookups++;
            // The first shop with the posted ban answers. ban is demanded at the first shop, so a
            // missing ban gives 400 there; with no shops at all, the request reaches the 404.
            for (JsonObject s : each(seed, "shops")) if (str(s, "ban").equals(r.need("ban"))) {
                List<Object> top = new ArrayList<>(), gcm = new ArrayList<>();
                for (JsonObject p : each(s, "products")) top.add(obj("prod_name", str(p, "name"), "price", num(p, "price", 0)));
                Camp c = s.has("campaign") ? camp(s.get("campaign").getAsInt()) : null;
                if (c != null) gcm.add(obj("campaign_id", c.id, "campaign_name", c.title, "campaign_list_subtitle", c.subtitle,
                        "campaign_status", now() >= at(c.endDays) ? "complete" : active(c) ? "in_progress" : "pending", "webview_link", base + "/page/campaign/" + c.id));
                return json(obj("code", 200, "msg", "OK", "sellerName", str(s, "name"), "parentNickname", str(s, "parent"), "nickname", str(s, "nickname"),
                        "sellerBan", str(s, "ban"), "address", str(s, "address"), "distance", meters(lat, lng, s),
                        "lat", s.get("lat").getAsDouble(), "lng", s.get("lng").getAsDouble(), "topN", top, "gcmData", gcm));
            }
            throw refuse(404, "no such shop");
        }
        if (!action.equals("gps")) throw refuse(400, "action");
        rankingLookups++;
        List<Map<String, Object>> near = new ArrayList<>();   // products of the shops within 5 km, most popular first
        for (JsonObject s : each(seed, "shops")) {
            double d = meters(lat, lng, s);
            Camp c = s.has("campaign") ? camp(s.get("campaign").getAsInt()) : null;
            // The limit is inclusive, so a shop exactly 5000 m away counts; each of its products
            // is listed once with the shop's fields.
            if (d <= 5000) for (JsonObject p : each(s, "products"))
                near.add(obj("store_type", str(s, "storeType"), "eat_time_period", str(p, "eat"), "prod_name", str(p, "name"), "price", num(p, "price", 0),
                        "popularity", num(p, "popularity", 0), "parent_nickname", str(s, "parent"), "nickname", str(s, "nickname"),
                        "seller_name", str(s, "name"), "seller_ban", str(s, "ban"), "parent_icon", str(s, "icon"),
                        "lat", s.get("lat").getAsDouble(), "lng", s.get("lng").getAsDouble(), "distance", d, "is_gcm_campaign", c != null && active(c)));
        }
        // Highest popularity comes first, with a missing popularity counting as 0; the stable sort
        // keeps shop order for ties.
        near.sort(Comparator.comparingInt(m -> -(Integer) m.get("popularity")));
        // Without p, the flat list is the whole reply; with p, home and map get the same grouped
        // reply.
        if (topic == null) return json(obj("code", 200, "msg", "OK", "lat", lat, "lng", lng, "query_map", near));
        if (!topic.equals("home") && !topic.equals("map")) throw refuse(400, "p must be home or map");
        // hotTopics must be in the seed whenever p is given.
        JsonObject h = seed.getAsJsonObject("hotTopics");
        List<Object> heads = new ArrayList<>(), groups = new ArrayList<>(), types = new ArrayList<>();
        for (JsonObject hl : each(h, "headlines")) {   // one list of items per headline (meal time)
            heads.add(obj("icon", abs(str(hl, "icon")), "context", str(hl, "context")));
            // Each headline's group keeps, in popularity order, the items whose eat value equals
            // the headline's. An item can fall into no group, and each headline needs eat set,
            // since equals is called on it.
            groups.add(near.stream().filter(m -> str(hl, "eat").equals(m.get("eat_time_period"))).toList());
        }
        for (JsonObject t : each(h, "storeTypes"))
            types.add(obj("type", str(t, "type"), "display_name", str(t, "display_name"), "icon", obj("on", abs(str(t, "on")), "off", abs(str(t, "off")))));
        // Here query_map is a list of lists parallel to interval_headline, unlike the flat list
        // above.
        return json(obj("code", 200, "msg", "OK", "lat", lat, "lng", lng,
                "context_replace_mapping", obj("search", plain(h.get("search")), "replace", plain(h.get("replace")), "append", str(h, "append")),
                "interval_headline", heads, "store_type_list", types, "query_map", groups));
    }

    // ---- web pages and images that the answers link to ----
    private Res page(Req r, String what) {   // a posted mac must be the app's (either of its two salts)
        String uuid = r.f("uuid"), mac = r.f("mac");
        // A GET has no form, so its mac is never checked; a POST without uuid is not checked
        // either.
        if (uuid != null && !requestId(uuid, "ebarcode").equals(mac) && !requestId(uuid, "SIGNATURE_SALT").equals(mac)) throw refuse(401, "bad mac");
        String[] kw = what.split("/");
        // Only campaign/<n> and task/<n> find a title. Any other path, or an unknown id, shows the
        // path itself, so /page/wallet/3 shows wallet/3.
        int id = kw.length == 2 && kw[1].matches("\\d+") ? Integer.parseInt(kw[1]) : -1;
        Camp c = kw[0].equals("campaign") ? camp(id) : null;
        Task t = kw[0].equals("task") ? tasks.stream().filter(x -> x.id == id).findFirst().orElse(null) : null;
        String title = c != null ? c.title : t != null ? t.title : what;
        // The barcode shown comes from the form, so a GET shows an empty paragraph.
        return text(200, "<html><body><h1>" + title + "</h1><p>" + Objects.toString(r.f("barcode"), "") + "</p></body></html>", "text/html; charset=utf-8");
    }
    private static Res png(String label, int w, int h) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF5F0E6)); g.fillRect(0, 0, w, h);
        // The font is half the image height and the baseline sits at two thirds, so a 120×44
        // captcha uses a 22-point font.
        g.setColor(new Color(0x333333)); g.setFont(new Font(Font.MONOSPACED, Font.BOLD, h / 2));
        g.drawString(label.length() > 8 ? label.substring(0, 8) : label, 6, h * 2 / 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Res(200, out.toByteArray(), "image/png");
    }
}
