package okhttp3;

@kotlin.Metadata
public interface m_2 {
    K_2 a();
}
