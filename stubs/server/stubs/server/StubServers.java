// Entry point of the stand-in servers (see the other files here; each says what it stands in for).
// start() starts them all once on 127.0.0.1 with free ports; url(name) gives each base URL.
//
// Which app base URL (servers.md §1.15) maps to which stand-in:
//   url("money")  <- https://www.invoice-api.example (A), https://www.service-host.example (B),
//                    https://www.service.example, https://api.invoice-service.example,
//                    https://www.host.example (C), https://www.invoice-portal.example (D),
//                    https://www.invoices.example (E), https://www.widget-service.example (F: GET /app-widget/list)
//   url("prize")  <- https://community.service-host.example, https://prizes.example, https://prize-cloud.example (G)
//   url("forum")  <- R.string.graphql_official_server_url = url("forum") + "/graphql",
//                    R.string.c_m_server_url = url("forum") + "/",
//                    R.string.official_image_server_url = url("forum") + "/image/upload",
//                    R.string.official_log_server_url = url("forum") + "/log/share";
//                    R.string.official_board_id must be "official-board" (seed.json forum.boardId),
//                    R.string.appId any number (sent as the AppId header)
//   url("tree")   <- https://www.growth-api.example (K)
// MOF (H) and XLab (I) have no live caller and get no stand-in.
// Seed data: seed.json beside these files (class path resource stubs/server/seed.json, or
// -Dstubs.seed=<file>). Seed login: mobile 0912345678, verify code Ab1234, and the captcha of
// GET /einv/login-img?uuid=<uuid> (logged on stderr, or captchaFor(uuid) in the same JVM). Register (job 99):
// GET /einv/register-img (same captcha), POST /einv/mobile-check, /einv/register-one (verify code: verifyCodeFor(mobile)).
package stubs.server;

import com.google.gson.JsonObject;
import java.util.*;

public final class StubServers {
    private static final Map<String, String> URLS = new LinkedHashMap<>();
    private static final List<Http> SERVERS = new ArrayList<>();
    private static MoneyBackend money;

    private StubServers() { }

    /** Starts every stand-in once (later calls do nothing) and returns "name=url" lines. */
    public static synchronized String start() {
        if (URLS.isEmpty()) {
            try {
                JsonObject seed = Http.loadSeed();
                Prizes prizes = new Prizes(Http.str(seed, "prizeSalt"));
                money = new MoneyBackend(seed, prizes);
                launch("money", money);
                launch("prize", new PrizeCdn(prizes));
                launch("forum", new ForumServer(seed, money::userIdOf));
                launch("tree", new TreeServer(seed));
                // the app's one server setting (money.com.invoicemanager.core.network.ServerUrls)
                System.setProperty("invoicemanager.servers", String.join(",",
                        "https://www.invoice-api.example=" + URLS.get("money"),
                        "https://www.service-host.example=" + URLS.get("money"),
                        "https://community.service-host.example=" + URLS.get("prize"),
                        "https://www.service.example=" + URLS.get("money"),
                        "https://api.invoice-service.example=" + URLS.get("money"),
                        "https://www.host.example=" + URLS.get("money"),
                        "https://www.invoice-portal.example=" + URLS.get("money"),
                        "https://www.invoices.example=" + URLS.get("money"),
                        "https://www.widget-service.example=" + URLS.get("money"),
                        "https://prizes.example=" + URLS.get("prize"),
                        "https://prize-cloud.example=" + URLS.get("prize"),
                        "https://www.forum-graphql.example=" + URLS.get("forum"),
                        "https://www.forum-rest.example=" + URLS.get("forum"),
                        "https://www.forum-image.example=" + URLS.get("forum"),
                        "https://www.forum-log.example=" + URLS.get("forum"),
                        "https://www.growth-api.example=" + URLS.get("tree")));
            } catch (Exception e) {
                stop();
                throw new IllegalStateException("stand-in servers did not start", e);
            }
        }
        StringBuilder b = new StringBuilder();
        URLS.forEach((k, v) -> b.append(k).append('=').append(v).append('\n'));
        return b.toString();
    }

    private static void launch(String name, Http server) throws Exception {
        SERVERS.add(server);
        URLS.put(name, server.start());
    }

    /** Base URL (no trailing slash) of "money", "prize", "forum" or "tree"; starts the stand-ins if needed. */
    public static synchronized String url(String name) {
        start();
        String u = URLS.get(name);
        if (u == null) throw new IllegalArgumentException("no stand-in named " + name + "; known: " + URLS.keySet());
        return u;
    }

    /** The captcha text the login image last showed to this uuid, or null. */
    public static synchronized String captchaFor(String uuid) {
        start();
        synchronized (money) { return money.captcha(uuid); }
    }

    /** The verify code the register stand-in "sent by SMS" for this mobile number, or null. */
    public static synchronized String verifyCodeFor(String mobile) {
        start();
        synchronized (money) { return money.verifyCode(mobile); }
    }

    /** The user changes this mobile's barcode verify code on the MOF platform (job 98); the old one no longer logs in. */
    public static synchronized void changeVerifyCode(String mobile, String code) {
        start();
        synchronized (money) { money.changeVerifyCode(mobile, code); }
    }

    /** The push (FCM) tokens registered through POST /a/messagingtoken for this mobile number's account. */
    public static synchronized Set<String> messagingTokensFor(String mobile) {
        start();
        synchronized (money) { return money.messagingTokens(mobile); }
    }

    /** How many shop cards the hot-map stand-in has answered (POST /top-ranking/products, action=ban). */
    public static synchronized int shopLookups() {
        start();
        synchronized (money) { return money.shopLookups; }
    }

    /** How many nearby rankings the hot-map stand-in has answered (POST /top-ranking/products, action=gps). */
    public static synchronized int rankingLookups() {
        start();
        synchronized (money) { return money.rankingLookups; }
    }

    /** The privacy and newsletter choice last logged (policy-log) for this mobile number's barcode, or null. */
    public static synchronized String policyFor(String mobile) {
        start();
        synchronized (money) { return money.policy(mobile); }
    }

    /** Stops all stand-ins; the next start() begins again from the seed. */
    public static synchronized void stop() {
        SERVERS.forEach(Http::stop);
        SERVERS.clear();
        URLS.clear();
        money = null;
        System.clearProperty("invoicemanager.servers");
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.print(start());
        System.out.flush();
        new java.util.concurrent.CountDownLatch(1).await();
    }
}
