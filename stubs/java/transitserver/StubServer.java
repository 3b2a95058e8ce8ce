package transitserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the transit server that the app's ApiSpecification describes, for running and
 * testing the app on this machine. It serves on 127.0.0.1 under /igniter/ and computes every answer
 * from a data file (stubs/transit-data.json), read again for every request, and the request. Trip
 * times in the data file are minutes relative to the moment the server starts.
 * <p>
 * Start: StubServer PORT [DATA_FILE]; the app then takes -Dsinktec.url=http://127.0.0.1:PORT/igniter/
 */
public class StubServer {
    private static final String BASE = "/igniter/";
    private static final int PAGE_SIZE = 20;

    private final Path dataFile;
    private JsonObject data;
    private final long startSeconds = System.currentTimeMillis() / 1000L;
    private HttpServer server;

    public StubServer(Path dataFile) {
        this.dataFile = dataFile;
    }

    public static void main(String[] args) throws IOException {
        Path dataFile = Path.of(args.length > 1 ? args[1] : "stubs/transit-data.json");
        int port = new StubServer(dataFile).start(Integer.parseInt(args[0]));
        System.out.println("Transit stand-in at http://127.0.0.1:" + port + BASE);
    }

    /** Starts serving; port 0 takes a free one. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(BASE, this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        String[] path = exchange.getRequestURI().getPath().substring(BASE.length()).split("/");
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        JsonElement answer;
        try {
            answer = route(path, query);
        } catch (RuntimeException e) {
            answer = null;
        }
        byte[] body = (answer == null ? "{\"error\":\"not found\"}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement route(String[] path, Map<String, String> query) {
        switch (path[0]) {
            case "info":
                return data.get("update");
            case "rutaDetalle":
                return findRoute(Integer.parseInt(query.get("grupo")), query.get("ruta"));
            case "vehiculos":
                if (path.length == 3 && path[1].equals("qr")) {
                    for (JsonElement v : vehicles()) {
                        if (v.getAsJsonObject().get("qr").getAsString().equals(path[2])) return vehicleAnswer(v.getAsJsonObject(), 0);
                    }
                    return null;
                }
                if (path.length == 3 && path[1].equals("location")) return location(findVehicle(path[2]));
                JsonObject vehicle = findVehicle(path[1]);
                return vehicle == null ? null : vehicleAnswer(vehicle, 0);
            case "retrasos":
                if (path.length == 1) {
                    return tripsOfRoute(Integer.parseInt(query.get("grupo")), query.get("ruta"), Integer.parseInt(query.getOrDefault("page", "0")));
                }
                switch (path[1]) {
                    case "detail":
                        return tripAnswer(findVehicle(query.get("placa")), 0);
                    case "previous":
                        return tripAnswer(findVehicle(query.get("placa")), 1);
                    case "vecinos":
                        int offset = query.get("offset") == null ? 0 : Integer.parseInt(query.get("offset"));
                        return neighbours(findVehicle(query.get("deviceID")), offset);
                    default:
                        return findTrip(Integer.parseInt(path[1]));
                }
            default:
                return null;
        }
    }

    private JsonArray vehicles() {
        return data.getAsJsonArray("vehicles");
    }

    private JsonObject findVehicle(String deviceId) {
        for (JsonElement v : vehicles()) {
            if (v.getAsJsonObject().get("deviceID").getAsString().equals(deviceId)) return v.getAsJsonObject();
        }
        return null;
    }

    private JsonObject findRoute(int group, String route) {
        for (JsonElement r : data.getAsJsonArray("routes")) {
            JsonObject candidate = r.getAsJsonObject();
            if (candidate.get("gid").getAsInt() == group && candidate.get("ruta").getAsString().equals(route)) return candidate;
        }
        return null;
    }

    private long departure(JsonObject trip) {
        return startSeconds + trip.get("departureMinutes").getAsLong() * 60L;
    }

    /** The vehicle's trips, newest departure first: index 0 is its latest round, 1 the one before. */
    private List<JsonObject> tripsOf(JsonObject vehicle) {
        List<JsonObject> trips = new ArrayList<>();
        for (JsonElement t : vehicle.getAsJsonArray("trips")) trips.add(t.getAsJsonObject());
        trips.sort(Comparator.comparingLong(this::departure).reversed());
        return trips;
    }

