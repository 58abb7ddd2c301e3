/*
 * Receives a call's outcome: an IOException on failure, else an S_2 response.
 */
package okhttp3;

import java.io.IOException;

@kotlin.Metadata
public interface Callback {
    void onFailure(Call call, IOException iOException);

    void onResponse(Call call, S_2 response);
}
