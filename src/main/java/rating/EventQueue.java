/*
 * A fixed-order ring buffer of values, each stamped with a long, kept in two parallel arrays that
 * grow by doubling; every public method holds the instance lock. push appends at the tail and
 * clears everything first if the new stamp does not exceed the last one, so the stored stamps
 * always strictly increase from head to tail. poll and pollUntil take values from the head through
 * the unsynchronized dequeue. The fields are typed Object because the other constructors and flush
 * reuse them for other shapes: an ArrayList and a P3, or a Uq with a byte array.
 */
package rating;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.P3;
import com.google.android.gms.internal.ads.Uq;
import com.google.android.gms.internal.ads.za;
import com.google.android.gms.internal.ads.zzfqc;

import java.util.ArrayList;
import java.util.Arrays;

public final class EventQueue {

    public static EventQueue shared;
    /**
     * Holds a long[] parallel to buffer in the queue shape; the other constructors store an
     * ArrayList or a byte[] here instead.
     */
    public Object timestamps;
    public Object buffer;
    /**
     * Index of the oldest entry; together with size it locates the tail as (head + size) mod
     * capacity.
     */
    public int head;
    public int size;

    public EventQueue() {
        this.timestamps = new long[10];
        this.buffer = new Object[10];
    }

    public EventQueue(int i, ArrayList arr, int size, P3 p) {
        this.head = i;
        this.timestamps = arr;
        this.size = size;
        this.buffer = p;
    }

    public EventQueue(Uq buffer, byte[] timestamp) {
        this.buffer = buffer;
        this.timestamps = timestamp;
    }

    public final synchronized int size() {
        return this.size;
    }

    public final synchronized Object poll() {
        return this.size == 0 ? null : this.dequeue();
    }

    /**
     * Removes every entry whose stamp is at or before the given time and returns the last one
     * removed, or null if none qualified. The difference test keeps the order right across long
     * wraparound: a stamp of Long.MAX_VALUE compared with Long.MIN_VALUE counts as earlier.
     */
    public final synchronized Object pollUntil(long timestamp) {
        Object value = null;
        while (this.size > 0 && timestamp - ((long[]) this.timestamps)[this.head] >= 0L) {
            value = this.dequeue();
        }

        return value;
    }

    /**
     * Only meaningful for an instance built with a Uq and a byte array. It passes the bytes, head
     * and size to payload.a, and only when payload.b is set. A RemoteException is logged and not
     * rethrown.
     */
    public final synchronized void flush() {
        try {
            // Keeps the RemoteException handler valid for the compiler.
            if (false) {
                throw (RemoteException) null;
            }
            Uq payload = (Uq) this.buffer;
            if (payload.b) {
                zzfqc logger = payload.a;
                logger.o0((byte[]) this.timestamps);
                logger.E(this.head);
                logger.r(this.size);
                logger.q0();
                logger.e();
                return;
            }
            return;
        } catch (RemoteException e) {
            Log.d("GASS", "Clearcut log failed", e);
            return;
        }
    }

    /**
     * If the new stamp is not later than the newest stored one, the whole queue is dropped so that
     * stamps stay strictly increasing. For example, stamps 5 and 8 followed by a push at 8 leave
     * only the new entry.
     */
    public final synchronized void push(long timestamp, Object value) {
        int count = this.size;
        if (count > 0) {
            int last = (this.head + count - 1) % ((Object[]) this.buffer).length;
            if (timestamp <= ((long[]) this.timestamps)[last]) {
                this.clear();
            }
        }

        int capacity = ((Object[]) this.buffer).length;
        // Growth unrolls the ring into a new array of twice the size. With capacity 10, head 7 and
        // size 10, slots 7 to 9 move to 0 to 2, slots 0 to 6 move to 3 to 9, head becomes 0, and
        // the new value lands in slot 10.
        if (this.size >= capacity) {
            int newCapacity = capacity + capacity;
            long[] newTimestamps = new long[newCapacity];
            Object[] newBuffer = new Object[newCapacity];
            int start = this.head;
            int tail = capacity - start;
            System.arraycopy((long[]) this.timestamps, start, newTimestamps, 0, tail);
            System.arraycopy((Object[]) this.buffer, this.head, newBuffer, 0, tail);
            int wrapped = this.head;
            if (wrapped > 0) {
                System.arraycopy((long[]) this.timestamps, 0, newTimestamps, tail, wrapped);
                System.arraycopy((Object[]) this.buffer, 0, newBuffer, tail, this.head);
            }

            this.timestamps = newTimestamps;
            this.buffer = newBuffer;
            this.head = 0;
        }

        int first = this.head;
        int count1 = this.size;
        Object[] values = (Object[]) this.buffer;
        int pos = (first + count1) % values.length;
        ((long[]) this.timestamps)[pos] = timestamp;
        values[pos] = value;
        this.size = count1 + 1;
    }

    public final synchronized void clear() {
        this.head = 0;
        this.size = 0;
        // Only the object slots are nulled so stored values can be collected; stale longs left in
        // timestamps are never read, because size bounds every access.
        Arrays.fill((Object[]) this.buffer, null);
    }

    /**
     * Not synchronized itself; it relies on poll or pollUntil already holding the lock and on size
     * being above zero.
     */
    public final Object dequeue() {
        za.R(this.size > 0);

        Object[] values = (Object[]) this.buffer;
        int index = this.head;
        Object value = values[index];
        values[index] = null;
        this.head = (index + 1) % values.length;
        --this.size;
        return value;
    }

    public EventQueue(int i) {}

}
