/*
 * Stand-in for the live video page's servers (Video_DouYu_Activity), which can't be had here:
 * - the live-info host www.liveapi.example: apiv3_2.php?action=get_live_info[&data={"room":..}]
 *   answers {err 0, action, data {room, server, port}}, with the chat server of the room asked for
 *   (room "1" when the call names none, as the app's does) on the stand-in's own address
 *   (standin.address) and that room's port. StandInServer hands it the host's requests.
 * - the chat server, one listening port per room, speaking ChatSocket's protocol: a client writes
 *   JSON objects {userId, userName, message, createTime, onlineNumber} in GBK with nothing between
 *   them; the server sets createTime (seconds) and onlineNumber (the room's clients) and passes each
 *   message on to every client of the room, the sender included.
 * They run once start() is called: the start does so with -Dstart.live=true, tests themselves.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class LiveServices {

    private static final String HOST = "www.liveapi.example";
    private static LiveServices instance = null;

    private final InetAddress address;
    private final Map<String, Room> rooms = new HashMap<>();

    private LiveServices(InetAddress address) {
        this.address = address;
    }

    /** Starts the stand-in server too, if it isn't running yet. */
    public static synchronized void start() throws Exception {
        StandInServer.start();
        if (instance == null) {
            instance = new LiveServices(InetAddress.getByName(System.getProperty("standin.address", "127.0.0.1")));
        }
    }

    /** Answers a request to the live-info host while the live services run; false for any other. */
    static boolean serve(HttpExchange exchange, Map<String, String> params) throws IOException, JSONException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (instance == null || host == null || !host.split(":")[0].equals(HOST)) {
            return false;
        }
        String action = params.get("action");
        JSONObject reply = new JSONObject().put("err", 1).put("action", action);
        if ("get_live_info".equals(action)) {
            String data = params.get("data");
            String room = data == null || data.isEmpty() ? "1" : new JSONObject(data).optString("room", "1");
            reply.put("err", 0).put("data", new JSONObject().put("room", room)
                    .put("server", instance.address.getHostAddress()).put("port", String.valueOf(instance.room(room).port())));
        }
        StandInServer.send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
        return true;
    }

    private synchronized Room room(String name) throws IOException {
        Room room = rooms.get(name);
        if (room == null) {
            room = new Room(new ServerSocket(0, 50, address));
            rooms.put(name, room);
        }
        return room;
    }

    /** One room's chat server: its listening socket and the output of each client connected. */
    private static final class Room {
        private final ServerSocket server;
        private final List<OutputStream> clients = new CopyOnWriteArrayList<>();

        Room(ServerSocket server) {
            this.server = server;
            daemon(this::accept);
        }

        int port() {
            return server.getLocalPort();
        }

        private static void daemon(Runnable run) {
            Thread thread = new Thread(run, "live chat");
            thread.setDaemon(true);
            thread.start();
        }

        private void accept() {
            while (true) {
                try {
                    Socket client = server.accept();
                    daemon(() -> read(client));
                } catch (IOException e) {
                    return;
                }
            }
        }

        /** Cuts the client's bytes into whole JSON objects by their braces, strings aside. */
        private void read(Socket client) {
            try (Socket socket = client; Reader in = new InputStreamReader(socket.getInputStream(), "GBK")) {
                OutputStream out = socket.getOutputStream();
                clients.add(out);
                try {
                    StringBuilder message = new StringBuilder();
                    int depth = 0;
                    boolean quoted = false;
                    boolean escaped = false;
                    for (int c = in.read(); c >= 0; c = in.read()) {
                        if (depth == 0 && c != '{') {
                            continue;
                        }
                        message.append((char) c);
                        if (escaped) {
                            escaped = false;
                        } else if (quoted) {
                            escaped = c == '\\';
                            quoted = c != '"';
                        } else if (c == '"') {
                            quoted = true;
                        } else if (c == '{') {
                            depth++;
                        } else if (c == '}' && --depth == 0) {
                            pass(message.toString());
                            message.setLength(0);
                        }
                    }
                } finally {
                    clients.remove(out);
                }
            } catch (IOException e) {
                // the client went away
            }
        }

        private synchronized void pass(String text) {
            byte[] bytes;
            try {
                JSONObject message = new JSONObject(text);
                message.put("createTime", String.valueOf(System.currentTimeMillis() / 1000));
                message.put("onlineNumber", String.valueOf(clients.size()));
                bytes = message.toString().getBytes("GBK");
            } catch (JSONException | IOException e) {
                return;
            }
            for (OutputStream out : clients) {
                try {
                    out.write(bytes);
                    out.flush();
                } catch (IOException e) {
                    clients.remove(out);
                }
            }
        }
    }
}
