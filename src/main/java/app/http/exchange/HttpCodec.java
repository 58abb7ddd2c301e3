/*
 * Declares the codec for one HTTP exchange: writing request headers, creating a request body for a
 * given content length, then flushing and finishing the request. On the response side it reads
 * headers, the content length, the body and the trailers. It also exposes a callback and a cancel
 * operation. Only the signatures are fixed here; each implementation supplies the wire format and
 * the order of steps.
 */
package app.http.exchange;

import java.io.IOException;
import java.net.ProtocolException;

import kotlin.Metadata;

import okhttp3.L_2;
import okhttp3.S_2;
import okhttp3.U_2;
import okhttp3.z_2;
import okhttp3.internal.connection.l_2;

import okio.B0_2;
import okio.D0_2;

@Metadata
public interface HttpCodec {
    void finishRequest();

    CodecCallback getCallback();

    z_2 getTrailers();

    void flushRequestBody();

    B0_2 createRequestBody(L_2 request, long contentLength) throws ProtocolException;

    long contentLength(S_2 response);

    D0_2 openResponseBody(S_2 response);

    void writeRequestHeaders(L_2 request) throws IOException;

    void cancel();

    /**
     * expectContinue tells the codec whether the caller is waiting on an interim response before
     * it sends the body.
     */
    S_2.a_2 readResponseHeaders(boolean expectContinue) throws IOException;

    /**
     * Lets the codec report a failed call with its IOException, or a finished exchange, and supply
     * the response body.
     */
    @Metadata
    public interface CodecCallback {
        void onFailure(l_2 call, IOException exception);

        void onFinish();

        U_2 getResponseBody();

        void cancel();
    }

    @Metadata
    public final class DefaultCodecHolder {
        /**
         * Created eagerly when the class loads and holds no state, so every caller shares this one
         * object.
         */
        public static final DefaultCodecHolder instance = new DefaultCodecHolder();
    }
}
