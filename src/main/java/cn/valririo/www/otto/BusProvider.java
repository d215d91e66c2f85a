/*
 * Gives the whole app a single shared Otto bus.
 */
package cn.valririo.www.otto;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's one event bus. Printer threads post on it too, so any thread may post.
 */
public class BusProvider {
    /**
     * ThreadEnforcer.ANY lets any thread post. Subscribers then run on the posting thread, so
     * handlers that touch views must move to the main thread themselves.
     */
    private static final Bus bus = new Bus(ThreadEnforcer.ANY);

    public static Bus getInstance() {
        return bus;
    }
}
