// Stand-in for a shrunk-name logging library class called by app/log/Logger.java (written from its callers; logs through android.util.Log).
// A filter: messages under these tags are dropped.
package c.a.a.i;

import java.util.Arrays;
import java.util.List;

public class b_2 {
    public final List<String> tags;

    public b_2(String... tags) {
        this.tags = Arrays.asList(tags);
    }
}
