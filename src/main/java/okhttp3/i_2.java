package okhttp3;

import java.io.IOException;

@kotlin.Metadata
public interface i_2 {
    void onFailure(h_2 call, IOException iOException);

    void onResponse(h_2 call, S_2 response);
}
