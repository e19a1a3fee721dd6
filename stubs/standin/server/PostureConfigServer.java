package standin.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stands in for the pose config servers (GetPostureUrlUseCase, GetPostureGroupUseCase): the
 * activity server's GET /XiaoBai/postureConfig, which answers {"data":{"url":...}} with the url of
 * the current config file, and the host that serves that file and the pose images it names. It
 * serves the files of the folder it is given, each under /posture/ and its name, read when asked
 * for; with no current config the endpoint answers 404.
 */
public class PostureConfigServer extends LocalServer {

    public static final String HOST = "activity.example";

    private final File folder;
    private volatile String current;

    public PostureConfigServer(File folder) throws IOException {
        this.folder = folder;
        route("/XiaoBai/postureConfig", (method, path, params) -> {
            String name = current;
            if (name == null) {
                return new Reply(404, "text/plain", new byte[0]);
            }
            try {
                return Reply.json(new JSONObject().put("data", new JSONObject().put("url", url(name))).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        pointAt(HOST);
    }

    /** The url of a file of the folder; the server answers it from then on. */
    public String url(String name) {
        String path = "/posture/" + name;
        route(path, (method, p, params) -> {
            File file = new File(folder, name);
            try {
                return file.isFile()
                        ? new Reply(200, name.endsWith(".png") ? "image/png" : "application/json", Files.readAllBytes(file.toPath()))
                        : new Reply(404, "text/plain", new byte[0]);
            } catch (IOException e) {
                return new Reply(500, "text/plain", new byte[0]);
            }
        });
        return baseUrl() + path;
    }

    /** Makes a config file of the folder the one the endpoint names. */
    public void setCurrent(String name) {
        url(name);
        current = name;
    }
}
