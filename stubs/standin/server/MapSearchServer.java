package standin.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the map search server (the "route" path that com.norbelix.mobile.lbs.search.Search
 * asks), answering from a POI file it is given: a JSON array of {"name", "x" (longitude), "y"
 * (latitude), "address"}. sid 1000 is the keyword search (names containing the keyword, nearest
 * to e_mp first when it is sent); sid 1002 is the nearby search (places within range metres of
 * e_cenX/e_cenY, nearest first, narrowed by the keyword when one is sent). batch (1-based) and
 * number page the list. Mount it with route("/route", ...) on a LocalServer pointed at the
 * search host.
 */
public class MapSearchServer implements LocalServer.Handler {

    private static final double EARTH_RADIUS_M = 6371000;

    private final List<JSONObject> pois = new ArrayList<>();

    public MapSearchServer(File poiFile) throws IOException, JSONException {
        JSONArray array = new JSONArray(new String(Files.readAllBytes(poiFile.toPath()), StandardCharsets.UTF_8));
        for (int i = 0; i < array.length(); i++) {
            pois.add(array.getJSONObject(i));
        }
    }

    @Override
    public LocalServer.Reply handle(String method, String path, Map<String, String> params) {
        String sid = params.get("sid");
        String keyword = params.containsKey("keyword") ? params.get("keyword").trim().toLowerCase() : "";
        double[] centre;
        double range = Double.MAX_VALUE;
        if ("1002".equals(sid)) {
            centre = new double[]{decodeNumber(params.get("e_cenX")), decodeNumber(params.get("e_cenY"))};
            if (params.containsKey("range")) {
                range = Double.parseDouble(params.get("range"));
            }
        } else if ("1000".equals(sid)) {
            centre = decodePoint(params.get("e_mp"));
        } else {
            return new LocalServer.Reply(400, "text/plain", ("sid " + sid + " is not served").getBytes(StandardCharsets.UTF_8));
        }
        try {
            final List<JSONObject> found = new ArrayList<>();
            for (JSONObject poi : pois) {
                if (!poi.optString("name").toLowerCase().contains(keyword)) {
                    continue;
                }
                JSONObject hit = new JSONObject(poi.toString());
                if (centre != null) {
                    double distance = distance(centre[0], centre[1], poi.getDouble("x"), poi.getDouble("y"));
                    if (distance > range) {
                        continue;
                    }
                    hit.put("distance", Math.round(distance));
                }
                found.add(hit);
            }
            if (centre != null) {
                Collections.sort(found, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        return Double.compare(a.optDouble("distance"), b.optDouble("distance"));
                    }
                });
            }
            int number = Integer.parseInt(params.containsKey("number") ? params.get("number") : "30");
            int batch = Integer.parseInt(params.containsKey("batch") ? params.get("batch") : "1");
            int from = Math.min(found.size(), (batch - 1) * number);
            int to = Math.min(found.size(), from + number);
            JSONObject reply = new JSONObject();
            reply.put("totalcount", found.size());
            reply.put("pagesize", to - from);
            reply.put("poi", new JSONArray(found.subList(from, to)));
            return LocalServer.Reply.json(reply.toString());
        } catch (JSONException | NumberFormatException e) {
            return new LocalServer.Reply(400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static double decodeNumber(String base64) {
        return Double.parseDouble(new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8));
    }

    /** "lon,lat" in Base64, or null when not sent. */
    private static double[] decodePoint(String base64) {
        if (base64 == null) {
            return null;
        }
        String[] parts = new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8).split(",");
        return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }

    /** Great-circle distance in metres between two lon/lat points. */
    private static double distance(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(a));
    }
}
