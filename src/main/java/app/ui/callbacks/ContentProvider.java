/*
 * Builds one interval of count items from key and content at construction, and j() returns that
 * same a5.m0_2 on every call.
 */
package app.ui.callbacks;

public final class ContentProvider extends z.y_2 {
    public final a5.m0_2 state;

    public ContentProvider(q9.g_2 content, q9.c_2 key, int count) {
        super();
        a5.m0_2 intervals = new a5.m0_2();
        intervals.a(count, new a0.t_2(key, content));
        this.state = intervals;
    }

    @Override
    public final a5.m0_2 j() {
        return this.state;
    }
}
