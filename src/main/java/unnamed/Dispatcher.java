/*
 * Thread-safe FIFO buffer of event records: add appends under the instance lock, and drain takes
 * everything at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** Holds the recorded events in order until flush drains them. */
public class Dispatcher {
    public final List<JSONObject> pending = new ArrayList<>();

    public synchronized void add(JSONObject record) {
        pending.add(record);
    }

    /** Returns the records so far, oldest first, and empties the queue. */
    public synchronized List<JSONObject> drain() {
        // Copying before clearing gives the caller a list that later adds never change.
        List<JSONObject> records = new ArrayList<>(pending);
        pending.clear();
        return records;
    }
}
