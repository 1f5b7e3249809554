// Stand-in for the forum server (servers.md server J): POST /graphql runs the app's Apollo
// operations (GetBoard, GetMyBoard, GetPost, GetPostComment, GetComment, GetMessages and the
// post/comment/like/hide mutations) with a small GraphQL executor that answers exactly the
// selection sent, with edge cursors; REST companions: POST /profile/graphql/mutation/member
// (nickname / avatar), PUT /image/upload (multipart "file" -> {sourceUrl}), GET /images/{name},
// POST /log/share. Every call needs the AppId header; the caller is the seed member "me" unless
// an Authorization bearer names another forum user id, or is a money token (MoneyBackend): the
// app's forum login, whose member is that money user (id = the money user id).
package stubs.server;

import com.google.gson.*;
import java.util.*;
import java.util.function.BiFunction;

final class ForumServer extends Http {
    static final class FUser { String id, nickname, pic; }
    static final class Post { String id, board, by, title, content; long created; boolean anonymous; List<String[]> medias = new ArrayList<>(); final Set<String> likes = new HashSet<>(); }
    static final class Comment { String id, post, reply, by, message; long created; final Set<String> likes = new HashSet<>(); }
    static final class Msg { String id, to, type, post, comment; long created; }

    private final String boardId, adminId, me;
    private final Map<String, FUser> users = new LinkedHashMap<>();
    private final Map<String, Post> posts = new LinkedHashMap<>();
    private final Map<String, Comment> comments = new LinkedHashMap<>();
    private final List<Msg> messages = new ArrayList<>();
    private final Map<String, Set<String>> hiddenPosts = new HashMap<>(), hiddenUsers = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final List<JsonObject> shareLog = new ArrayList<>();
    private int seq = 1;
    private String viewer;
    private final java.util.function.Function<String, Integer> moneyUser;

    ForumServer(JsonObject seed, java.util.function.Function<String, Integer> moneyUser) {
        this.moneyUser = moneyUser;
        JsonObject f = seed.getAsJsonObject("forum");
        boardId = str(f, "boardId"); adminId = str(f, "adminId"); me = str(f, "me");
        long t0 = System.currentTimeMillis() / 1000;
        for (JsonObject u : each(f, "users")) { FUser x = new FUser(); x.id = str(u, "id"); x.nickname = str(u, "nickname"); x.pic = str(u, "profile_pic"); users.put(x.id, x); }
        for (JsonObject p : each(f, "posts")) {
            Post x = new Post(); x.id = str(p, "id"); x.board = boardId; x.by = str(p, "by"); x.title = str(p, "title"); x.content = str(p, "content");
            x.created = t0 - 60L * num(p, "minutesAgo", 0);
            for (JsonObject m : each(p, "medias")) x.medias.add(new String[]{str(m, "link"), str(m, "type")});
            posts.put(x.id, x);
        }
        for (JsonObject c : each(f, "comments")) {   // seed comments and likes go through the same code as the mutations
            viewer = str(c, "by");
            Comment x = c.has("reply") ? reply(str(c, "id"), str(c, "reply"), str(c, "message")) : addComment(str(c, "id"), str(c, "post"), str(c, "message"));
            x.created = t0 - 60L * num(c, "minutesAgo", 0);
        }
        for (JsonObject l : each(f, "likes")) { viewer = str(l, "by"); likePost(str(l, "post"), true); }
    }