    private JsonObject vehicleAnswer(JsonObject vehicle, int round) {
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"deviceID", "deviceID_alias", "groupID", "ruta", "letracodigo"}) {
            answer.add(key, vehicle.get(key));
        }
        List<JsonObject> trips = tripsOf(vehicle);
        if (round < trips.size()) {
            answer.addProperty("salida", departure(trips.get(round)));
            answer.addProperty("retrasoID", trips.get(round).get("id").getAsString());
        }
        return answer;
    }

    private JsonObject tripAnswer(JsonObject vehicle, int round) {
        if (vehicle == null) return null;
        List<JsonObject> trips = tripsOf(vehicle);
        if (round >= trips.size()) return null;
        JsonObject trip = trips.get(round);
        long salida = departure(trip);
        JsonObject answer = new JsonObject();
        answer.add("id", trip.get("id"));
        answer.add("placa", vehicle.get("deviceID"));
        answer.addProperty("groupID", vehicle.get("groupID").getAsString());
        answer.addProperty("salida", salida);
        answer.addProperty("creation", salida - 300);
        answer.add("nvuelta", trip.get("nvuelta"));
        answer.add("empresa", data.get("empresa"));
        answer.add("ruta", vehicle.get("ruta"));
        answer.add("frecuencia", trip.get("frecuencia"));
        answer.add("deviceID_alias_r", vehicle.get("deviceID_alias"));
        answer.add("cadena_retra_texto", data.get("cadena_retra_texto"));
        answer.add("letracodigo", vehicle.get("letracodigo"));
        answer.add("ultimo_ctrl_marcado", trip.get("ultimo_ctrl_marcado"));
        answer.add("r_fields", trip.get("r_fields"));
        return answer;
    }

    private JsonObject findTrip(int id) {
        for (JsonElement v : vehicles()) {
            List<JsonObject> trips = tripsOf(v.getAsJsonObject());
            for (int round = 0; round < trips.size(); round++) {
                if (trips.get(round).get("id").getAsInt() == id) return tripAnswer(v.getAsJsonObject(), round);
            }
        }
        return null;
    }

    /** Every trip of the group and route, newest departure first, PAGE_SIZE a page. */
    private JsonArray tripsOfRoute(int group, String route, int page) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement v : vehicles()) {
            JsonObject vehicle = v.getAsJsonObject();
            if (vehicle.get("groupID").getAsInt() != group || !vehicle.get("ruta").getAsString().equals(route)) continue;
            for (int round = 0; round < vehicle.getAsJsonArray("trips").size(); round++) all.add(tripAnswer(vehicle, round));
        }
        all.sort(Comparator.comparingLong((JsonObject t) -> t.get("salida").getAsLong()).reversed());
        JsonArray answer = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(all.size(), (page + 1) * PAGE_SIZE); i++) answer.add(all.get(i));
        return answer;
    }

    /** The vehicles of that vehicle's group and route, each with its trip of that round, by departure. */
    private JsonArray neighbours(JsonObject vehicle, int round) {
        if (vehicle == null) return null;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement v : vehicles()) {
            JsonObject other = v.getAsJsonObject();
            if (other.get("groupID").equals(vehicle.get("groupID")) && other.get("ruta").equals(vehicle.get("ruta"))
                    && round < other.getAsJsonArray("trips").size()) {
                found.add(vehicleAnswer(other, round));
            }
        }
        found.sort(Comparator.comparingLong(v -> v.get("salida").getAsLong()));
        JsonArray answer = new JsonArray();
        found.forEach(answer::add);
        return answer;
    }

    private JsonObject location(JsonObject vehicle) {
        if (vehicle == null) return null;
        JsonArray previous = vehicle.getAsJsonArray("previousPosition");
        JsonArray last = vehicle.getAsJsonArray("lastPosition");
        JsonObject answer = new JsonObject();
        answer.add("2lastValidLatitude", previous.get(0));
        answer.add("2lastValidLongitude", previous.get(1));
        answer.add("lastValidLatitude", last.get(0));
        answer.add("lastValidLongitude", last.get(1));
        answer.addProperty("lastGPSTimestamp", System.currentTimeMillis() / 1000L - vehicle.get("gpsAgeSeconds").getAsLong());
        return answer;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
