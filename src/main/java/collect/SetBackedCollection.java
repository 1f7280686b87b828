/*
 * Collection that also supplies a Set through elementSet.
 */
package collect;

import java.util.Collection;
import java.util.Set;

public interface SetBackedCollection extends Collection {
    Set elementSet();
}
