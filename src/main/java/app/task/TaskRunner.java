/*
 * Runs a Task and returns its result; Task supplies one value.
 */
package app.task;

public interface TaskRunner {
  <T> T runTask(Task<T> task);

  interface Task<T> {
    T execute();
  }
}