    @Override Res route(Req r) throws Exception {
        if (r.method.equals("GET") && r.path.startsWith("/images/")) {
            byte[] b = images.get(r.path.substring(8));
            return b == null ? null : new Res(200, b, "image/jpeg");
        }
        String appId = r.header("AppId");
        if (appId == null || !appId.trim().matches("\\d+")) throw refuse(401, "AppId header (a number) required");
        String auth = r.header("Authorization");
        String named = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        Integer member = named.isEmpty() ? null : moneyUser.apply(named);
        if (!named.isEmpty() && member == null && !users.containsKey(named)) throw refuse(401, "unknown bearer token");
        viewer = member != null ? String.valueOf(member) : users.containsKey(named) ? named : me;
        users.computeIfAbsent(viewer, id -> { FUser x = new FUser(); x.id = id; x.nickname = id; return x; });
        if (r.is("POST", "/graphql")) return graphql(r.json().getAsJsonObject());
        if (r.is("POST", "/profile/graphql/mutation/member")) return profile(r.json().getAsJsonObject());
        if (r.is("PUT", "/image/upload") || r.is("POST", "/image/upload")) {
            byte[] f = r.part("file");
            if (f == null || f.length == 0) throw refuse(400, "multipart part file required");
            String name = "img" + seq++ + ".jpg"; images.put(name, f);
            return json(obj("sourceUrl", base + "/images/" + name));
        }
        if (r.is("POST", "/log/share")) {
            JsonObject o = r.json().getAsJsonObject();
            for (String k : new String[]{"appId", "tag", "identifier", "metaData", "timeStamp"}) if (!o.has(k)) throw refuse(400, "share log without " + k);
            if (!o.get("appId").isJsonPrimitive() || !o.get("appId").getAsJsonPrimitive().isNumber()) throw refuse(400, "appId must be a number");
            shareLog.add(o);
            return json(obj("ok", true, "count", shareLog.size()));
        }
        return null;
    }

    private Res profile(JsonObject body) {
        if (!"updateMember".equals(str(body, "operationName")) || !body.has("variables")) throw refuse(400, "updateMember with variables expected");
        JsonObject v = body.getAsJsonObject("variables");
        FUser u = users.get(viewer);
        for (String k : new String[]{"headImagePath", "head_image_path", "image", "profile_pic"}) if (v.has(k)) u.pic = str(v, k);
        for (String k : new String[]{"nickName", "nickname", "name"}) if (v.has(k)) {
            String n = str(v, k);
            if (n == null || n.isBlank() || n.length() > 20) throw refuse(400, "nickname must be 1-20 characters");
            u.nickname = n;
        }
        return json(obj("id", viewer.hashCode() & 0x7fffffffL, "name", u.nickname, "nickname", u.nickname, "image", u.pic));
    }

    // ---------------- a small GraphQL executor ----------------
    static final class Gql extends RuntimeException { Gql(String m) { super(m); } }
    static final class Sel { String name, alias, on; Map<String, Object> args = new LinkedHashMap<>(); List<Sel> sub; }
    record Var(String name) { }
    record Node(String type, BiFunction<String, Map<String, Object>, Object> get) { }

    private Res graphql(JsonObject req) {
        try {
            String doc = str(req, "query");
            if (doc == null) throw new Gql("query document required");
            Map<String, Object> vars = req.has("variables") && req.get("variables").isJsonObject() ? (Map<String, Object>) plain(req.get("variables")) : Map.of();
            Parser p = new Parser(doc);
            String kind = p.operation();
            List<Sel> sel = p.selectionSet();
            Node root = kind.equals("mutation") ? mutationRoot() : queryRoot();
            return json(obj("data", project(root, sel, vars)));
        } catch (Gql | NoSuchElementException | IllegalStateException | ClassCastException e) {
            // Every failure, parse errors included, gives data null and one message without
            // locations. GraphQL leaves data out when the document fails to parse or validate. On
            // a field error, GraphQL sets data to null only when the null spreads through non-null
            // fields up to the root.
            return json(obj("data", null, "errors", List.of(obj("message", String.valueOf(e.getMessage())))));
        }
    }

