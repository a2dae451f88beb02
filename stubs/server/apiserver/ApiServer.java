/*
 * ApiServer: a working stand-in for the backend API of 选车助手 (Const.apiUrl = http://www.carhelper.example/api/),
 * which cannot be had here. It serves the endpoints that the app calls (see Const) for the tests
 * and for the start command. The app reaches it unchanged: with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT,
 * OkHttp sends every request here as a proxy request, and the contexts match on the path.
 *
 *   ApiServer server = ApiServer.start(18080);  ...  server.stop();
 *   java -cp <classes>:gson-2.3.1.jar apiserver.ApiServer [port]      (default 18080)
 *
 * Data: the JSON files of stubs/server/data, relative to the working directory (the project root; the property
 * apiserver.data overrides it). Users, favorites, result sets and records belong to the instance: every start()
 * begins empty. Every answer is JSON with HTTP 200 (a refusal carries "Status":0); /img/* answers a PNG in one
 * colour of its own for each path.
 */
package apiserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import apiserver.Catalog.*;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.*;

public final class ApiServer implements HttpHandler {
    public static final int DEFAULT_PORT = 18080;
    private static final String[] PERF_NAMES = {"动力", "外观", "配置", "油耗", "操控", "后排舒适", "安全", "通过性"};

    private final Gson gson = new Gson();
    private final Catalog cat;
    private final HttpServer http;
    private final ExecutorService executor;

    // per-run state, only touched on the single executor thread
    private final Map<String, Integer> users = new HashMap<>();     // UserStrID → saved CityID
    private final Map<String, String> devices = new HashMap<>();    // termianl.TermianlID → UserStrID
    private final List<Saved> favorites = new ArrayList<>();        // oldest first
    private final List<Saved> records = new ArrayList<>();          // oldest first
    private final Map<Integer, Result> results = new HashMap<>();   // ResultID → the rows as returned
    private int lastId;                                             // source of every new id

    /** A favorite (id = MyCollectionID) or a record (id = RecordID, with result, index and title). */
    private static final class Saved {
        int id, result, index;
        String user, title;
        Trim trim;
    }

    private static final class Result {
        boolean pk;
        List<Map<String, Object>> rows;
    }

    /** A trim weighed against the answers of questionanswer. */
    private static final class Scored {
        Trim trim;
        int failed;
        double score;
        List<String> reasons = new ArrayList<>();
    }

