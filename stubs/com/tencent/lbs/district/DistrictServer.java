// Stand-in for the Tencent location web service's district API (apis.map.qq.com/ws/district/v1/getchildren), which
// can't be reached here: a local HTTP server (JDK com.sun.net.httpserver) on 127.0.0.1 that answers getchildren for
// a district id from a small data set of real district ids, names and centres. The outlines are coarse: a box of
// 0.6 degrees around each centre, as [lng, lat, lng, lat, ...]. The key is not checked. The app's DistrictApiClient
// is pointed at it with the system property district.api.url (see url()).
package com.tencent.lbs.district;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DistrictServer {
    public static final String PROPERTY = "district.api.url";
    public static final String PATH = "/ws/district/v1/getchildren";

    /** parent id (empty for a province), id, name, full name, centre latitude, centre longitude. */
    public static final String DATA = """
            ,410000,河南,河南省,34.76,113.75
            ,610000,陕西,陕西省,34.27,108.95
            ,510000,四川,四川省,30.65,104.08
            ,420000,湖北,湖北省,30.55,114.34
            ,320000,江苏,江苏省,32.06,118.76
            ,130000,河北,河北省,38.04,114.52
            ,370000,山东,山东省,36.67,117.02
            ,440000,广东,广东省,23.13,113.27
            ,450000,广西,广西壮族自治区,22.82,108.32
            ,210000,辽宁,辽宁省,41.84,123.43
            ,620000,甘肃,甘肃省,36.06,103.83
            ,330000,浙江,浙江省,30.27,120.15
            ,340000,安徽,安徽省,31.86,117.28
            ,430000,湖南,湖南省,28.11,112.98
            ,140000,山西,山西省,37.87,112.56
            ,360000,江西,江西省,28.68,115.89
            410000,410100,郑州,郑州市,34.75,113.62
            410000,410300,洛阳,洛阳市,34.62,112.45
            410000,411000,许昌,许昌市,34.04,113.85
            410000,411300,南阳,南阳市,33.00,112.53
            610000,610100,西安,西安市,34.34,108.94
            610000,610700,汉中,汉中市,33.07,107.02
            510000,510100,成都,成都市,30.57,104.07
            510000,511300,南充,南充市,30.84,106.11
            420000,420100,武汉,武汉市,30.59,114.31
            420000,420600,襄阳,襄阳市,32.01,112.12
            420000,421000,荆州,荆州市,30.33,112.24
            320000,320100,南京,南京市,32.06,118.80
            320000,320300,徐州,徐州市,34.26,117.28
            130000,130400,邯郸,邯郸市,36.63,114.54
            130000,130600,保定,保定市,38.87,115.46
            370000,370100,济南,济南市,36.65,117.12
            370000,370800,济宁,济宁市,35.41,116.59
            440000,440100,广州,广州市,23.13,113.26
            450000,450400,梧州,梧州市,23.48,111.28
            210000,210100,沈阳,沈阳市,41.81,123.43
            210000,211000,辽阳,辽阳市,41.27,123.24
            620000,620500,天水,天水市,34.58,105.72
            620000,620600,武威,武威市,37.93,102.64
            330000,330100,杭州,杭州市,30.27,120.16
            340000,340100,合肥,合肥市,31.82,117.23
            340000,341600,亳州,亳州市,33.84,115.78
            430000,430100,长沙,长沙市,28.23,112.94
            140000,140100,太原,太原市,37.87,112.55
            360000,360100,南昌,南昌市,28.68,115.86
            """;

    private final List<String[]> rows = new ArrayList<>();
    private final HttpServer server;

    /** Starts serving the built-in data set on a free port of 127.0.0.1. */
    public static DistrictServer start() throws IOException {
        return new DistrictServer(DATA);
    }

    /** Starts serving the given data set (lines in the form of DATA) on a free port of 127.0.0.1. */
    public DistrictServer(String data) throws IOException {
        for (String line : data.split("\n")) {
            if (!line.isBlank()) rows.add(line.trim().split(",", -1));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    /** The getchildren address of this server, the value for the district.api.url property. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String id = query.getOrDefault("id", "");
        String polygon = query.getOrDefault("get_polygon", "0");
        Map<String, Object> answer = new LinkedHashMap<>();
        if (!id.isEmpty() && rows.stream().noneMatch(r -> r[1].equals(id))) {
            answer.put("status", 310);
            answer.put("message", "请求参数信息有误");
            answer.put("request_id", UUID.randomUUID().toString());
        } else {
            List<Map<String, Object>> children = new ArrayList<>();
            for (String[] r : rows) {
                if (r[0].equals(id)) children.add(district(r, !polygon.equals("0")));
            }
            answer.put("status", 0);
            answer.put("message", "query ok");
            answer.put("request_id", UUID.randomUUID().toString());
            answer.put("data_version", "stand-in");
            answer.put("result", List.of(children));
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, Object> district(String[] r, boolean withPolygon) {
        double lat = Double.parseDouble(r[4]);
        double lng = Double.parseDouble(r[5]);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", r[1]);
        d.put("name", r[2]);
        d.put("fullname", r[3]);
        d.put("location", Map.of("lat", lat, "lng", lng));
        if (withPolygon) {
            double h = 0.3;
            d.put("polygon", List.of(List.of(r2(lng - h), r2(lat - h), r2(lng + h), r2(lat - h), r2(lng + h), r2(lat + h), r2(lng - h), r2(lat + h))));
        }
        return d;
    }

    private static double r2(double x) {
        return Math.round(x * 100) / 100.0;
    }
}