    private Object project(Object v, List<Sel> sel, Map<String, Object> vars) {
        if (v == null || sel == null) return v;
        if (v instanceof List<?> l) { List<Object> out = new ArrayList<>(); for (Object o : l) out.add(project(o, sel, vars)); return out; }
        Node n = (Node) v;
        Map<String, Object> out = new LinkedHashMap<>();
        for (Sel s : sel) {
            if (s.on != null) { if (s.on.equals(n.type)) out.putAll((Map<String, Object>) project(n, s.sub, vars)); continue; }
            Map<String, Object> args = new LinkedHashMap<>();
            // Arguments go to the resolver whether or not the field takes them, and any argument
            // the resolver does not read is ignored. GraphQL validation rejects an unknown
            // argument.
            s.args.forEach((k, a) -> args.put(k, a instanceof Var x ? vars.get(x.name) : a));
            // Among the introspection fields, only __typename is served. __schema and __type are
            // rejected like unknown fields, while GraphQL defines them on the query root of every
            // schema.
            Object val = s.name.equals("__typename") ? n.type : n.get.apply(s.name, args);
            // Fields are checked only as they resolve, in document order. So in a mutation, the
            // fields before an unknown one have already changed the server's state when the reply
            // comes back with data null. GraphQL validates the whole document before running any
            // of it.
            if (val == NONE) throw new Gql("Cannot query field \"" + s.name + "\" on type \"" + n.type + "\"");
            out.put(s.alias != null ? s.alias : s.name, project(val, s.sub, vars));
        }
        return out;
    }
    static final Object NONE = new Object();

    static final class Parser {
        private final List<String> t = new ArrayList<>(); private int i;
        Parser(String s) {
            for (int k = 0; k < s.length(); ) {
                char c = s.charAt(k);
                if (Character.isWhitespace(c) || c == ',') { k++; continue; }
                if (c == '#') { while (k < s.length() && s.charAt(k) != '\n') k++; continue; }
                if (s.startsWith("...", k)) { t.add("..."); k += 3; continue; }
                // A string runs to the next quote, with its escapes kept as written. An escaped
                // quote ends it early, and a triple-quoted block string splits into pieces.
                // GraphQL decodes escapes and reads block strings whole.
                if (c == '"') { int e = s.indexOf('"', k + 1); t.add(s.substring(k, e + 1)); k = e + 1; continue; }
                if (Character.isLetterOrDigit(c) || c == '_' || c == '-') {
                    int e = k; while (e < s.length() && (Character.isLetterOrDigit(s.charAt(e)) || "_.-".indexOf(s.charAt(e)) >= 0)) e++;
                    t.add(s.substring(k, e)); k = e; continue;
                }
                t.add(String.valueOf(c)); k++;
            }
        }
        String peek() { if (i >= t.size()) throw new Gql("unexpected end of document"); return t.get(i); }
        String next() { String s = peek(); i++; return s; }
        void expect(String s) { if (!next().equals(s)) throw new Gql("expected " + s + " near token " + i); }
        /**
         * The operation name and variable definitions are skipped unread, so a default such as
         * $first: Int = 10 is never applied. An unsent variable reaches its field as null, where
         * GraphQL would use the default. Only the first operation in the document runs, whatever
         * operationName says.
         */
        String operation() {
            if (peek().equals("{")) return "query";
            String kind = next();
            if (!kind.equals("query") && !kind.equals("mutation")) throw new Gql("only query and mutation are served");
            while (!peek().equals("{")) next();   // name and variable definitions
            return kind;
        }
        List<Sel> selectionSet() {
            expect("{");
            List<Sel> l = new ArrayList<>();
            while (!peek().equals("}")) {
                Sel s = new Sel();
                // Only inline fragments are read. A named spread such as ...Fields fails on the
                // expected on, and a fragment definition after the operation is never reached,
                // while GraphQL allows both.
                if (peek().equals("...")) { next(); expect("on"); s.on = next(); s.sub = selectionSet(); l.add(s); continue; }
                // Directives are not parsed. @include or @skip leaves @ as a field of its own,
                // which the schema rejects, so the directive's condition is never applied.
                s.name = next();
                if (peek().equals(":")) { next(); s.alias = s.name; s.name = next(); }
                if (peek().equals("(")) { next(); while (!peek().equals(")")) { String k = next(); expect(":"); s.args.put(k, value()); } next(); }
                if (peek().equals("{")) s.sub = selectionSet();
                l.add(s);
            }
            next();
            return l;
        }
        /**
         * Only variables, strings, booleans, null and whole numbers are read. A float, list,
         * object or enum value written inline ends the request with unsupported literal, though
         * GraphQL allows all of them, so such values can only arrive through variables.
         */
        Object value() {
            String v = next();
            if (v.equals("$")) return new Var(next());
            if (v.startsWith("\"")) return v.substring(1, v.length() - 1);
            if (v.equals("true") || v.equals("false")) return Boolean.parseBoolean(v);
            if (v.equals("null")) return null;
            if (v.matches("-?\\d+")) return Long.parseLong(v);
            throw new Gql("unsupported literal " + v);
        }
    }

