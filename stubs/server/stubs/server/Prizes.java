// Prize data shared by the money backend (/a/prize/{period}, server B) and the prize-file CDN
// (server G): invoice periods (two months, named by the Minguo year and the even month, e.g.
// 11304), which periods are drawn by today (the draw is on the 25th of the month after a period),
// and each drawn period's numbers, derived from the period and the seed salt. Seed invoices marked
// "wins" are made winners of their period.
package stubs.server;

import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.*;

final class Prizes {
    static final String[] CLOUD_TYPES = {"1000000", "2000", "800", "500"};
    private final String salt;
    private final Map<String, List<String[]>> winners = new HashMap<>(); // period -> {kind, invNum}

    Prizes(String salt) { this.salt = salt; }

    static String periodOf(LocalDate d) {
        int m = d.getMonthValue();
        return (d.getYear() - 1911) + String.format("%02d", m % 2 == 1 ? m + 1 : m);
    }
    static LocalDate start(String period) {
        int y = Integer.parseInt(period.substring(0, period.length() - 2)) + 1911;
        int m = Integer.parseInt(period.substring(period.length() - 2));
        return LocalDate.of(y, m - 1, 1);
    }
    static LocalDate drawDate(String period) { return start(period).plusMonths(2).withDayOfMonth(25); }
    static String back(String period, int n) { return periodOf(start(period).minusMonths(2L * n)); }
    static boolean valid(String p) {
        if (p == null || !p.matches("\\d{4,5}")) return false;
        int m = Integer.parseInt(p.substring(p.length() - 2));
        return m >= 2 && m <= 12 && m % 2 == 0;
    }
    /** Drawn by today and not older than two years. */
    static boolean available(String p) {
        LocalDate today = LocalDate.now();
        return valid(p) && !today.isBefore(drawDate(p)) && drawDate(p).isAfter(today.minusYears(2));
    }

    void win(String period, String kind, String invNum) {
        winners.computeIfAbsent(period, k -> new ArrayList<>()).add(new String[]{kind, invNum});
    }

    private String digits(String key, int n) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest((salt + ":" + key).getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (int i = 0; b.length() < n; i++) b.append(Math.floorMod(h[i % h.length] + i / h.length, 10));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** The normal-prize record of a drawn period, as the app's CommonPrizeResponse reads it. */
    Map<String, Object> normal(String p) {
        Map<String, String> no = new LinkedHashMap<>();
        no.put("superPrizeNo", digits(p + "super", 8));
        no.put("spcPrizeNo", digits(p + "spc", 8));
        no.put("spcPrizeNo2", ""); no.put("spcPrizeNo3", "");
        for (int i = 1; i <= 10; i++) no.put("firstPrizeNo" + i, i <= 3 ? digits(p + "first" + i, 8) : "");
        for (int i = 1; i <= 6; i++) no.put("sixthPrizeNo" + i, i <= 3 ? digits(p + "sixth" + i, 3) : "");
        for (String[] w : winners.getOrDefault(p, List.of())) {
            String tail8 = w[1].substring(2);
            switch (w[0]) {
                case "super" -> no.put("superPrizeNo", tail8);
                case "special" -> no.put("spcPrizeNo", tail8);
                case "first" -> no.put("firstPrizeNo1", tail8);
                case "sixth" -> no.put("sixthPrizeNo1", tail8.substring(5));
                default -> { }
            }
        }
        LocalDate d = drawDate(p);
        Map<String, Object> r = Http.obj("statusCode", 200, "v", "0.2", "msg", "OK", "invoYm", p,
                "cre_date", String.format("%d%02d%02d", d.getYear(), d.getMonthValue(), d.getDayOfMonth()), "cre_time", "13:30:00");
        r.putAll(no);
        String[] amt = {"super", "10000000", "spc", "2000000", "first", "200000", "second", "40000",
                "third", "10000", "fourth", "4000", "fifth", "1000", "sixth", "200"};
        for (int i = 0; i < amt.length; i += 2) r.put(amt[i] + "_prize_amt", amt[i + 1]);
        return r;
    }

    /** A cloud-prize list: one winning invoice number per line, then the ROBIN_GOOD end line the app checks. */
    String cloudList(String p, String type) {
        StringBuilder b = new StringBuilder();
        int count = type.equals("1000000") ? 2 : 8;
        for (int i = 0; i < count; i++) {
            String d = digits(p + "cloud" + type + i, 10);
            b.append((char) ('A' + d.charAt(0) % 26)).append((char) ('A' + (d.charAt(1) * 7) % 26)).append(d, 2, 10).append('\n');
        }
        for (String[] w : winners.getOrDefault(p, List.of())) if (w[0].equals("cloud" + type)) b.append(w[1]).append('\n');
        return b.append("ROBIN_GOOD\n").toString();
    }
}
