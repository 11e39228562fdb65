// Stand-in for com.danikula.videocache.HttpProxyCacheServer (AndroidVideoCache), which no registry
// here serves. A small HTTP server on the loopback address: the player is given
// http://127.0.0.1:<port>/<encoded url>; the server fetches the remote file once, writing it to
// <cache>/<md5>.download while it streams it to the player and telling the listeners of that url
// how much is cached, then renames it to <md5>, which it serves from then on, also offline.
package com.danikula.videocache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpProxyCacheServer {

    private static final String TAG = "HttpProxyCacheServer";
    private static final Pattern RANGE = Pattern.compile("[Rr]ange:\\s*bytes=(\\d+)-");

    /**
     * Nothing here trims this folder, so it grows with each video cached; the library's default
     * configuration keeps its cache within 512 MB by deleting the least recently used files.
     */
    private final File cacheDir;
    private final ServerSocket serverSocket;
    private final Map<String, List<CacheListener>> listeners = new ConcurrentHashMap<>();
    private final Set<String> downloading = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HttpProxyCacheServer(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        cacheDir = new File(base, "video-cache");
        cacheDir.mkdirs();
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("The video cache proxy can't listen on the loopback address", e);
        }
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptConnections();
            }
        }, TAG);
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /**
     * This always returns the loopback proxy address, even once the url's file is fully cached.
     * AndroidVideoCache's getProxyUrl instead returns a file URI for a cached file, and returns
     * the original url when its proxy doesn't answer a ping.
     */
    public String getProxyUrl(String url) {
        try {
            return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isCached(String url) {
        return cacheFile(url).exists();
    }

    public void registerCacheListener(CacheListener listener, String url) {
        List<CacheListener> forUrl = listeners.get(url);
        if (forUrl == null) {
            forUrl = new CopyOnWriteArrayList<>();
            listeners.put(url, forUrl);
        }
        forUrl.add(listener);
    }

    public void unregisterCacheListener(CacheListener listener, String url) {
        List<CacheListener> forUrl = listeners.get(url);
        if (forUrl != null) {
            forUrl.remove(listener);
        }
    }

    public void unregisterCacheListener(CacheListener listener) {
        for (List<CacheListener> forUrl : listeners.values()) {
            forUrl.remove(listener);
        }
    }

    public void shutdown() {
        listeners.clear();
        try {
            serverSocket.close();
        } catch (IOException e) {
            Log.w(TAG, "shutdown", e);
        }
    }

    private void acceptConnections() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                }, TAG + " client").start();
            } catch (IOException e) {
                // Closed by shutdown().
            }
        }
    }

    private void serve(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            String request = readHeaders(in);
            String[] requestLine = request.split("\r\n", 2)[0].split(" ");
            String url = URLDecoder.decode(requestLine[1].substring(1), "UTF-8");
            Matcher range = RANGE.matcher(request);
            long offset = range.find() ? Long.parseLong(range.group(1)) : 0;
            OutputStream out = socket.getOutputStream();
            File cached = cacheFile(url);
            if (cached.exists()) {
                serveFile(cached, offset, out);
            } else {
                fetch(url, offset, out);
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Serving a proxied request failed", e);
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String readHeaders(InputStream in) throws IOException {
        StringBuilder headers = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            headers.append((char) c);
            if (headers.length() >= 4 && headers.lastIndexOf("\r\n\r\n") == headers.length() - 4) {
                break;
            }
        }
        return headers.toString();
    }

    private static void writeHead(OutputStream out, long offset, long length, String type) throws IOException {
        StringBuilder head = new StringBuilder(offset > 0 ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
        head.append("Accept-Ranges: bytes\r\nConnection: close\r\nContent-Type: ").append(type).append("\r\n");
        if (length >= 0) {
            head.append("Content-Length: ").append(length - offset).append("\r\n");
            if (offset > 0) {
                head.append("Content-Range: bytes ").append(offset).append('-').append(length - 1)
                        .append('/').append(length).append("\r\n");
            }
        }
        out.write(head.append("\r\n").toString().getBytes("US-ASCII"));
    }

    private static void serveFile(File file, long offset, OutputStream out) throws IOException {
        writeHead(out, offset, file.length(), "video/mp4");
        RandomAccessFile source = new RandomAccessFile(file, "r");
        try {
            source.seek(offset);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = source.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            source.close();
        }
    }

    /**
     * Streams the remote file to the player. A request from the start is also written to the
     * cache, unless another one is filling it already; a request from an offset passes through.
     */
    private void fetch(String url, long offset, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (offset > 0) {
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        long length = connection.getContentLength();
        if (length >= 0 && connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
            length += offset;
        } else {
            offset = 0;
        }
        String type = connection.getContentType() != null ? connection.getContentType() : "video/mp4";
        InputStream source = connection.getInputStream();
        boolean caching;
        synchronized (downloading) {
            caching = offset == 0 && downloading.add(url);
        }
        File partial = new File(cacheDir, cacheFile(url).getName() + ".download");
        OutputStream cache = caching ? new FileOutputStream(partial) : null;
        long done = 0;
        int lastPercent = -1;
        boolean complete = false;
        try {
            writeHead(out, offset, length, type);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = source.read(buffer)) != -1) {
                if (cache != null) {
                    cache.write(buffer, 0, read);
                    done += read;
                    int percent = length > 0 ? (int) (done * 100 / length) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        notifyListeners(partial, url, percent);
                    }
                }
                try {
                    if (out != null) {
                        out.write(buffer, 0, read);
                    }
                } catch (IOException playerGone) {
                    // The player may stop reading (seek, pause, leave); the cache still fills.
                    out = null;
                    if (cache == null) {
                        return;
                    }
                }
            }
            complete = true;
        } finally {
            source.close();
            connection.disconnect();
            if (cache != null) {
                cache.close();
                if (complete && partial.renameTo(cacheFile(url))) {
                    notifyListeners(cacheFile(url), url, 100);
                } else {
                    partial.delete();
                }
                synchronized (downloading) {
                    downloading.remove(url);
                }
            }
        }
    }

    private void notifyListeners(final File file, final String url, final int percent) {
        final List<CacheListener> forUrl = listeners.get(url);
        if (forUrl == null || forUrl.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CacheListener listener : forUrl) {
                    listener.onCacheAvailable(file, url, percent);
                }
            }
        });
    }

    /**
     * The name is the MD5 of the url as 32 hex characters, with no suffix. The library's default
     * name generator adds the url's file extension when the url has one, so the two name the same
     * video differently.
     */
    private File cacheFile(String url) {
        try {
            StringBuilder name = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))) {
                name.append(String.format("%02x", b));
            }
            return new File(cacheDir, name.toString());
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
