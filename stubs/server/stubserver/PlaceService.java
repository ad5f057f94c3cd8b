// Stand-in for the map vendor's place web service (ws/place/v1/explore and ws/place/v1/suggestion),
// which can't be had here: answers from the small list of places below, in the shape MapPoiBean and
// MapBean read. The key is not checked.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PlaceService implements StubServers.Service {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final double EARTH_RADIUS = 6371000;
    /** Places answered when auto_extend=1 and none lies within the radius. */
    private static final int EXTEND_COUNT = 10;

    /** title | address | category | tel | lat | lng | province | city | district | adcode */
    private static final String[] PLACES = {
            "天安门|北京市东城区东长安街|旅游景点:风景名胜|010-63095745|39.908722|116.397499|北京市|北京市|东城区|110101",
            "天安门城楼-毛主席像|北京市东城区东长安街天安门城楼|旅游景点:风景名胜||39.908300|116.397500|北京市|北京市|东城区|110101",
            "金水桥|北京市东城区东长安街天安门前|旅游景点:风景名胜||39.908000|116.397500|北京市|北京市|东城区|110101",
            "华表(东)|北京市东城区东长安街天安门前|旅游景点:风景名胜||39.907650|116.398350|北京市|北京市|东城区|110101",
            "华表(西)|北京市东城区西长安街天安门前|旅游景点:风景名胜||39.907650|116.396650|北京市|北京市|东城区|110101",
            "天安门广场国旗|北京市东城区天安门广场北端|旅游景点:风景名胜||39.906450|116.397600|北京市|北京市|东城区|110101",
            "端门|北京市东城区天安门内|旅游景点:风景名胜||39.910400|116.397450|北京市|北京市|东城区|110101",
            "端门数字馆|北京市东城区天安门内端门|文化场馆:展览馆|010-85007428|39.910300|116.397900|北京市|北京市|东城区|110101",
            "天安门售票处|北京市东城区天安门内东侧|生活服务:售票处|010-63095745|39.909500|116.398600|北京市|北京市|东城区|110101",
            "天安门城楼存包处|北京市东城区天安门内西侧|生活服务:寄存||39.909200|116.396700|北京市|北京市|东城区|110101",
            "天安门城楼西观礼台|北京市东城区天安门城楼西侧|旅游景点:风景名胜||39.908500|116.396200|北京市|北京市|东城区|110101",
            "天安门城楼东观礼台|北京市东城区天安门城楼东侧|旅游景点:风景名胜||39.908500|116.398800|北京市|北京市|东城区|110101",
            "天安门地下通道|北京市东城区东长安街天安门前|交通设施:地下通道||39.907300|116.397450|北京市|北京市|东城区|110101",
            "中山公园南门|北京市东城区中华路4号|旅游景点:公园||39.908900|116.395200|北京市|北京市|东城区|110101",
            "劳动人民文化宫南门|北京市东城区东长安街天安门东侧|旅游景点:公园||39.908900|116.399900|北京市|北京市|东城区|110101",
            "天安门东(地铁站)A口|北京市东城区东长安街|交通设施:地铁站出入口||39.907700|116.400200|北京市|北京市|东城区|110101",
            "天安门西(地铁站)B口|北京市西城区西长安街|交通设施:地铁站出入口||39.907600|116.394900|北京市|北京市|西城区|110102",
            "天安门东(公交站)|1路;2路;52路;82路;120路|交通设施:公交车站||39.907500|116.399800|北京市|北京市|东城区|110101",
            "天安门西(公交站)|1路;5路;52路;99路;120路|交通设施:公交车站||39.907500|116.395200|北京市|北京市|西城区|110102",
            "天安门广场安检口(东)|北京市东城区东长安街天安门广场东北角|生活服务:安检口||39.906900|116.399100|北京市|北京市|东城区|110101",
            "天安门广场安检口(西)|北京市东城区西长安街天安门广场西北角|生活服务:安检口||39.906900|116.395900|北京市|北京市|东城区|110101",
            "天安门广场游客服务中心|北京市东城区天安门广场东北侧|生活服务:游客中心|010-63095745|39.906800|116.398300|北京市|北京市|东城区|110101",
            "天安门广场|北京市东城区东长安街|旅游景点:广场|010-63095745|39.903182|116.397755|北京市|北京市|东城区|110101",
            "人民英雄纪念碑|北京市东城区天安门广场中央|旅游景点:风景名胜||39.903740|116.397827|北京市|北京市|东城区|110101",
            "毛主席纪念堂|北京市东城区天安门广场南侧|旅游景点:风景名胜|010-65132277|39.900924|116.397694|北京市|北京市|东城区|110101",
            "中国国家博物馆|北京市东城区东长安街16号|文化场馆:博物馆|010-65116400|39.905139|116.401308|北京市|北京市|东城区|110101",
            "人民大会堂|北京市西城区西长安街|旅游景点:风景名胜|010-63096935|39.903480|116.392650|北京市|北京市|西城区|110102",
            "故宫博物院|北京市东城区景山前街4号|旅游景点:风景名胜|010-85007938|39.916345|116.397155|北京市|北京市|东城区|110101",
            "午门|北京市东城区景山前街4号故宫博物院内|旅游景点:风景名胜||39.912580|116.397270|北京市|北京市|东城区|110101",
            "劳动人民文化宫|北京市东城区天安门东侧|旅游景点:公园|010-65252189|39.910836|116.400635|北京市|北京市|东城区|110101",
            "中山公园|北京市东城区中华路4号|旅游景点:公园|010-66055431|39.910542|116.394371|北京市|北京市|东城区|110101",
            "菖蒲河公园|北京市东城区东长安街南池子大街路口|旅游景点:公园||39.910300|116.403800|北京市|北京市|东城区|110101",
            "正阳门|北京市东城区前门大街北端|旅游景点:风景名胜|010-65229382|39.899367|116.397868|北京市|北京市|东城区|110101",
            "前门大街|北京市东城区前门大街|购物:商业步行街||39.895590|116.398110|北京市|北京市|东城区|110101",
            "大栅栏|北京市西城区大栅栏街|购物:商业步行街||39.895430|116.393620|北京市|北京市|西城区|110102",
            "北京坊|北京市西城区廊房头条|购物:商场||39.896700|116.395400|北京市|北京市|西城区|110102",
            "国家大剧院|北京市西城区西长安街2号|文化场馆:剧院|010-66550000|39.904320|116.389720|北京市|北京市|西城区|110102",
            "东交民巷|北京市东城区东交民巷|旅游景点:风景名胜||39.902600|116.405000|北京市|北京市|东城区|110101",
            "天安门东(地铁站)|地铁1号线|交通设施:地铁站||39.907700|116.401400|北京市|北京市|东城区|110101",
            "天安门西(地铁站)|地铁1号线|交通设施:地铁站||39.907500|116.391100|北京市|北京市|西城区|110102",
            "前门(地铁站)|地铁2号线;地铁8号线|交通设施:地铁站||39.899600|116.397700|北京市|北京市|东城区|110101",
            "王府井(地铁站)|地铁1号线|交通设施:地铁站||39.908200|116.411400|北京市|北京市|东城区|110101",
            "北京站|北京市东城区毛家湾胡同甲13号|交通设施:火车站|010-51019999|39.902800|116.427000|北京市|北京市|东城区|110101",
            "王府井步行街|北京市东城区王府井大街|购物:商业步行街||39.913800|116.411000|北京市|北京市|东城区|110101",
            "北京市百货大楼|北京市东城区王府井大街255号|购物:商场|010-65126677|39.914600|116.411200|北京市|北京市|东城区|110101",
            "北京饭店|北京市东城区东长安街33号|酒店宾馆:星级酒店|010-65137766|39.909400|116.410900|北京市|北京市|东城区|110101",
            "东方新天地|北京市东城区东长安街1号东方广场|购物:商场|010-85186363|39.909100|116.414300|北京市|北京市|东城区|110101",
            "中国美术馆|北京市东城区五四大街1号|文化场馆:美术馆|010-64001476|39.924800|116.410400|北京市|北京市|东城区|110101",
            "景山公园|北京市西城区景山西街44号|旅游景点:公园|010-64038098|39.925140|116.396900|北京市|北京市|西城区|110102",
            "北海公园|北京市西城区文津街1号|旅游景点:公园|010-64033225|39.925450|116.389540|北京市|北京市|西城区|110102",
            "南锣鼓巷|北京市东城区南锣鼓巷|购物:商业步行街||39.937300|116.403100|北京市|北京市|东城区|110101",
            "什刹海|北京市西城区什刹海|旅游景点:风景名胜||39.940400|116.386700|北京市|北京市|西城区|110102",
            "鼓楼|北京市东城区钟楼湾临字9号|旅游景点:风景名胜|010-84036706|39.940200|116.394300|北京市|北京市|东城区|110101",
            "西单大悦城|北京市西城区西单北大街131号|购物:商场|010-66517777|39.910500|116.373100|北京市|北京市|西城区|110102",
            "天坛公园|北京市东城区天坛东里甲1号|旅游景点:公园|010-67028866|39.882200|116.406600|北京市|北京市|东城区|110101",
            "外滩|上海市黄浦区中山东一路|旅游景点:风景名胜||31.240100|121.490500|上海市|上海市|黄浦区|310101",
            "东方明珠广播电视塔|上海市浦东新区世纪大道1号|旅游景点:风景名胜|021-58791888|31.239700|121.499700|上海市|上海市|浦东新区|310115",
            "广州塔|广东省广州市海珠区阅江西路222号|旅游景点:风景名胜|020-89338222|23.106500|113.324500|广东省|广州市|海珠区|440105",
            "西湖风景名胜区|浙江省杭州市西湖区龙井路1号|旅游景点:风景名胜|0571-87179603|30.243000|120.150600|浙江省|杭州市|西湖区|330106",
            "大雁塔|陕西省西安市雁塔区雁塔路|旅游景点:风景名胜|029-85535010|34.218600|108.964700|陕西省|西安市|雁塔区|610113",
    };

    private record Place(String id, String title, String address, String category, String tel,
                         double lat, double lng, String province, String city, String district, int adcode) {
    }

    private record Hit(Place place, double distance) {
    }

    private final List<Place> places = new ArrayList<>();

    public PlaceService() {
        for (int i = 0; i < PLACES.length; i++) {
            String[] f = PLACES[i].split("\\|", -1);
            places.add(new Place(String.valueOf(1000000000000L + 7919L * (i + 1)), f[0], f[1], f[2], f[3],
                    Double.parseDouble(f[4]), Double.parseDouble(f[5]), f[6], f[7], f[8], Integer.parseInt(f[9])));
        }
    }

    @Override
    public void register(HttpServer server) {
        server.createContext("/ws/place/v1/", this::handle);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            Map<String, Object> reply;
            if (path.equals("/ws/place/v1/explore")) {
                reply = explore(query);
            } else if (path.equals("/ws/place/v1/suggestion")) {
                reply = suggestion(query);
            } else {
                send(exchange, 404, new byte[0]);
                return;
            }
            send(exchange, 200, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** boundary=nearby(lat,lng,radius[,auto_extend]): the places within the radius, nearest first. */
    private Map<String, Object> explore(Map<String, String> query) {
        // Only boundary, page_size and page_index are read. filter, orderby and the other explore
        // parameters the service honours are ignored, so every listed place is a candidate and the
        // order is always nearest first.
        String boundary = query.getOrDefault("boundary", "");
        if (!boundary.startsWith("nearby(") || !boundary.endsWith(")")) {
            return error();
        }
        String[] args = boundary.substring("nearby(".length(), boundary.length() - 1).split(",");
        double lat;
        double lng;
        double radius;
        try {
            lat = Double.parseDouble(args[0].trim());
            lng = Double.parseDouble(args[1].trim());
            radius = Double.parseDouble(args[2].trim());
        } catch (RuntimeException e) {
            return error();
        }
        boolean autoExtend = args.length > 3 && args[3].trim().equals("1");
        List<Hit> all = new ArrayList<>();
        for (Place place : places) {
            all.add(new Hit(place, distance(lat, lng, place.lat, place.lng)));
        }
        all.sort(Comparator.comparingDouble(Hit::distance));
        List<Hit> hits = new ArrayList<>();
        for (Hit hit : all) {
            // Any radius is used as given, including 0, negative or very large values. The service
            // accepts only 10 to 1000 metres.
            if (hit.distance <= radius) {
                hits.add(hit);
            }
        }
        // With auto_extend=1 and nothing inside the radius, this stub returns the EXTEND_COUNT
        // nearest places at any distance. The service instead widens its search radius step by
        // step. For example, a point in Shanghai with radius 100 returns the two Shanghai entries
        // first, then eight more from other cities, with _distance in the hundreds of kilometres.
        if (hits.isEmpty() && autoExtend) {
            hits = all.subList(0, Math.min(EXTEND_COUNT, all.size()));
        }
        List<Object> data = new ArrayList<>();
        for (Hit hit : page(hits, query)) {
            Place p = hit.place;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", p.id);
            item.put("title", p.title);
            item.put("address", p.address);
            item.put("tel", p.tel);
            item.put("category", p.category);
            item.put("location", location(p));
            item.put("_distance", (int) Math.round(hit.distance));
            Map<String, Object> adInfo = new LinkedHashMap<>();
            adInfo.put("adcode", p.adcode);
            adInfo.put("province", p.province);
            adInfo.put("city", p.city);
            adInfo.put("district", p.district);
            item.put("ad_info", adInfo);
            data.add(item);
        }
        return ok(hits.size(), data);
    }

    /** keyword: the places whose title or address contains it (case-insensitive), in list order. */
    private Map<String, Object> suggestion(Map<String, String> query) {
        // Matching is a plain case-insensitive substring test on title and address. region and the
        // other suggestion parameters the service uses to narrow or rank results are ignored, so
        // every city in the list is searched.
        String keyword = query.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) {
            return error();
        }
        List<Place> hits = new ArrayList<>();
        for (Place place : places) {
            if (place.title.toLowerCase(Locale.ROOT).contains(keyword)
                    || place.address.toLowerCase(Locale.ROOT).contains(keyword)) {
                hits.add(place);
            }
        }
        List<Object> data = new ArrayList<>();
        for (Place p : page(hits, query)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", p.id);
            item.put("title", p.title);
            item.put("address", p.address);
            item.put("category", p.category);
            // type is always 0 here. The service gives bus stops, subway stations and similar
            // places other type values, but entries such as 天安门东(公交站) or 前门(地铁站) still come back
            // with 0.
            item.put("type", 0);
            item.put("location", location(p));
            item.put("adcode", p.adcode);
            item.put("province", p.province);
            item.put("city", p.city);
            item.put("district", p.district);
            data.add(item);
        }
        return ok(hits.size(), data);
    }

    /** page_size (default 10, at most 20) and page_index (from 1). */
    private static <T> List<T> page(List<T> list, Map<String, String> query) {
        int size = Math.min(20, Math.max(1, number(query.get("page_size"), 10)));
        int index = Math.max(1, number(query.get("page_index"), 1));
        long from = (long) (index - 1) * size;
        if (from >= list.size()) {
            return List.of();
        }
        return list.subList((int) from, (int) Math.min(list.size(), from + size));
    }

    private static int number(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, Object> location(Place p) {
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("lat", p.lat);
        location.put("lng", p.lng);
        return location;
    }

    private static Map<String, Object> ok(int count, List<Object> data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", 0);
        reply.put("message", "query ok");
        reply.put("count", count);
        reply.put("request_id", Long.toHexString(System.nanoTime()));
        reply.put("data", data);
        return reply;
    }

    private static Map<String, Object> error() {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", 310);
        reply.put("message", "请求参数信息有误");
        reply.put("request_id", Long.toHexString(System.nanoTime()));
        return reply;
    }

    /** Great-circle distance in metres (haversine). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