    // ---------------- schema ----------------
    private static String s(Map<String, Object> a, String k) {
        Object v = a.get(k);
        if (v == null) throw new Gql("argument " + k + " is required");
        return v.toString();
    }
    private static boolean b(Map<String, Object> a, String k) {
        if (!(a.get(k) instanceof Boolean v)) throw new Gql("argument " + k + " must be a Boolean");
        return v;
    }
    private Post post(String id) { Post p = posts.get(id); if (p == null) throw new Gql("post not found: " + id); return p; }
    private Comment comment(String id) { Comment c = comments.get(id); if (c == null) throw new Gql("comment not found: " + id); return c; }
    private boolean hidden(String userId) { return hiddenUsers.getOrDefault(viewer, Set.of()).contains(userId); }
    private void owner(String by) { if (!by.equals(viewer) && !viewer.equals(adminId)) throw new Gql("not allowed: not the author"); }

    private <T> Node connection(List<T> all, java.util.function.Function<T, String> id, java.util.function.Function<T, Node> node, Map<String, Object> a) {
        int first = a.get("first") == null ? 10 : ((Number) a.get("first")).intValue();
        String after = a.get("after") == null ? "" : a.get("after").toString();
        int from = 0;
        if (!after.isEmpty()) {
            from = -1;
            for (int k = 0; k < all.size(); k++) if (id.apply(all.get(k)).equals(after)) from = k + 1;
            if (from < 0) throw new Gql("unknown cursor " + after);
        }
        List<Node> edges = new ArrayList<>();
        for (T x : all.subList(Math.min(from, all.size()), Math.min(all.size(), from + Math.max(0, first))))
            edges.add(new Node("Edge", (f, g) -> switch (f) { case "cursor" -> id.apply(x); case "node" -> node.apply(x); default -> NONE; }));
        return new Node("Connection", (f, g) -> switch (f) { case "edges" -> edges; case "totalCount" -> all.size(); default -> NONE; });
    }

    private Node user(String id, boolean anonymous) {
        FUser u = users.get(id);
        if (u == null || anonymous) return null;
        return new Node("MemberType", (f, a) -> switch (f) { case "id" -> u.id; case "nickname" -> u.nickname; case "profile_pic" -> u.pic; default -> NONE; });
    }

    private Node postNode(Post p) {
        return new Node("PostType", (f, a) -> switch (f) {
            case "id" -> p.id; case "title" -> p.title; case "content" -> p.content; case "created_at" -> p.created;
            case "like_count" -> p.likes.size();
            case "comment_count" -> (int) comments.values().stream().filter(c -> c.post.equals(p.id)).count();
            case "liked" -> p.likes.contains(viewer); case "my_post" -> p.by.equals(viewer);
            case "hide" -> hiddenPosts.getOrDefault(viewer, Set.of()).contains(p.id);
            case "from" -> user(p.by, p.anonymous);
            case "medias" -> p.medias.stream().map(m -> new Node("MediaType", (g, x) -> switch (g) {
                case "link" -> m[0]; case "media_enum" -> m[1] == null ? "IMAGE" : m[1]; default -> NONE; })).toList();
            case "comments" -> connection(thread(p.id, null), c -> c.id, this::commentNode, a);
            default -> NONE;
        });
    }

