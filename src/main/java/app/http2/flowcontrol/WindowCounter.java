/*
 * Tracks, per stream id, how many flow-control bytes have been counted in total and how many have
 * been acknowledged. Both counters only grow, by deltas passed to update, and the unacknowledged
 * amount is their difference. The methods that touch them are synchronized, so threads see a
 * consistent pair.
 */
package app.http2.flowcontrol;

import kotlin.Metadata;

@Metadata
public final class WindowCounter {
    public final int streamId;
    public long total;
    public long acknowledged;

    public WindowCounter(int streamId) {
        this.streamId = streamId;
    }

    /**
     * Kotlin default-argument bridge: mask bit 1 replaces total with 0, bit 2 replaces
     * acknowledged with 0. For example, mask 2 with total 30 becomes update(30, 0).
     */
    public static void update$default(WindowCounter windowCounter, long total, long acknowledged, int mask, Object marker) {
        if ((mask & 1) != 0) {
            total = 0L;
        }

        if ((mask & 2) != 0) {
            acknowledged = 0L;
        }

        windowCounter.update(total, acknowledged);
    }

    /**
     * For example, total 100 and acknowledged 40 give 60.
     */
    public final synchronized long unacknowledgedCount() {
        return this.total - this.acknowledged;
    }

    /**
     * Adds non-negative deltas to both counters and rejects any update that leaves acknowledged
     * above total. With total 100 and acknowledged 40, update(0, 70) makes acknowledged 110 and
     * throws.
     */
    public final synchronized void update(long total, long acknowledged) {
        if (total < 0L) {
            throw new IllegalStateException("Check failed.");
        } else if (acknowledged < 0L) {
            throw new IllegalStateException("Check failed.");
        } else {
            this.total += total;
            this.acknowledged += acknowledged;
            if (this.acknowledged > this.total) {
                throw new IllegalStateException("Check failed.");
            }
        }
    }

    @Override
    public String toString() {
        return "WindowCounter(streamId=" + this.streamId + ", total=" + this.total + ", acknowledged=" + this.acknowledged + ", unacknowledged=" + this.unacknowledgedCount() + ')';
    }
}
