package app.data.source;

import app.model.ChannelKind;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.i_2;

@Metadata
public interface DataSource {
    Object clearAll(Continuation continuation);

    Object countAll(Continuation continuation);

    Object fetchAll(Continuation continuation);

    Object fetchByKind(ChannelKind channelKind, Continuation continuation);

    Object fetchItem(int id, Continuation continuation);

    Object fetchLatest(Continuation continuation);

    Object fetchRecent(Continuation continuation);

    Object fetchUser(String name, Continuation continuation);

    Object insertRecord(int id, long start, long end, String name, String description, String extra, Continuation continuation);

    i_2 observeByKind(ChannelKind channelKind);

    i_2 observeChanges(ChannelKind channelKind);

    i_2 observeKey(String key, ChannelKind channelKind);

    Object refresh(Continuation continuation);

    Object removeByKey(String key, Continuation continuation);

    Object removeItem(int id, Continuation continuation);

    /**
     * Changes start and end for an existing id, the same long pair insertRecord stores.
     */
    Object updateRange(int id, long start, long end, Continuation continuation);

    @Metadata
    public final class NoOp {
    }
}
