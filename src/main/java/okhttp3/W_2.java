package okhttp3;

@kotlin.Metadata
public interface W_2 {
    /**
     * The nested interface declares no members.
     */
    @kotlin.Metadata
    interface a_2 {
    }
}
