package work.executor;

// Marker interface implemented by task executors.
public interface TaskExecutor {

}
