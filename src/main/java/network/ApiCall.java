/*
 * Fetches a URL and turns its JSON envelope into a ResultData. execute makes the request on the
 * calling thread, and enqueue runs execute on a shared pool and reports back on the main thread. A
 * non-200 status, a nonzero errorCode, and any parse or runtime error all end as an IOException,
 * which enqueue turns into onError.
 */
package network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** One GET request to the content server, answered in JSON as {errorCode, errorMsg, data}. */
public final class ApiCall<T> {
    public interface Parser<T> {
        T parse(Object data) throws JSONException;
    }

    /**
     * Daemon threads, so call threads don't keep the process alive; one pool serves every ApiCall.
     */
    private static final Executor POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "api-call");
        t.setDaemon(true);
        return t;
    });
    public final String url;
    private final Parser<T> parser;

    public ApiCall(String url, Parser<T> parser) {
        this.url = url;
        this.parser = parser;
    }

    /** Runs on the calling thread; an HTTP, server or parse error is an IOException. */
    public ResultData<T> execute() throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(10000);
        c.setReadTimeout(10000);
        try {
            if (c.getResponseCode() != 200) throw new IOException("HTTP " + c.getResponseCode() + " " + url);
            // The start-of-input delimiter makes the whole body a single token; an empty body
            // makes next() throw a runtime exception, which the catch below wraps.
            JSONObject o = new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
            ResultData<T> result = new ResultData<>();
            // optInt yields 0 when errorCode is absent, so a reply without it counts as success.
            result.errorCode = o.optInt("errorCode");
            result.errorMsg = o.optString("errorMsg");
            if (result.errorCode != 0) throw new IOException(result.errorMsg);
            result.data = parser.parse(o.opt("data"));
            return result;
        } catch (JSONException | RuntimeException e) {
            throw new IOException(e);
        } finally {
            c.disconnect();
        }
    }

    /** Runs in the background; the callback gets onSuccess with the ResultData, or onError, on the main thread. */
    public void enqueue(RequestManager.Callback callback) {
        POOL.execute(() -> {
            ResultData<T> result = null;
            try {
                result = execute();
            } catch (IOException e) {
                Log.w("ApiCall", e);
            }
            // A final copy is needed because the lambda posted to the main thread can capture only
            // effectively final locals.
            ResultData<T> answer = result;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (answer != null) callback.onSuccess(this, answer);
                else callback.onError();
            });
        });
    }
}