    private ApiServer(int port, Catalog cat) throws IOException {
        this.cat = cat;
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "ApiServer-" + port);
            t.setDaemon(true);
            return t;
        });
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            executor.shutdownNow();
            throw e;
        }
        http.createContext("/", this);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server with fresh state on 127.0.0.1:port. */
    public static ApiServer start(int port) {
        String data = System.getProperty("apiserver.data", "stubs/server/data");
        try {
            return new ApiServer(port, new Catalog(Paths.get(data)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stops at once and frees the port; a new start() on it may follow. */
    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("ApiServer on 127.0.0.1:" + port + " (the HTTP proxy of the app)");
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(ex, "image/png", png(path));
                return;
            }
            Object answer;
            try {
                answer = route(ex.getRequestMethod(), path, parse(ex.getRequestBody()));
            } catch (RuntimeException e) {
                answer = fail("服务器错误：" + e);
            }
            send(ex, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object route(String method, String path, JsonElement body) {
        String[] p = path.replaceFirst("^/api/", "").replaceAll("/+$", "").split("/");
        int id = p.length == 2 ? toInt(p[1]) : 0;
        String key = !path.startsWith("/api/") || p.length > 2 ? ""
                : method + " " + p[0] + (p.length == 2 ? "/id" : "");
        switch (key) {
            case "POST userlogin": return login(body);
            case "POST location": return location(obj(body));
            case "GET hotauto": return hot();
            case "POST search": return search(obj(body));
            case "GET autobrand": return brands(null);
            case "POST autobrand": return brands(ints(obj(body).get("OptionIDs")));
            case "GET autobrand/id": return subBrands(id);
            case "GET automodel/id": return trims(id);
            case "GET summary/id": return summary(id);
            case "POST modeltype/id": return parameters(id, body);
            case "GET gallery/id": return cat.series.containsKey(id) ? cat.series.get(id).gallery : list();
            case "POST savefavorite": return saveFavorite(obj(body));
            case "POST questionmodule": return page(cat.choice, obj(body));
            case "POST pkquestionmodule": return page(cat.pk, obj(body));
            case "POST questionanswer": return answer(obj(body));
            case "POST saverecord": return saveRecord(obj(body));
            case "POST record": return records(body);
            case "GET record/id": return record(id);
            case "POST delrecord": return delete(body, records);
            case "POST favorite": return favorites(body);
            case "POST delfavorite": return delete(body, favorites);
            case "GET updateversion": return ok("VersionCode", cat.version.VersionCode,
                    "VersionName", cat.version.VersionName, "DownloadUrl", cat.version.DownloadUrl);
            default: return fail("未知接口：" + method + " " + path);
        }
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Connection", "close");   // no pooled connection outlives a stop()
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A 160x120 PNG in one colour that the path picks, so that the images of the catalog tell apart. */
    private static byte[] png(String path) throws IOException {
        int[] pixels = new int[160 * 120];
        Arrays.fill(pixels, Color.HSBtoRGB(new Random(path.hashCode()).nextFloat(), 0.5f, 0.8f));
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 160, 120, pixels, 0, 160);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** The request body as JSON; JsonNull when empty or malformed. */
    private static JsonElement parse(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        try {
            JsonElement e = new JsonParser().parse(new String(buf.toByteArray(), StandardCharsets.UTF_8));
            return e == null ? JsonNull.INSTANCE : e;
        } catch (RuntimeException e) {
            return JsonNull.INSTANCE;
        }
    }

    // ---- helpers

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = map("Status", 1, "Msg", "");
        m.putAll(map(kv));
        return m;
    }

    private static Map<String, Object> fail(String msg, Object... kv) {
        Map<String, Object> m = map("Status", 0, "Msg", msg);
        m.putAll(map(kv));
        return m;
    }

    private static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    private static JsonObject obj(JsonElement e) {
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static boolean isNumber(JsonElement e) {
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber();
    }

    private static int num(JsonObject o, String key) {
        return isNumber(o.get(key)) ? o.get(key).getAsInt() : 0;
    }

    private static String str(JsonObject o, String key) {
        return o.get(key) != null && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }

    private static Iterable<JsonElement> array(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : Collections.<JsonElement>emptyList();
    }

    /** The numbers of a JSON array (other elements skipped); empty for anything else. */
    private static List<Integer> ints(JsonElement e) {
        List<Integer> list = new ArrayList<>();
        for (JsonElement x : array(e)) {
            if (isNumber(x)) {
                list.add(x.getAsInt());
            }
        }
        return list;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String wan(double price) {
        return String.format(Locale.ROOT, "%.2f万", price);
    }

    /** The UserStrID of a UserModel: a known UserStrID, else the user of termianl.TermianlID (created if new). */
    private String user(JsonElement userModel) {
        JsonObject o = obj(userModel);
        String id = str(o, "UserStrID");
        String device = str(obj(o.get("termianl")), "TermianlID");
        if (id != null && users.containsKey(id)) {
            return id;
        }
        if (device == null || device.isEmpty()) {
            return null;
        }
        if (!devices.containsKey(device)) {
            devices.put(device, "u-" + ++lastId);
            users.put(devices.get(device), 475);
        }
        return devices.get(device);
    }

    /** LikeCount: the records that chose this trim. */
    private int likes(Trim t) {
        return (int) records.stream().filter(r -> r.trim == t).count();
    }

    private static Map<String, Object> performance(Trim t) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < Catalog.PERF.length; i++) {
            m.put(Catalog.PERF[i], t == null ? 0 : t.perf[i]);
        }
        return m;
    }

    private static List<Object> features(Trim t) {
        return list(map("featureTitle", "优点", "featureList", t.series.pros),
                map("featureTitle", "缺点", "featureList", t.series.cons),
                map("featureTitle", "配置亮点", "featureList", t.features));
    }

    /** A car row of hotauto / search. */
    private static Map<String, Object> carItem(Trim t) {
        return map("ModelID", t.series.id, "ModelName", t.series.name, "TypeName", t.typeName(),
                "ModelTypeID", t.id, "ModelImage", t.image);
    }

    // ---- endpoints

    private Object login(JsonElement body) {
        String uid = user(body);
        if (uid == null) {
            return fail("未知用户，且没有设备标识");
        }
        if (num(obj(body), "CityID") > 0) {
            users.put(uid, num(obj(body), "CityID"));
        }
        return ok("UserStrID", uid, "CityID", users.get(uid));
    }

    private Object location(JsonObject o) {
        if (!isNumber(o.get("CityLat")) || !isNumber(o.get("CityLon"))) {
            return fail("缺少坐标");
        }
        double lat = o.get("CityLat").getAsDouble(), lon = o.get("CityLon").getAsDouble(), best = Double.MAX_VALUE;
        City city = null;
        for (City c : Math.abs(lat) <= 90 && Math.abs(lon) <= 180 ? cat.cities : Collections.<City>emptyList()) {
            double dx = (c.lon - lon) * Math.cos(Math.toRadians((c.lat + lat) / 2)), dy = c.lat - lat;
            if (dx * dx + dy * dy < best) {
                best = dx * dx + dy * dy;
                city = c;
            }
        }
        return city == null ? fail("无法定位到城市") : ok("CityID", city.id, "CityName", city.name);
    }

    /** Per body type the most chosen trim of each series, by LikeCount (at most 6). */
    private Object hot() {
        Map<String, List<Trim>> byBody = new LinkedHashMap<>();
        for (Series s : cat.series.values()) {
            Trim top = s.trims.stream().max(Comparator.comparingInt(this::likes)).get();
            byBody.computeIfAbsent(s.body, k -> new ArrayList<>()).add(top);
        }
        List<Object> groups = new ArrayList<>();
        byBody.forEach((body, trims) -> {
            trims.sort(Comparator.comparingInt(this::likes).reversed());
            List<Object> items = new ArrayList<>();
            for (Trim t : trims.subList(0, Math.min(6, trims.size()))) {
                Map<String, Object> item = carItem(t);
                item.put("LikeCount", likes(t));
                items.add(item);
            }
            groups.add(map("TypeName", body, "AutoModels", items));
        });
        return ok("group", groups);
    }

    /** Trims whose series, trim or brand name contains the key words. */
    private Object search(JsonObject o) {
        String kw = str(o, "KeyWords") == null ? "" : str(o, "KeyWords").trim().toLowerCase(Locale.ROOT);
        List<Object> rows = new ArrayList<>();
        for (Trim t : kw.isEmpty() ? Collections.<Trim>emptyList() : cat.trims.values()) {
            String names = t.series.name + "\n" + t.typeName() + "\n" + t.brand().name;
            if (names.toLowerCase(Locale.ROOT).contains(kw)) {
                rows.add(carItem(t));
            }
        }
        return kw.isEmpty() ? fail("请输入关键字", "AutoModels", rows) : ok("AutoModels", rows);
    }

    /** Brands by initial letter; only those of the given countries, if any. */
    private Object brands(List<Integer> countries) {
        Map<String, List<Object>> letters = new TreeMap<>();
        for (Brand b : cat.brands) {
            if (countries == null || countries.isEmpty() || countries.contains(b.country)) {
                letters.computeIfAbsent(b.spell.substring(0, 1).toUpperCase(Locale.ROOT), k -> new ArrayList<>())
                        .add(map("BrandID", b.id, "BrandName", b.name, "BrandIcon", b.icon, "IsSelected", false));
            }
        }
        List<Object> groups = new ArrayList<>();
        letters.forEach((letter, brands) -> groups.add(map("groupName", letter, "brands", brands)));
        return ok("groups", groups);
    }

    /** The brand's sub-brands with their series. */
    private Object subBrands(int brandId) {
        List<Object> subs = new ArrayList<>();
        for (Brand b : cat.brands) {
            for (SubBrand sb : b.id == brandId ? b.subBrands : Collections.<SubBrand>emptyList()) {
                List<Object> series = new ArrayList<>();
                for (Series s : sb.series) {
                    double min = s.trims.stream().mapToDouble(t -> t.price).min().getAsDouble();
                    double max = s.trims.stream().mapToDouble(t -> t.price).max().getAsDouble();
                    series.add(map("ModelID", s.id, "ModelName", s.name, "ThumUrl", s.thumb,
                            "SeriesPrice", min == max ? wan(min) : String.format(Locale.ROOT, "%.2f-%.2f万", min, max),
                            "guidePrice", wan(min), "price", wan(min - s.discount), "IsOnSale", s.saleType == 0,
                            "saleType", s.saleType, "FirstAutomodelTypeID", s.trims.get(0).id));
                }
                subs.add(map("SubBrandId", sb.id, "SubBrandName", sb.name, "AutoSeries", series));
            }
        }
        return subs.isEmpty() ? fail("品牌不存在", "subBrands", subs) : ok("subBrands", subs);
    }

    /** The series' trims by year group, as a bare array. */
    private Object trims(int seriesId) {
        Map<String, List<Object>> years = new LinkedHashMap<>();
        Series s = cat.series.get(seriesId);
        for (Trim t : s == null ? Collections.<Trim>emptyList() : s.trims) {
            years.computeIfAbsent(t.year, k -> new ArrayList<>()).add(map("AutoModelTypeID", t.id, "TypeName", t.name,
                    "Engine", t.engine, "Transmission", t.gearbox, "DriveType", t.drive,
                    "ManufacturerRefPrice", wan(t.price)));
        }
        List<Object> groups = new ArrayList<>();
        years.forEach((year, autos) -> groups.add(map("SubModelId", toInt(year.replaceAll("\\D", "")),
                "SubModelName", year, "Autos", autos)));
        return groups;
    }

    private Object summary(int trimId) {
        Trim t = cat.trims.get(trimId);
        if (t == null) {
            return fail("车型不存在", "TypeName", "", "CarSeriesSummary", list(), "PerformanceScore", performance(null),
                    "Features", list());
        }
        return ok("TypeName", t.typeName(), "CarSeriesSummary", t.summary, "PerformanceScore", performance(t),
                "Features", features(t));
    }

    /** Parameter groups; IsFavorite for the user of the body. */
    private Object parameters(int trimId, JsonElement body) {
        Trim t = cat.trims.get(trimId);
        if (t == null) {
            return fail("车型不存在", "AutoModelTypeID", trimId, "IsFavorite", false, "TypeName", "", "ParasDetail", list());
        }
        Series s = t.series;
        return ok("AutoModelTypeID", t.id, "IsFavorite", favorite(user(body), t) != null, "TypeName", t.typeName(),
                "ParasDetail", list(
                        group("基本参数", "厂商", s.sub.name, "品牌", t.brand().name, "级别", s.level,
                                "厂商指导价", wan(t.price), "发动机", t.engine, "变速箱", t.gearbox, "驱动方式", t.drive),
                        group("车身", "长×宽×高(mm)", s.size, "轴距(mm)", s.wheelbase, "车身结构", s.body, "座位数(个)", s.seats),
                        group("动力", "最大功率(kW)", t.kw, "最大扭矩(N·m)", t.nm, "综合油耗(L/100km)", t.fuel)));
    }

    private static Map<String, Object> group(String name, Object... kv) {
        List<Object> config = new ArrayList<>();
        for (int i = 0; i < kv.length; i += 2) {
            config.add(map("key", kv[i], "value", String.valueOf(kv[i + 1])));
        }
        return map("GroupName", name, "ParasConfig", config);
    }

    private Saved favorite(String uid, Trim t) {
        return favorites.stream().filter(f -> f.user.equals(uid) && f.trim == t).findFirst().orElse(null);
    }

    /** IsFavorite is the wanted state. */
    private Object saveFavorite(JsonObject o) {
        String uid = user(o.get("Collector"));
        Trim t = cat.trims.get(num(o, "AutoModelTypeID"));
        if (uid == null || t == null) {
            return fail(uid == null ? "用户未登录" : "车型不存在");
        }
        Saved f = favorite(uid, t);
        boolean wanted = o.get("IsFavorite") != null && o.get("IsFavorite").isJsonPrimitive()
                && o.get("IsFavorite").getAsBoolean();
        if (wanted && f == null) {
            f = new Saved();
            f.id = ++lastId;
            f.user = uid;
            f.trim = t;
            favorites.add(f);
        } else if (!wanted) {
            favorites.remove(f);
        }
        return ok();
    }

    /** Page IndexID (past the end: the last one); Status -1 on the last page. */
    private Object page(List<Page> pages, JsonObject o) {
        int index = Math.max(0, Math.min(num(o, "IndexID"), pages.size() - 1));
        Page page = pages.get(index);
        List<String> pkNames = new ArrayList<>();
        for (int id : ints(o.get("SeriesIDs"))) {
            if (cat.series.containsKey(id)) {
                pkNames.add(cat.series.get(id).name);
            }
        }
        List<Object> questions = new ArrayList<>();
        for (Question q : page.questions) {
            List<Object> options = new ArrayList<>();
            for (Option op : q.options) {
                options.add(map("QuestionOptionID", op.id, "QuestionOptionTitle", op.title,
                        "QuestionModuleID", String.valueOf(page.id)));
            }
            Map<String, Object> m = map("QuestionID", q.id, "QuestionTitle", q.title,
                    "QuestionTip", q.tip == null ? "" : q.tip, "QuestionType", q.type, "QuestionTypeUI", q.ui,
                    "OptionMatchType", q.match, "ReadOnly", q.readOnly, "IsRequired", q.required, "Optionals", options);
            if (q.readOnly) {
                m.put("AnswerValue", pkNames.isEmpty() ? "未选择车系" : String.join(" vs ", pkNames));
            }
            questions.add(m);
        }
        return map("Status", index == pages.size() - 1 ? -1 : 1, "Msg", "", "QuestionModuleID", page.id,
                "ModuleTitle", page.title, "Questions", questions);
    }

    /**
     * Intelligent choice keeps the trims that meet every answered filter (the best 5), PK the best trim of each
     * PK'd series (fewest missed filters first); both rank by the performance scores weighted by the answers.
     */
    private Object answer(JsonObject o) {
        boolean pk = o.get("PKIDs") != null && o.get("PKIDs").isJsonArray();
        List<Integer> pkIds = ints(o.get("PKIDs"));
        Map<Question, List<Integer>> answers = new LinkedHashMap<>();
        for (JsonElement e : array(o.get("QAAnswers"))) {
            Question q = Catalog.question(pk ? cat.pk : cat.choice, num(obj(e), "QuestionID"));
            if (q != null && !q.readOnly) {
                answers.put(q, ints(obj(e).get("OptionIDs")));
            }
        }
        double[] weights = new double[Catalog.PERF.length];
        Arrays.fill(weights, 1);
        answers.forEach((q, ids) -> q.options.stream()
                .filter(op -> ids.contains(op.id) && op.rule != null && op.rule.w != null)
                .forEach(op -> op.rule.w.forEach((k, w) -> weights[Arrays.asList(Catalog.PERF).indexOf(k)] += w)));
        Comparator<Scored> order = Comparator.<Scored>comparingInt(s -> s.failed)
                .thenComparing(Comparator.<Scored>comparingDouble(s -> s.score).reversed())
                .thenComparingDouble(s -> s.trim.price);
        Map<Object, Scored> kept = new LinkedHashMap<>();   // PK: series → its best trim; else trim → itself
        for (Trim t : cat.trims.values()) {
            Scored s = pk && !pkIds.contains(t.series.id) ? null : score(t, answers, weights);
            if (s != null && pk && (!kept.containsKey(t.series) || order.compare(s, kept.get(t.series)) < 0)) {
                kept.put(t.series, s);
            } else if (s != null && !pk && s.failed == 0) {
                kept.put(t, s);
            }
        }
        List<Scored> sorted = new ArrayList<>(kept.values());
        sorted.sort(order);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Scored s : sorted.subList(0, pk ? sorted.size() : Math.min(5, sorted.size()))) {
            Trim t = s.trim;
            rows.add(map("ModelID", t.series.id, "AutoModelTypeID", t.id, "OrderIndex", rows.size() + 1,
                    "BrandName", t.series.sub.name, "TypeName", t.fullName(), "GuidePrice", t.price,
                    "LikeCount", likes(t), "ReasonArray", s.reasons, "Performance", performance(t),
                    "ImageUrl", t.image, "Features", features(t)));
        }
        Result result = new Result();
        result.pk = pk;
        result.rows = rows;
        results.put(++lastId, result);
        return ok("ResultID", lastId, "QAResults", rows);
    }

    private static Scored score(Trim t, Map<Question, List<Integer>> answers, double[] weights) {
        Scored s = new Scored();
        s.trim = t;
        answers.forEach((q, ids) -> {
            String hit = null;
            boolean filters = !ids.isEmpty() && q.match != 0;
            if (q.match == 2) {                 // brand row: the ids are BrandIDs
                hit = ids.contains(t.brand().id) ? t.brand().name : null;
            }
            for (Option op : ids.isEmpty() || q.match == 2 ? Collections.<Option>emptyList() : q.options) {
                if (q.match == 1 && op.id == t.brand().country && ids.contains(op.id)) {   // country row
                    hit = op.title;
                } else if (q.match == 0 && ids.contains(op.id) && op.rule != null && op.rule.hard()) {
                    filters = true;
                    hit = hit == null && op.rule.matches(t) ? op.title : hit;
                }
            }
            if (filters) {
                s.failed += hit == null ? 1 : 0;
                s.reasons.add(hit == null ? "不符合" + q.title : q.title + "：" + hit);
            }
        });
        double sum = 0, total = 0;
        int best = 0, before = s.reasons.size();
        for (int i = 0; i < weights.length; i++) {
            sum += weights[i] * t.perf[i];
            total += weights[i];
            best = t.perf[i] > t.perf[best] ? i : best;
            if (weights[i] > 1 && t.perf[i] >= 8) {
                s.reasons.add(PERF_NAMES[i] + "表现出色");
            }
        }
        if (s.reasons.size() == before) {
            s.reasons.add(PERF_NAMES[best] + "表现突出");
        }
        s.score = sum / total;
        return s;
    }

    /** One record per user and result set (saving again changes its selection). */
    private Object saveRecord(JsonObject o) {
        String uid = user(o.get("RecordUser"));
        int resultId = num(o, "ResultID"), index = num(o, "SelectedIndex");
        Result result = results.get(resultId);
        if (uid == null || result == null || index < 0 || index >= result.rows.size()) {
            return fail(uid == null ? "用户未登录" : "选车结果不存在");
        }
        Saved rec = records.stream().filter(r -> r.user.equals(uid) && r.result == resultId).findFirst().orElse(null);
        if (rec == null) {
            rec = new Saved();
            rec.id = ++lastId;
            rec.user = uid;
            rec.result = resultId;
            records.add(rec);
        }
        Map<String, Object> row = result.rows.get(index);
        rec.index = index;
        rec.trim = cat.trims.get((Integer) row.get("AutoModelTypeID"));
        rec.title = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date())
                + (result.pk ? " PK " : " 智能选车 ") + row.get("TypeName");
        return map("Status", 1, "Msg", "保存成功");
    }

    /** The user's records, newest first, as a bare array. */
    private Object records(JsonElement body) {
        String uid = user(body);
        List<Object> list = new ArrayList<>();
        records.stream().filter(r -> r.user.equals(uid)).forEach(r ->
                list.add(0, map("RecordID", r.id, "RecordTitle", r.title, "SelectedIdx", r.index)));
        return list;
    }

    private Object record(int id) {
        for (Saved r : records) {
            if (r.id == id) {
                return ok("RecordID", r.id, "RecordTitle", r.title, "SelectedIdx", r.index,
                        "QAResults", results.get(r.result).rows);
            }
        }
        return fail("记录不存在", "QAResults", list());
    }

    /** The user's favorites, newest first, as a bare array. */
    private Object favorites(JsonElement body) {
        String uid = user(body);
        List<Object> list = new ArrayList<>();
        favorites.stream().filter(f -> f.user.equals(uid)).forEach(f -> list.add(0, map("MyCollectionID", f.id,
                "ModelID", f.trim.series.id, "TypeName", f.trim.series.name, "ModelName", f.trim.fullName(),
                "ModelTypeID", f.trim.id, "ModelImage", f.trim.image)));
        return list;
    }

    /** The body is a bare array of RecordIDs / MyCollectionIDs. */
    private Object delete(JsonElement body, List<Saved> from) {
        if (!body.isJsonArray()) {
            return fail("请求应为编号数组");
        }
        List<Integer> ids = ints(body);
        from.removeIf(x -> ids.contains(x.id));
        return ok();
    }
}
