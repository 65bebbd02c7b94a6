// Stand-in for the app server's socket.io push: a minimal Engine.IO v4 / Socket.IO v5 server over
// WebSocket (the only transport HomeViewModel allows), on its own loopback port. It accepts the
// connection (the token query names the user), pings, acknowledges "userOnlineNotice", and sends
// ["message", {code, data}] events when the API stand-in or a /stub/emit request asks for them.
package com.garrovia.chat.stub.server;

import com.garrovia.chat.stub.server.Store.User;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class SocketIoServer {

    private static final String WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static final int PING_INTERVAL = 25000, PING_TIMEOUT = 20000;

    private final StubServer server;
    private final ServerSocket listener;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-socket-timer");
        t.setDaemon(true);
        return t;
    });

    SocketIoServer(StubServer server, int port) throws IOException {
        this.server = server;
        listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "stub-socket-accept");
        accept.setDaemon(true);
        accept.start();
        // Pings go out every PING_INTERVAL, but nothing waits for the "3" reply. An Engine.IO v4
        // server closes a connection whose pong does not arrive within pingTimeout; this stub
        // keeps the connection until a write or read on the socket fails.
        timer.scheduleAtFixedRate(() -> {
            for (Conn c : conns) c.send("2");
        }, PING_INTERVAL, PING_INTERVAL, TimeUnit.MILLISECONDS);
    }

    int port() { return listener.getLocalPort(); }

    void close() {
        timer.shutdownNow();
        try {
            listener.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) c.close();
    }

    /** Sends {code, data} as a "message" event to every connection of the user; returns how many. */
    int emit(String uid, int code, Object data) {
        String packet = "42" + StubServer.GSON.toJson(new Object[]{"message", Store.map("code", code, "data", data)});
        int n = 0;
        for (Conn c : conns) {
            if (c.connected && uid != null && uid.equals(c.uid)) {
                c.send(packet);
                n++;
            }
        }
        StubServer.log("socket event " + code + " to " + uid + " (" + n + " connection(s))");
        return n;
    }

    void emitLater(String uid, int code, Object data, long delayMillis) {
        timer.schedule(() -> emit(uid, code, data), delayMillis, TimeUnit.MILLISECONDS);
    }

    private void acceptLoop() {
        while (!listener.isClosed()) {
            try {
                Socket s = listener.accept();
                Thread t = new Thread(() -> new Conn(s).run(), "stub-socket-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private final class Conn {
        final Socket socket;
        OutputStream out;
        String uid;
        volatile boolean connected;

        Conn(Socket socket) { this.socket = socket; }

        void run() {
            try {
                InputStream in = socket.getInputStream();
                out = socket.getOutputStream();
                if (!handshake(in)) return;
                conns.add(this);
                // The handshake offers no upgrades and only WebSocket is accepted. A standard
                // Engine.IO server also serves HTTP long-polling and lists "websocket" as an
                // upgrade.
                send("0" + StubServer.GSON.toJson(Store.map("sid", UUID.randomUUID().toString(), "upgrades", new Object[0],
                        "pingInterval", PING_INTERVAL, "pingTimeout", PING_TIMEOUT, "maxPayload", 1_000_000)));
                DataInputStream data = new DataInputStream(in);
                String text;
                while ((text = readFrame(data)) != null) onPacket(text);
            } catch (IOException ignored) {
                // the client went away
            } finally {
                close();
            }
        }

        /** Reads the HTTP upgrade request, takes the token from its query, answers 101. */
        private boolean handshake(InputStream in) throws IOException {
            StringBuilder head = new StringBuilder();
            int c;
            while (head.indexOf("\r\n\r\n") < 0 && (c = in.read()) >= 0) head.append((char) c);
            String[] lines = head.toString().split("\r\n");
            String request = lines[0].isEmpty() ? null : lines[0], key = null;
            for (String line : lines) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Sec-WebSocket-Key")) {
                    key = line.substring(colon + 1).trim();
                }
            }
            if (request == null || key == null) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return false;
            }
            String target = request.split(" ")[1];
            int q = target.indexOf('?');
            if (q >= 0) {
                for (String pair : target.substring(q + 1).split("&")) {
                    if (pair.startsWith("token=")) {
                        User u = server.store.byToken.get(URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8));
                        uid = u == null ? null : u.uid;
                    }
                }
            }
            String accept = Base64.getEncoder().encodeToString(StubServer.digest("SHA-1",
                    (key + WS_GUID).getBytes(StandardCharsets.ISO_8859_1)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            return true;
        }

        private void onPacket(String p) {
            if (p.startsWith("2")) {
                send("3" + p.substring(1)); // a client ping (not used by v4 clients, answered anyway)
            } else if (p.startsWith("40")) {
                connected = true;
                // Any packet starting with "40" is answered as a connect to the default namespace,
                // so a namespace such as "40/x," gets a reply without its namespace. A Socket.IO
                // server echoes the namespace in its CONNECT reply.
                send("40" + StubServer.GSON.toJson(Store.map("sid", UUID.randomUUID().toString())));
            } else if (p.startsWith("41")) {
                connected = false;
            } else if (p.startsWith("42")) {
                // 42[ackId]["event", payload]: every event is acknowledged when it asks for it.
                String rest = p.substring(2);
                int bracket = rest.indexOf('[');
                String ack = bracket > 0 ? rest.substring(0, bracket) : "";
                if (bracket >= 0) onEvent(rest.substring(bracket));
                if (!ack.isEmpty() && ack.chars().allMatch(Character::isDigit)) {
                    send("43" + ack + StubServer.GSON.toJson(new Object[]{Store.map("code", StubServer.OK)}));
                }
            }
        }

        @SuppressWarnings("unchecked")
        private void onEvent(String json) {
            List<Object> ev = StubServer.GSON.fromJson(json, List.class);
            if (ev.size() > 1 && "userOnlineNotice".equals(ev.get(0)) && ev.get(1) instanceof Map && uid != null) {
                synchronized (server.store) {
                    User u = server.store.users.get(uid);
                    Object type = ((Map<String, Object>) ev.get(1)).get("type");
                    if (u != null && type != null) u.onlineNotice = String.valueOf(((Number) type).intValue());
                }
            }
        }

        /** The next text message, or null at close; control frames are handled here. */
        private String readFrame(DataInputStream in) throws IOException {
            StringBuilder text = new StringBuilder();
            while (true) {
                int b0 = in.readUnsignedByte(), b1 = in.readUnsignedByte();
                long len = b1 & 0x7f;
                if (len == 126) len = in.readUnsignedShort();
                else if (len == 127) len = in.readLong();
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) in.readFully(mask);
                byte[] payload = new byte[(int) len];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                int opcode = b0 & 0x0f;
                // On a close frame the stub drops the socket without sending a close frame back.
                // RFC 6455 has the receiving endpoint answer with a close frame of its own.
                if (opcode == 8) return null;
                if (opcode == 9) {
                    frame(0x8A, payload);
                    continue;
                }
                if (opcode == 10) continue;
                text.append(new String(payload, StandardCharsets.UTF_8));
                if ((b0 & 0x80) != 0) return text.toString();
            }
        }

        synchronized void send(String text) { frame(0x81, text.getBytes(StandardCharsets.UTF_8)); }

        private synchronized void frame(int head, byte[] payload) {
            try {
                out.write(head);
                if (payload.length < 126) {
                    out.write(payload.length);
                } else if (payload.length < 65536) {
                    out.write(126);
                    out.write(payload.length >>> 8);
                    out.write(payload.length & 0xff);
                } else {
                    out.write(127);
                    for (int i = 7; i >= 0; i--) out.write((int) ((long) payload.length >>> (8 * i)) & 0xff);
                }
                out.write(payload);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            connected = false;
            conns.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