    /** Comments under a post (reply == null) or under a comment, oldest first, without hidden authors. */
    private List<Comment> thread(String postId, String replyTo) {
        return comments.values().stream().filter(c -> Objects.equals(c.reply, replyTo) && (replyTo != null || c.post.equals(postId)) && !hidden(c.by))
                .sorted(Comparator.comparingLong((Comment c) -> c.created).thenComparing(c -> c.id)).toList();
    }

    private Node commentNode(Comment c) {
        return new Node("CommentType", (f, a) -> switch (f) {
            case "id" -> c.id; case "message" -> c.message; case "created_at" -> c.created; case "post_id" -> c.post;
            case "like_count" -> c.likes.size(); case "liked" -> c.likes.contains(viewer);
            case "from" -> user(c.by, false);
            case "comments" -> connection(thread(c.post, c.id), x -> x.id, this::commentNode, a);
            default -> NONE;
        });
    }

    private List<Post> board(String board, Comparator<Post> order, boolean mine) {
        return posts.values().stream().filter(p -> p.board.equals(board) && (mine ? p.by.equals(viewer)
                        : !hidden(p.by) && !hiddenPosts.getOrDefault(viewer, Set.of()).contains(p.id)))
                .sorted(order).toList();
    }

    private Node queryRoot() {
        Comparator<Post> newest = Comparator.comparingLong((Post p) -> -p.created);
        Comparator<Post> hottest = Comparator.comparingInt((Post p) -> -p.likes.size()).thenComparing(newest);
        return new Node("Query", (f, a) -> switch (f) {
            case "get_board" -> {
                String id = s(a, "board_id");
                if (!id.equals(boardId)) throw new Gql("board not found: " + id);
                yield new Node("BoardType", (g, x) -> switch (g) {
                    case "posts" -> connection(board(id, newest, false), p -> p.id, this::postNode, x);
                    case "trends" -> connection(board(id, hottest, false), p -> p.id, this::postNode, x);
                    case "my_posts" -> connection(board(id, newest, true), p -> p.id, this::postNode, x);
                    default -> NONE;
                });
            }
            case "get_post" -> postNode(post(s(a, "post_id")));
            case "get_comment" -> commentNode(comment(s(a, "comment_id")));
            case "get_messages" -> connection(messages.stream().filter(m -> m.to.equals(viewer)).sorted((x, y) -> messages.indexOf(y) - messages.indexOf(x)).toList(),
                    m -> m.id, this::messageNode, a);
            default -> NONE;
        });
    }

    private Node messageNode(Msg m) {
        String type = switch (m.type) { case "LIKE" -> "LikeMessageType"; case "POST" -> "PostMessageType"; default -> "CommentMessageType"; };
        return new Node(type, (f, a) -> switch (f) {
            case "id" -> m.id; case "type" -> m.type; case "created_at" -> m.created;
            case "post" -> posts.containsKey(m.post) ? postNode(posts.get(m.post)) : null;
            case "comment" -> comments.containsKey(m.comment) ? commentNode(comments.get(m.comment)) : null;
            default -> NONE;
        });
    }

    private void notify(String to, String type, String post, String comment) {
        if (to.equals(viewer)) return;
        Msg m = new Msg(); m.id = "m" + seq++; m.to = to; m.type = type; m.post = post; m.comment = comment; m.created = System.currentTimeMillis() / 1000;
        messages.add(m);
    }

    private Comment addComment(String id, String postId, String message) {
        Post p = post(postId);
        if (message == null || message.isBlank()) throw new Gql("message is empty");
        Comment c = new Comment(); c.id = id != null ? id : "c" + seq++; c.post = p.id; c.by = viewer; c.message = message; c.created = System.currentTimeMillis() / 1000;
        comments.put(c.id, c);
        notify(p.by, "COMMENT", p.id, c.id);
        return c;
    }
    private Comment reply(String id, String commentId, String message) {
        Comment parent = comment(commentId);
        Comment c = addComment(id, parent.post, message);
        c.reply = parent.id;
        messages.removeIf(m -> c.id.equals(m.comment));   // the reply notifies the comment's author, not the post's
        notify(parent.by, "COMMENT", parent.post, c.id);
        return c;
    }
    private boolean likePost(String id, boolean like) {
        Post p = post(id);
        if (like ? p.likes.add(viewer) : p.likes.remove(viewer)) { if (like) notify(p.by, "LIKE", p.id, null); }
        return true;
    }

