/*
 * Listener with two notifications that each carry work ids, one as a typed List and one as a raw
 * ArrayList.
 */
package constraints;

import java.util.ArrayList;
import java.util.List;

public interface ConstraintsCallback {

  void onWorkIdsChanged(List<String> workIds);
  void onWorkUpdated(ArrayList workIds);
}
