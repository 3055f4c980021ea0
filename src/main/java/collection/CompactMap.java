package collection;

import java.util.HashMap;

/** The map the animation loop keeps its delayed start times in: get, put and remove by key. */
public final class CompactMap extends HashMap<Object, Object> {
}
