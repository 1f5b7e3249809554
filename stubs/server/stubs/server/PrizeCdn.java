// Stand-in for the prize-file CDN (servers.md server G: community.service-host.example,
// prizes.example, prize-cloud.example). GET /prize/prizecloud{period}_{type}_per_50[.gz] serves a
// drawn period's cloud-prize list as plain text, or gzipped with the .gz suffix, with an ETag;
// If-None-Match with the current ETag answers 304.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.*;
import java.util.zip.GZIPOutputStream;

final class PrizeCdn extends Http {
    private static final Pattern FILE = Pattern.compile("/prize/prizecloud(\\d{4,5})_(\\d+)_per_50(\\.gz)?");
    private final Prizes prizes;

    PrizeCdn(Prizes prizes) { this.prizes = prizes; }

    @Override Res route(Req r) throws Exception {
        Matcher m = FILE.matcher(r.path);
        if (!r.method.equals("GET") || !m.matches()) return null;
        String period = m.group(1), type = m.group(2);
        if (!Prizes.available(period) || !Arrays.asList(Prizes.CLOUD_TYPES).contains(type))
            return text(404, "no such prize file", "text/plain");
        String list = prizes.cloudList(period, type);
        String etag = "\"" + md5(list + (m.group(3) == null ? "" : ".gz")) + "\"";
        String sent = r.header("If-None-Match");
        if (sent != null && sent.replace("W/", "").replace("\"", "").equals(etag.replace("\"", "")))
            return new Res(304, new byte[0], null).header("ETag", etag);
        byte[] body = list.getBytes(StandardCharsets.UTF_8);
        if (m.group(3) != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(out)) { gz.write(body); }
            return new Res(200, out.toByteArray(), "application/gzip").header("ETag", etag);
        }
        return new Res(200, body, "text/plain; charset=utf-8").header("ETag", etag);
    }
}