    private Node mutationRoot() {
        return new Node("Mutation", (f, a) -> switch (f) {
            case "create_or_update_post" -> {
                if (!(a.get("post") instanceof Map<?, ?> in)) throw new Gql("argument post is required");
                Object content = in.get("content");
                if (content == null || content.toString().isBlank()) throw new Gql("content is required");
                Post p;
                if (in.get("id") != null && !in.get("id").toString().isEmpty()) { p = post(in.get("id").toString()); owner(p.by); }
                else {
                    p = new Post(); p.id = "p" + seq++; p.by = viewer; p.created = System.currentTimeMillis() / 1000;
                    p.board = in.get("board_id") == null ? boardId : in.get("board_id").toString();
                    if (!p.board.equals(boardId)) throw new Gql("board not found: " + p.board);
                    posts.put(p.id, p);
                }
                p.content = content.toString();
                if (in.get("title") != null) p.title = in.get("title").toString();
                if (p.title == null) p.title = "";
                if (in.get("anonymous") instanceof Boolean an) p.anonymous = an;
                if (in.get("medias") instanceof List<?> ms) {
                    p.medias.clear();
                    for (Object m : ms) {
                        Map<?, ?> mm = (Map<?, ?>) m;
                        if (mm.get("link") == null) throw new Gql("media link is required");
                        p.medias.add(new String[]{mm.get("link").toString(), mm.get("type") == null ? "IMAGE" : mm.get("type").toString()});
                    }
                }
                yield postNode(p);
            }
            case "delete_post" -> {
                Post p = post(s(a, "post_id")); owner(p.by);
                posts.remove(p.id); comments.values().removeIf(c -> c.post.equals(p.id));
                yield true;
            }
            case "like_post" -> likePost(s(a, "post_id"), b(a, "is_like"));
            case "hide_post" -> { post(s(a, "post_id")); yield toggle(hiddenPosts, s(a, "post_id"), b(a, "is_hide")); }
            case "hide_user" -> {
                if (!users.containsKey(s(a, "user_id")) || s(a, "user_id").equals(viewer)) throw new Gql("cannot hide this user");
                yield toggle(hiddenUsers, s(a, "user_id"), b(a, "is_hide"));
            }
            case "comment_on_post" -> commentNode(addComment(null, s(a, "post_id"), s(a, "message")));
            case "comment_on_comment" -> commentNode(reply(null, s(a, "comment_id"), s(a, "message")));
            case "edit_comment" -> {
                Comment c = comment(s(a, "comment_id"));
                if (!c.by.equals(viewer)) throw new Gql("not allowed: not the author");
                if (s(a, "message").isBlank()) throw new Gql("message is empty");
                c.message = s(a, "message");
                yield commentNode(c);
            }
            case "delete_comment" -> {
                Comment c = comment(s(a, "comment_id")); owner(c.by);
                comments.values().removeIf(x -> x.id.equals(c.id) || c.id.equals(x.reply));
                yield true;
            }
            case "like_comment" -> {
                Comment c = comment(s(a, "comment_id"));
                if (b(a, "is_like")) c.likes.add(viewer); else c.likes.remove(viewer);
                yield true;
            }
            default -> NONE;
        });
    }
    private boolean toggle(Map<String, Set<String>> m, String id, boolean on) {
        Set<String> s = m.computeIfAbsent(viewer, k -> new HashSet<>());
        if (on) s.add(id); else s.remove(id);
        return true;
    }
}
